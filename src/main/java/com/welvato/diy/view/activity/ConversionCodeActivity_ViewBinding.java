/*
 * Finds the five views of ConversionCodeActivity by id, including the WebView and the code input,
 * assigns them to its fields, and nulls them in unbind. The one-argument constructor uses the
 * window's decor view as the search root; a missing id or wrong view type makes
 * findRequiredViewAsType throw with the field name. unbind clears target first, so calling it
 * twice throws IllegalStateException.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class ConversionCodeActivity_ViewBinding implements Unbinder {
  private ConversionCodeActivity target;

  @UiThread
  public ConversionCodeActivity_ViewBinding(ConversionCodeActivity target) {
    // The decor view holds the layout only after setContentView, so binding must follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversionCodeActivity_ViewBinding(ConversionCodeActivity target, View source) {
    this.target = target;

    target.button_exchange = Utils.findRequiredViewAsType(source, R.id.button_exchange, "field 'button_exchange'", Button.class);
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.editText_conversionCode = Utils.findRequiredViewAsType(source, R.id.editText_conversionCode, "field 'editText_conversionCode'", EditText.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields is what lets a second unbind be detected and rejected.
    ConversionCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_exchange = null;
    target.left_jiantou_back = null;
    target.titleTxt = null;
    target.editText_conversionCode = null;
    target.webView = null;
  }
}
