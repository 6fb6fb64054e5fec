/*
 * Connects the activity's annotated fields and click handler to its views. The constructor finds
 * each required view by id in the source view, casts it and assigns it to the target's field. The
 * back and vip views get debouncing listeners that forward to target.onClick. unbind clears the
 * fields and both listeners, and a second call throws because the target is already null.
 */
package com.welvato.diy.gaoding.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.NoPreloadViewPager;

public class TemplateSubjectActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private TemplateSubjectActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131297496;
    private View view2131298120;

    @UiThread
    public TemplateSubjectActivity_ViewBinding(TemplateSubjectActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemplateSubjectActivity_ViewBinding(final TemplateSubjectActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent; the message names the field and the method that need it.
        view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onClick'");
        target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
        view2131297496 = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip_btn, "field 'vipBtn' and method 'onClick'");
        target.vipBtn = Utils.castView(view, R.id.vip_btn, "field 'vipBtn'", ImageView.class);
        view2131298120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rgChannel = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'rgChannel'", RadioGroup.class);
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hvChannel, "field 'horizontalScrollView'", HorizontalScrollView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.subject_viewPager, "field 'viewPager'", NoPreloadViewPager.class);
        target.rl_smallVideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_smallvideo, "field 'rl_smallVideo'", LinearLayout.class);
        target.subject_bg = Utils.findRequiredViewAsType(source, R.id.subject_bg, "field 'subject_bg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateSubjectActivity target = this.target;
        // A second unbind fails here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnBtn = null;
        target.subjectName = null;
        target.vipBtn = null;
        target.rgChannel = null;
        target.horizontalScrollView = null;
        target.viewPager = null;
        target.rl_smallVideo = null;
        target.subject_bg = null;

        // Listeners are detached before the view references are dropped, so the views stop calling
        // into the activity.
        view2131297496.setOnClickListener(null);
        view2131297496 = null;
        view2131298120.setOnClickListener(null);
        view2131298120 = null;
    }
}
