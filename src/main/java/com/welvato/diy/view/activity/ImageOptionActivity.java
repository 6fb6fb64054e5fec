/*
 * Shows a layout holding a SingleTouchView and an ImageView, and sets that image to the launcher
 * icon. No further interaction is wired up here.
 */
package com.welvato.diy.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.welvato.diy.R;
import com.welvato.diy.view.widget.SingleTouchView;

public class ImageOptionActivity extends Activity {

    private SingleTouchView singleTouchView;
    private ImageView imgs;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_option);
        singleTouchView = findViewById(R.id.SingleTouchView);
        imgs = findViewById(R.id.imgs);
        imgs.setImageResource(R.mipmap.ic_launcher_origin);
    }
}
