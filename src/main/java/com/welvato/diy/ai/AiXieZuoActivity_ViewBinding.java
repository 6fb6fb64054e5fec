/*
 * Wires the views of AiXieZuoActivity's layout into its fields and click handler, and undoes that
 * wiring on request. The constructor looks up each id under a root view and stores it in the
 * matching activity field. For the twenty clickable images it also keeps its own reference and
 * installs a debouncing listener that forwards to the activity's onClick. unbind reverses this: it
 * drops the activity reference, nulls every bound field, and removes each listener it installed,
 * using the kept view references. A binding can be unbound once; a second call throws.
 */
package com.welvato.diy.ai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class AiXieZuoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is what marks the binding as
   * already cleared.
   */
  private AiXieZuoActivity target;

  /**
   * Kept only for the clickable views, so unbind can remove the listeners from them. returnBtn and
   * the three TextViews get no listener here and so have no such field.
   */
  private View xiaoshuoView;
  private View zuowenView;
  private View shiciView;
  private View gequView;
  private View scdgView;
  private View zjzyView;
  private View znfyView;
  private View cyjsView;
  private View dyjhView;
  private View youjianView;
  private View baogaoView;
  private View wzrsView;
  private View ggyView;
  private View zcwaView;
  private View bkbtView;
  private View mscpView;
  private View znqmView;
  private View sjdtView;
  private View xqsView;
  private View xjtView;

  @UiThread
  public AiXieZuoActivity_ViewBinding(AiXieZuoActivity target) {
    // Uses the window's decor view as the search root, which contains the whole content view, so
    // this works once setContentView has been called. Before that the lookups find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id makes ButterKnife throw with the quoted
   * description in its message, and a view of the wrong class fails the cast the same way. Layout
   * changes to these ids therefore make binding throw rather than leave a null field.
   */
  @UiThread
  public AiXieZuoActivity_ViewBinding(final AiXieZuoActivity target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable view in turn; its value matters only until
    // it is copied into the per-view field.
    View view;
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    // Looked up as a plain View first so the same reference can serve both the typed field and the
    // listener. The description names both the field and the method, so an error says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.xiaoshuo, "field 'xiaoshuo' and method 'onClick'");
    target.xiaoshuo = Utils.castView(view, R.id.xiaoshuo, "field 'xiaoshuo'", ImageView.class);
    xiaoshuoView = view;
    // DebouncingOnClickListener drops clicks that arrive until it re-enables itself by a post to
    // the main thread, so a fast double tap yields one onClick call rather than two activity
    // launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged, so the activity's switch on its id decides
        // what to open. The listener holds the final target, which is why unbind must detach it.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zuowen, "field 'zuowen' and method 'onClick'");
    target.zuowen = Utils.castView(view, R.id.zuowen, "field 'zuowen'", ImageView.class);
    zuowenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shici, "field 'shici' and method 'onClick'");
    target.shici = Utils.castView(view, R.id.shici, "field 'shici'", ImageView.class);
    shiciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gequ, "field 'gequ' and method 'onClick'");
    target.gequ = Utils.castView(view, R.id.gequ, "field 'gequ'", ImageView.class);
    gequView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scdg, "field 'scdg' and method 'onClick'");
    target.scdg = Utils.castView(view, R.id.scdg, "field 'scdg'", ImageView.class);
    scdgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zjzy, "field 'zjzy' and method 'onClick'");
    target.zjzy = Utils.castView(view, R.id.zjzy, "field 'zjzy'", ImageView.class);
    zjzyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.znfy, "field 'znfy' and method 'onClick'");
    target.znfy = Utils.castView(view, R.id.znfy, "field 'znfy'", ImageView.class);
    znfyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cyjs, "field 'cyjs' and method 'onClick'");
    target.cyjs = Utils.castView(view, R.id.cyjs, "field 'cyjs'", ImageView.class);
    cyjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dyjh, "field 'dyjh' and method 'onClick'");
    target.dyjh = Utils.castView(view, R.id.dyjh, "field 'dyjh'", ImageView.class);
    dyjhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound for field access only; like aiYx and aiLife, no click handler is attached to it.
    target.aiWork = Utils.findRequiredViewAsType(source, R.id.ai_work, "field 'aiWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.youjian, "field 'youjian' and method 'onClick'");
    target.youjian = Utils.castView(view, R.id.youjian, "field 'youjian'", ImageView.class);
    youjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.baogao, "field 'baogao' and method 'onClick'");
    target.baogao = Utils.castView(view, R.id.baogao, "field 'baogao'", ImageView.class);
    baogaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wzrs, "field 'wzrs' and method 'onClick'");
    target.wzrs = Utils.castView(view, R.id.wzrs, "field 'wzrs'", ImageView.class);
    wzrsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.aiYx = Utils.findRequiredViewAsType(source, R.id.ai_yx, "field 'aiYx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ggy, "field 'ggy' and method 'onClick'");
    target.ggy = Utils.castView(view, R.id.ggy, "field 'ggy'", ImageView.class);
    ggyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zcwa, "field 'zcwa' and method 'onClick'");
    target.zcwa = Utils.castView(view, R.id.zcwa, "field 'zcwa'", ImageView.class);
    zcwaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bkbt, "field 'bkbt' and method 'onClick'");
    target.bkbt = Utils.castView(view, R.id.bkbt, "field 'bkbt'", ImageView.class);
    bkbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.aiLife = Utils.findRequiredViewAsType(source, R.id.ai_life, "field 'aiLife'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mscp, "field 'mscp' and method 'onClick'");
    target.mscp = Utils.castView(view, R.id.mscp, "field 'mscp'", ImageView.class);
    mscpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.znqm, "field 'znqm' and method 'onClick'");
    target.znqm = Utils.castView(view, R.id.znqm, "field 'znqm'", ImageView.class);
    znqmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sjdt, "field 'sjdt' and method 'onClick'");
    target.sjdt = Utils.castView(view, R.id.sjdt, "field 'sjdt'", ImageView.class);
    sjdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xqs, "field 'xqs' and method 'onClick'");
    target.xqs = Utils.castView(view, R.id.xqs, "field 'xqs'", ImageView.class);
    xqsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Every clickable id follows the same four steps as this one: find, cast into the activity
    // field, keep the reference, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.xjt, "field 'xjt' and method 'onClick'");
    target.xjt = Utils.castView(view, R.id.xjt, "field 'xjt'", ImageView.class);
    xjtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiXieZuoActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what sends a second call down the exception path
    // above.
    this.target = null;

    // Once these fields are cleared, any later use of them in the activity throws
    // NullPointerException instead of touching views from a discarded layout.
    target.returnBtn = null;
    target.xiaoshuo = null;
    target.zuowen = null;
    target.shici = null;
    target.gequ = null;
    target.scdg = null;
    target.zjzy = null;
    target.znfy = null;
    target.cyjs = null;
    target.dyjh = null;
    target.aiWork = null;
    target.youjian = null;
    target.baogao = null;
    target.wzrs = null;
    target.aiYx = null;
    target.ggy = null;
    target.zcwa = null;
    target.bkbt = null;
    target.aiLife = null;
    target.mscp = null;
    target.znqm = null;
    target.sjdt = null;
    target.xqs = null;
    target.xjt = null;

    // Each listener captured the activity, so removing it stops the views from keeping the
    // activity reachable. Nulling the view field afterwards leaves this binding holding no view
    // either. returnBtn's own listener, set by the activity in initEvent, is not touched here.
    xiaoshuoView.setOnClickListener(null);
    xiaoshuoView = null;
    zuowenView.setOnClickListener(null);
    zuowenView = null;
    shiciView.setOnClickListener(null);
    shiciView = null;
    gequView.setOnClickListener(null);
    gequView = null;
    scdgView.setOnClickListener(null);
    scdgView = null;
    zjzyView.setOnClickListener(null);
    zjzyView = null;
    znfyView.setOnClickListener(null);
    znfyView = null;
    cyjsView.setOnClickListener(null);
    cyjsView = null;
    dyjhView.setOnClickListener(null);
    dyjhView = null;
    youjianView.setOnClickListener(null);
    youjianView = null;
    baogaoView.setOnClickListener(null);
    baogaoView = null;
    wzrsView.setOnClickListener(null);
    wzrsView = null;
    ggyView.setOnClickListener(null);
    ggyView = null;
    zcwaView.setOnClickListener(null);
    zcwaView = null;
    bkbtView.setOnClickListener(null);
    bkbtView = null;
    mscpView.setOnClickListener(null);
    mscpView = null;
    znqmView.setOnClickListener(null);
    znqmView = null;
    sjdtView.setOnClickListener(null);
    sjdtView = null;
    xqsView.setOnClickListener(null);
    xqsView = null;
    xjtView.setOnClickListener(null);
    xjtView = null;
  }
}
