/*
 * Wires the views and click handlers that AiRecommendActivity declares with ButterKnife
 * annotations, and later undoes that wiring. The constructor looks up each bound id under a source
 * view and casts the result into the activity's field. For the three clickable ids, it also
 * installs a debouncing listener that forwards to the activity's onClick. unbind clears those
 * fields and removes the listeners through the three saved View fields, which exist only for that
 * purpose.
 */
package com.welvato.diy.ai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;
import com.welvato.diy.ai.util.DiscreteScrollView;

public class AiRecommendActivity_ViewBinding implements Unbinder {
  private AiRecommendActivity target;

  private View returnBtnView;

  private View myAiWorkView;

  private View aiDrawBtnView;

  @UiThread
  public AiRecommendActivity_ViewBinding(AiRecommendActivity target) {
    // When only the activity is given, the window's decor view becomes the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiRecommendActivity_ViewBinding(final AiRecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, naming both the field and
    // the method that need the view.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onClick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    returnBtnView = view;
    // The ButterKnife debouncing listener filters out rapid repeated clicks before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ai_work, "field 'myAiWork' and method 'onClick'");
    target.myAiWork = Utils.castView(view, R.id.my_ai_work, "field 'myAiWork'", ImageView.class);
    myAiWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.aiTittle = Utils.findRequiredViewAsType(source, R.id.ai_tittle, "field 'aiTittle'", RelativeLayout.class);
    target.aiHotList = Utils.findRequiredViewAsType(source, R.id.ai_hot_list, "field 'aiHotList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recommendAiList = Utils.findRequiredViewAsType(source, R.id.recommend_ai_list, "field 'recommendAiList'", DiscreteScrollView.class);
    view = Utils.findRequiredView(source, R.id.ai_draw_btn, "field 'aiDrawBtn' and method 'onClick'");
    target.aiDrawBtn = Utils.castView(view, R.id.ai_draw_btn, "field 'aiDrawBtn'", ImageView.class);
    aiDrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiRecommendActivity target = this.target;
    // target doubles as the bound flag. It is cleared first, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.myAiWork = null;
    target.aiTittle = null;
    target.aiHotList = null;
    target.smartRefreshLayout = null;
    target.recommendAiList = null;
    target.aiDrawBtn = null;

    // Listeners are removed through the saved views, because the target fields are already null at
    // this point.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    myAiWorkView.setOnClickListener(null);
    myAiWorkView = null;
    aiDrawBtnView.setOnClickListener(null);
    aiDrawBtnView = null;
  }
}
