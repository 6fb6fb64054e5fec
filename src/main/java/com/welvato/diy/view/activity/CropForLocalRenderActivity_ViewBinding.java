/*
 * Connects CropForLocalRenderActivity's @BindView fields to views in its layout and releases them
 * again. ButterKnife.bind(this) in the activity reaches the single-argument constructor, which
 * searches the window's decor view. Each lookup throws when the id is missing or the view has
 * another type, so layout and field types must stay in step. unbind nulls the same eight fields so
 * the activity no longer holds the views.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class CropForLocalRenderActivity_ViewBinding implements Unbinder {
    private CropForLocalRenderActivity target;

    @UiThread
    public CropForLocalRenderActivity_ViewBinding(CropForLocalRenderActivity target) {
        // The decor view is the search root, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropForLocalRenderActivity_ViewBinding(CropForLocalRenderActivity target, View source) {
        this.target = target;

        // The string only names the field in the error raised when the view is absent.
        target.imageView_back_cropvideo = Utils.findRequiredViewAsType(source, R.id.imageView_back_cropvideo, "field 'imageView_back_cropvideo'", ImageView.class);
        target.imageView_head_ok_cropvideo = Utils.findRequiredViewAsType(source, R.id.imageView_head_ok_cropvideo, "field 'imageView_head_ok_cropvideo'", ImageView.class);
        target.linearLayout_change_cropvideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_change_cropvideo, "field 'linearLayout_change_cropvideo'", LinearLayout.class);
        target.imageView_cropvideo = Utils.findRequiredViewAsType(source, R.id.imageView_cropvideo, "field 'imageView_cropvideo'", ImageView.class);
        target.linearLayout_filter_cropvideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_filter_cropvideo, "field 'linearLayout_filter_cropvideo'", LinearLayout.class);
        target.textView_clip_adaptive = Utils.findRequiredViewAsType(source, R.id.textView_clip_adaptive, "field 'textView_clip_adaptive'", TextView.class);
        target.relativeLayout_cropview = Utils.findRequiredViewAsType(source, R.id.relativeLayout_cropview, "field 'relativeLayout_cropview'", RelativeLayout.class);
        target.linearLayout_menu_cropvideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_menu_cropvideo, "field 'linearLayout_menu_cropvideo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropForLocalRenderActivity target = this.target;
        // Clearing target first makes a second unbind fail with IllegalStateException instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields nulled here are the same set bound above; a newly added binding needs a
        // matching line here.
        target.imageView_back_cropvideo = null;
        target.imageView_head_ok_cropvideo = null;
        target.linearLayout_change_cropvideo = null;
        target.imageView_cropvideo = null;
        target.linearLayout_filter_cropvideo = null;
        target.textView_clip_adaptive = null;
        target.relativeLayout_cropview = null;
        target.linearLayout_menu_cropvideo = null;
    }
}
