/*
 * Detail screen for one news entry. onCreate inflates the layout and then calls init, which reads
 * the "newsIm", "newsTitle" and "newsDesc" extras, shows the title as plain text and the
 * description after two HTML-decoding passes, and loads the image with Glide. The back button
 * finishes the activity.
 */
package com.dratenix.cricsense.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dratenix.cricsense.R;

public class NewsDetailActivity extends AppCompatActivity {

    private TextView news_title_tv;
    private TextView news_description_tv;
    private String news_title;
    private String news_desc;
    private String news_im;
    private ImageView news_im_tv,back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);
        // init must run after setContentView, because its findViewById calls would otherwise
        // return null.
        init();
    }

    public void init(){
        // Without extras, all three strings stay null and the views receive null values.
        if(getIntent().getExtras()!=null) {

            news_im = getIntent().getExtras().getString("newsIm");
            news_title = getIntent().getExtras().getString("newsTitle");
            news_desc = getIntent().getExtras().getString("newsDesc");
        }

        news_description_tv = findViewById(R.id.news_detail_desc);
        news_title_tv = findViewById(R.id.news_detail_title);
        news_im_tv = findViewById(R.id.news_detail_im);
        back_btn = findViewById(R.id.back_btn);

        // the description arrives HTML-escaped, so it is decoded twice
        news_description_tv.setText(Html.fromHtml(Html.fromHtml(news_desc).toString()));
        news_title_tv.setText(news_title);

        // Shows defult_image while loading and swaps in the result without a crossfade.
        // DiskCacheStrategy.ALL keeps both the source data and the resized result on disk, and
        // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
        Glide.with(this).load(news_im)
                .placeholder(R.drawable.defult_image)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(news_im_tv);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
