/*
 * Connects the view fields of TextEditLocalActivity to the views of its layout, and clears them
 * again, as a ButterKnife Unbinder. The constructor looks up each required view by id and casts it
 * to the field's type. unbind() drops the held activity and sets every bound field back to null.
 * Binding has to happen after the layout is set, and unbind() may be called only once per binding.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class TextEditLocalActivity_ViewBinding implements Unbinder {
    private TextEditLocalActivity target;

    @UiThread
    public TextEditLocalActivity_ViewBinding(TextEditLocalActivity target) {
        // With no root given, the lookup starts at the window's decor view, so the activity's
        // content must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextEditLocalActivity_ViewBinding(TextEditLocalActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error message.
        target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageView_back_text_edit, "field 'imageView_back'", ImageView.class);
        target.imageView_head_ok = Utils.findRequiredViewAsType(source, R.id.imageView_head_ok, "field 'imageView_head_ok'", ImageView.class);

        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.relativeLayout_all = Utils.findRequiredViewAsType(source, R.id.relativeLayout_all, "field 'relativeLayout_all'", RelativeLayout.class);
        target.radioGroup_menu = Utils.findRequiredViewAsType(source, R.id.radioGroup_menu, "field 'radioGroup_menu'", RadioGroup.class);

        target.imageView_left = Utils.findRequiredViewAsType(source, R.id.imageView_left, "field 'imageView_left'", ImageView.class);
        target.imageView_right = Utils.findRequiredViewAsType(source, R.id.imageView_right, "field 'imageView_right'", ImageView.class);
        target.imageView_center = Utils.findRequiredViewAsType(source, R.id.imageView_center, "field 'imageView_center'", ImageView.class);

        target.relativeLayout_default_font = Utils.findRequiredViewAsType(source, R.id.relativeLayout_default_font, "field 'relativeLayout_default_font'", RelativeLayout.class);

        target.relativeLayout_edit = Utils.findRequiredViewAsType(source, R.id.relativeLayout_edit, "field 'relativeLayout_edit'", RelativeLayout.class);
        // Despite its name, this field is filled from the id linearLayout_edit and holds a
        // ScrollView.
        target.relativeLayout_editView = Utils.findRequiredViewAsType(source, R.id.linearLayout_edit, "field 'relativeLayout_editView'", ScrollView.class);

        target.imageView_test = Utils.findRequiredViewAsType(source, R.id.imageView_test, "field 'imageView_test'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextEditLocalActivity target = this.target;
        // A second unbind() throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity is released before its fields are cleared, and the clearing goes through
        // the local copy.
        this.target = null;

        target.imageView_back = null;
        target.imageView_head_ok = null;

        target.relativeLayout = null;
        target.relativeLayout_all = null;
        target.radioGroup_menu = null;

        target.imageView_left = null;
        target.imageView_right = null;
        target.imageView_center = null;

        target.relativeLayout_default_font = null;
        target.relativeLayout_edit = null;
        target.relativeLayout_editView = null;

        target.imageView_test = null;
    }
}
