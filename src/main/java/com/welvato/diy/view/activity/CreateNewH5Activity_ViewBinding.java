/*
 * Binds four views of a CreateNewH5Activity to its fields by looking each id up under a root view,
 * and unbind later sets those fields back to null.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class CreateNewH5Activity_ViewBinding implements Unbinder {
  private CreateNewH5Activity target;

  @UiThread
  public CreateNewH5Activity_ViewBinding(CreateNewH5Activity target) {
    // With no root given, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewH5Activity_ViewBinding(CreateNewH5Activity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error that findRequiredViewAsType raises when the
    // id is absent or the view has another type.
    target.imageView_back_create = Utils.findRequiredViewAsType(source, R.id.imageView_back_create, "field 'imageView_back_create'", ImageView.class);
    target.imageView_cover = Utils.findRequiredViewAsType(source, R.id.fengmianImg, "field 'imageView_cover'", ImageView.class);
    target.editText_name = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'editText_name'", EditText.class);
    target.button_create = Utils.findRequiredViewAsType(source, R.id.button_immediately_create, "field 'button_create'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewH5Activity target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_back_create = null;
    target.imageView_cover = null;
    target.editText_name = null;
    target.button_create = null;
  }
}
