/*
 * Binds TransitionActivity's video_vip field to the CustomerVideoView with id imageView_welcome.
 * It searches the decor view unless another root is given. unbind() nulls the field and the held
 * activity, and a second unbind() throws IllegalStateException.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.view.widget.CustomerVideoView;

public class TransitionActivity_ViewBinding implements Unbinder {
    private TransitionActivity target;

    @UiThread
    public TransitionActivity_ViewBinding(TransitionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransitionActivity_ViewBinding(TransitionActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a CustomerVideoView.
        target.video_vip = Utils.findRequiredViewAsType(source, R.id.imageView_welcome, "field 'video_vip'", CustomerVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransitionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video_vip = null;
    }
}
