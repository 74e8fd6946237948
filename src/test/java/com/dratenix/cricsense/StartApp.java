/*
 * Opens MainActivity, waits for the news list, prints every text on the window and draws the decor
 * view into a PNG. NATIVE graphics mode is what lets draw produce real pixels.
 */
package com.dratenix.cricsense;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenix.cricsense.activities.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): opens the launcher as a user would, against the stand-in API,
 * prints the texts of its first screen and writes target/start-screen.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppRun.start(MainActivity.class, null);
        final RecyclerView news = activity.findViewById(R.id.news_list);
        AppRun.waitFor("the news list", () -> news.getAdapter() != null && news.getChildCount() > 0);
        // The sleep lets real time pass, then idle runs what has been queued on the main looper,
        // before the screen is read.
        Thread.sleep(500);
        AppRun.idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("--- the first screen ---");
        for (String line : AppRun.texts(screen, true)) {
            System.out.println(line);
        }
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The target folder must already exist, or FileOutputStream throws; PNG is lossless and
        // ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/start-screen.png");
    }
}
