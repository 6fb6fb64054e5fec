/*
 * Looks up each view of H5ReplaceMusicActivity by its resource ID and writes it into the matching
 * package-visible field, using the activity's decor view as the search root unless another root is
 * given. unbind then clears those fields and drops the reference to the activity, so one binding
 * can be released only once.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.viewpager.SViewPager;
import com.welvato.diy.R;

public class H5ReplaceMusicActivity_ViewBinding implements Unbinder {
  private H5ReplaceMusicActivity target;

  @UiThread
  public H5ReplaceMusicActivity_ViewBinding(H5ReplaceMusicActivity target) {
    // Searches the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ReplaceMusicActivity_ViewBinding(H5ReplaceMusicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type; the quoted text
    // names the field in that message.
    target.tabLayout_changemusic = Utils.findRequiredViewAsType(source, R.id.tabLayout_changemusic, "field 'tabLayout_changemusic'", TabLayout.class);
    target.viewPager_changemusic = Utils.findRequiredViewAsType(source, R.id.viewpager_changemusic, "field 'viewPager_changemusic'", SViewPager.class);
    target.leftJiantouBack = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'leftJiantouBack'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_release, "field 'btnSave'", Button.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.imageView_play_default_online_music, "field 'ivMusic'", ImageView.class);
    target.tvmusicName = Utils.findRequiredViewAsType(source, R.id.textView_default_online_music, "field 'tvmusicName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ReplaceMusicActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_changemusic = null;
    target.viewPager_changemusic = null;
    target.leftJiantouBack = null;
    target.titleTxt = null;
    target.btnSave = null;
    target.ivMusic = null;
    target.tvmusicName = null;
  }
}
