/*
 * Binds the six views of the poster list fragment into its fields, and clears them again on
 * unbind. The constructor looks up the scroll row, the refresh layout, the list, the no-data text,
 * the radio group and the outer layout by id under source and casts each to its field type. A view
 * that is missing or of the wrong type makes the lookup throw, and the error names the field.
 * unbind nulls all six fields once and throws on any later call.
 */
package com.welvato.diy.poster.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

/**
 * The target field is the "still bound" flag: it is non-null until unbind clears it.
 */
public class IndexPosterFragment_ViewBinding implements Unbinder {
  private IndexPosterFragment target;

  @UiThread
  public IndexPosterFragment_ViewBinding(IndexPosterFragment target, View source) {
    this.target = target;

    target.hvChannel_secondLevel = Utils.findRequiredViewAsType(source, R.id.hvChannel_secondLevel, "field 'hvChannel_secondLevel'", HorizontalScrollView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rv'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'tv_noData'", TextView.class);
    target.rgChannelSecondLevel = Utils.findRequiredViewAsType(source, R.id.rgChannel_secondLevel, "field 'rgChannelSecondLevel'", RadioGroup.class);
    target.indexPosterFragmentLayout = Utils.findRequiredViewAsType(source, R.id.index_poster_fragment_layout, "field 'indexPosterFragmentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexPosterFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.hvChannel_secondLevel = null;
    target.srl = null;
    target.rv = null;
    target.tv_noData = null;
    target.rgChannelSecondLevel = null;
    target.indexPosterFragmentLayout = null;
  }
}
