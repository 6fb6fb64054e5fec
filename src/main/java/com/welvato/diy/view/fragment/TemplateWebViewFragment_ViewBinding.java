/*
 * Attaches the web view of a TemplateWebViewFragment from its inflated layout and drops that
 * reference again on unbind, so the fragment keeps no view after teardown.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class TemplateWebViewFragment_ViewBinding implements Unbinder {
    private TemplateWebViewFragment target;

    @UiThread
    public TemplateWebViewFragment_ViewBinding(TemplateWebViewFragment target, View source) {
        this.target = target;

        target.templateWebView = Utils.findRequiredViewAsType(source, R.id.template_web_view, "field 'templateWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateWebViewFragment target = this.target;
        // A second unbind fails fast here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.templateWebView = null;
    }
}
