/*
 * Shows the picture at the imageUrl extra on a black ImageView that fills the whole screen. The
 * picture is scaled to fit without cropping, and a tap anywhere closes the screen.
 */
package main.java.com.yunmo.commonlib.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

/**
 * One picture on black, full screen (extra "imageUrl"); a tap closes it.
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The listener is on the image view, which fills the screen, so any tap closes it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        String url = getIntent().getStringExtra("imageUrl");
        // A url that fails StringUtil.isNotEmpty leaves the black screen, which still closes on a
        // tap.
        if (StringUtil.isNotEmpty(url)) {
            LoadImageUtils.glideLoadImage(this, url, imageView);
        }
    }
}
