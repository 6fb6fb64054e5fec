/*
 * Attaches the back arrow, the save text and the element grid of NewH5EditActivity's layout to its
 * fields, and detaches them in unbind.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class NewH5EditActivity_ViewBinding implements Unbinder {
  private NewH5EditActivity target;

  @UiThread
  public NewH5EditActivity_ViewBinding(NewH5EditActivity target) {
    // Without an explicit root, the lookups run over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewH5EditActivity_ViewBinding(NewH5EditActivity target, View source) {
    this.target = target;

    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.textView_save = Utils.findRequiredViewAsType(source, R.id.textView_save, "field 'textView_save'", TextView.class);
    // The grid field is named recyclerView, but its id is recyclerView_new_h5. A missing view, or
    // a view of another class, fails with the quoted field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_new_h5, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewH5EditActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_jiantou_back = null;
    target.textView_save = null;
    target.recyclerView = null;
  }
}
