/*
 * Looks up each view field of VerticalVideoAndPosterFragment in the given root view by id, checks
 * its class, and on unbind sets every one of those fields back to null. All of the lookups are
 * required, so a layout that lacks any of these ids fails at bind time instead of leaving a null
 * field for later code to hit.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class VerticalVideoAndPosterFragment_ViewBinding implements Unbinder {
    private VerticalVideoAndPosterFragment target;

    @UiThread
    public VerticalVideoAndPosterFragment_ViewBinding(VerticalVideoAndPosterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class, and its
        // message names the field given here.
        target.relativeLayout_all = Utils.findRequiredViewAsType(source, R.id.relativeLayout_all, "field 'relativeLayout_all'", RelativeLayout.class);
        target.linearLayout_index_title = Utils.findRequiredViewAsType(source, R.id.index_title, "field 'linearLayout_index_title'", RelativeLayout.class);
        target.relativeLayout_search = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search, "field 'relativeLayout_search'", RelativeLayout.class);
        target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
        target.textView_hint = Utils.findRequiredViewAsType(source, R.id.textView_hint, "field 'textView_hint'", TextView.class);
        target.imageView_selectBtn = Utils.findRequiredViewAsType(source, R.id.imageView_filter, "field 'imageView_selectBtn'", ImageView.class);
        // view_line_video is a plain View, so only its presence is checked, not its class.
        target.view_line_video = Utils.findRequiredView(source, R.id.view_line_video, "field 'view_line_video'");
        target.imageView_small_routine_exit = Utils.findRequiredViewAsType(source, R.id.imageView_small_routine_exit, "field 'imageView_small_routine_exit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerticalVideoAndPosterFragment target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so this object stops referencing the fragment even
        // though the fields are nulled afterwards.
        this.target = null;

        target.relativeLayout_all = null;
        target.linearLayout_index_title = null;
        target.relativeLayout_search = null;
        target.textView_title = null;
        target.textView_hint = null;
        target.imageView_selectBtn = null;
        target.view_line_video = null;
        target.imageView_small_routine_exit = null;
    }
}
