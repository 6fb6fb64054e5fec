/*
 * Connects twelve view fields of CropVideoActivity to views in its layout and releases them on
 * unbind. When only the activity is given, the lookup starts from the window's decor view. Each
 * lookup throws if the id is absent or the view is of another type. mIvPosition, bound here, is
 * the view PositionUpdateListener moves.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.view.widget.video.CustomFrameLayout;

public class CropVideoActivity_ViewBinding implements Unbinder {
    private CropVideoActivity target;

    @UiThread
    public CropVideoActivity_ViewBinding(CropVideoActivity target) {
        // Binding through the decor view needs the activity's content to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropVideoActivity_ViewBinding(CropVideoActivity target, View source) {
        this.target = target;

        // customFrameLayout must be a CustomFrameLayout in the layout, or the type check fails at
        // bind time.
        target.customFrameLayout = Utils.findRequiredViewAsType(source, R.id.customFrameLayout, "field 'customFrameLayout'", CustomFrameLayout.class);
        // Several field names differ from their ids, e.g. mTvShootTip is video_shoot_tip and
        // mRlVideo is layout_surface_view, so renaming either side means editing these lines too.
        target.mTvShootTip = Utils.findRequiredViewAsType(source, R.id.video_shoot_tip, "field 'mTvShootTip'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_thumb_listview, "field 'mRecyclerView'", RecyclerView.class);
        // mIvPosition comes from positionIcon; PositionUpdateListener reads this field on every
        // animation frame, so it must be bound before that animator runs.
        target.mIvPosition = Utils.findRequiredViewAsType(source, R.id.positionIcon, "field 'mIvPosition'", ImageView.class);
        target.seekBarLayout = Utils.findRequiredViewAsType(source, R.id.id_seekBarLayout, "field 'seekBarLayout'", LinearLayout.class);
        target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.layout_surface_view, "field 'mRlVideo'", RelativeLayout.class);
        target.mLlTrimContainer = Utils.findRequiredViewAsType(source, R.id.ll_trim_container, "field 'mLlTrimContainer'", LinearLayout.class);
        target.textView_back = Utils.findRequiredViewAsType(source, R.id.textView_back, "field 'textView_back'", TextView.class);
        target.textView_complete = Utils.findRequiredViewAsType(source, R.id.textView_complete, "field 'textView_complete'", TextView.class);
        target.imageView_voice = Utils.findRequiredViewAsType(source, R.id.imageView_voice, "field 'imageView_voice'", ImageView.class);
        target.textView_customCrop = Utils.findRequiredViewAsType(source, R.id.textView_customCrop, "field 'textView_customCrop'", TextView.class);
        target.imageView_crop = Utils.findRequiredViewAsType(source, R.id.imageView_crop, "field 'imageView_crop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropVideoActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the views while the activity object lives on; an update
        // from PositionUpdateListener after this point would find mIvPosition null.
        target.customFrameLayout = null;
        target.mTvShootTip = null;
        target.mRecyclerView = null;
        target.mIvPosition = null;
        target.seekBarLayout = null;
        target.mRlVideo = null;
        target.mLlTrimContainer = null;
        target.textView_back = null;
        target.textView_complete = null;
        target.imageView_voice = null;
        target.textView_customCrop = null;
        target.imageView_crop = null;
    }
}
