/*
 * Loading dialog that the user cannot dismiss. Its image's background is a frame animation: show
 * starts it and stopAnimation stops it. disMissDialog only closes the window, so callers stop the
 * animation separately.
 */
package com.welvato.diy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.welvato.diy.R;

/**
 * "Preparing material" dialog with a running loading animation, shown while a template's fonts download.
 */
public class MaterialPrepareDialog extends Dialog {
    private AnimationDrawable animationDrawable;

    public MaterialPrepareDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_material_prepare);
        // Neither the back key nor a touch outside closes the dialog, so it ends only through
        // code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView imageView = (ImageView) findViewById(R.id.iv_material_prepare);
        // The cast requires the layout to give iv_material_prepare an AnimationDrawable
        // background; any other drawable throws ClassCastException here.
        animationDrawable = (AnimationDrawable) imageView.getBackground();
    }

    @Override
    public void show() {
        super.show();
        // Started once the window is showing, each time show is called.
        animationDrawable.start();
    }

    public void stopAnimation() {
        animationDrawable.stop();
    }

    public void disMissDialog() {
        // Does not stop the animation.
        dismiss();
    }
}
