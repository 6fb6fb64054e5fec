/*
 * Finds rvH5MusicList in the given root view and assigns it to H5MusicFragment; unbind clears that
 * field and this binder's reference to the fragment.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class H5MusicFragment_ViewBinding implements Unbinder {
  private H5MusicFragment target;

  @UiThread
  public H5MusicFragment_ViewBinding(H5MusicFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if rv_h5_music_list is absent from the root or is not a
    // RecyclerView.
    target.rvH5MusicList = Utils.findRequiredViewAsType(source, R.id.rv_h5_music_list, "field 'rvH5MusicList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5MusicFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvH5MusicList = null;
  }
}
