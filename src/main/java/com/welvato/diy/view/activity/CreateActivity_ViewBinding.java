/*
 * Binds ten views of CreateActivity by id into its fields: two text inputs, a button, a text view,
 * four images and two relative layouts. The one-argument constructor searches the window's decor
 * view, the two-argument one any given root; findRequiredViewAsType throws with the field name
 * when an id is missing or its view is of another type. unbind nulls target before every bound
 * field, so after one call a second throws IllegalStateException.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class CreateActivity_ViewBinding implements Unbinder {
  private CreateActivity target;

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target) {
    // With the decor view as root, binding works only after setContentView has placed the layout
    // in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target, View source) {
    this.target = target;

    // Several field names differ from their ids, for instance imageView_next is found under
    // rightJiantou and imageView_cover under fengmianImg, so a layout id change has to be matched
    // here by id, not by field name.
    target.imageView_next = Utils.findRequiredViewAsType(source, R.id.rightJiantou, "field 'imageView_next'", ImageView.class);
    target.editText_nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'editText_nameEdit'", EditText.class);
    target.editText_descEdit = Utils.findRequiredViewAsType(source, R.id.descEdit, "field 'editText_descEdit'", EditText.class);
    target.button_immediately_create = Utils.findRequiredViewAsType(source, R.id.button_immediately_create, "field 'button_immediately_create'", Button.class);
    target.imageView_cover = Utils.findRequiredViewAsType(source, R.id.fengmianImg, "field 'imageView_cover'", ImageView.class);
    target.relativeLayout_create = Utils.findRequiredViewAsType(source, R.id.relativeLayout_create, "field 'relativeLayout_create'", RelativeLayout.class);
    target.fengmianLayout = Utils.findRequiredViewAsType(source, R.id.fengmianLayout, "field 'fengmianLayout'", RelativeLayout.class);
    target.imageView_back_create = Utils.findRequiredViewAsType(source, R.id.imageView_back_create, "field 'imageView_back_create'", ImageView.class);
    target.imageView_fengmianImgFlag = Utils.findRequiredViewAsType(source, R.id.fengmianImgFlag, "field 'imageView_fengmianImgFlag'", ImageView.class);
    target.textView_save = Utils.findRequiredViewAsType(source, R.id.textView_save, "field 'textView_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first lets the check below reject a second
    // unbind while the local still reaches the views being cleared.
    CreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_next = null;
    target.editText_nameEdit = null;
    target.editText_descEdit = null;
    target.button_immediately_create = null;
    target.imageView_cover = null;
    target.relativeLayout_create = null;
    target.fengmianLayout = null;
    target.imageView_back_create = null;
    target.imageView_fengmianImgFlag = null;
    target.textView_save = null;
  }
}
