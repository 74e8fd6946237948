/*
 * The Builder keeps the text and two colors, and build passes them to a private constructor that
 * shows a padded spinner, with a label only when the text is non-empty.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the ACProgressLite library's flower dialog, which no registry here serves: a plain
 * progress Dialog (a spinner and its text) that the app shows while a load runs and dismisses
 * after. Only the members CricSense calls; the direction is accepted and not drawn.
 */
public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Context context, String text, int themeColor, int fadeColor) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setPadding(48, 48, 48, 48);
        box.setBackgroundColor(fadeColor);
        box.addView(new ProgressBar(context));
        if (text != null && !text.isEmpty()) {
            TextView label = new TextView(context);
            label.setText(text);
            label.setTextColor(themeColor);
            box.addView(label);
        }
        setContentView(box);
    }

    public static class Builder {
        private final Context context;
        private String text = "";
        private int themeColor = android.graphics.Color.WHITE;
        private int fadeColor = android.graphics.Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder fadeColor(int color) {
            fadeColor = color;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(context, text, themeColor, fadeColor);
        }
    }
}
