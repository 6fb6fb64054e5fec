/*
 * Connects AiHomeFragment to its layout: the constructor looks up three view fields and five
 * clickable views inside source, and sends every click to AiHomeFragment.onClick. unbind clears
 * these links and may run only once per binding.
 */
package com.welvato.diy.ai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class AiHomeFragment_ViewBinding implements Unbinder {
  private AiHomeFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the field names are used as
   * they stand.
   */
  private View view2131296718;

  private View view2131296997;

  private View view2131297018;

  private View view2131297008;

  private View view2131296993;

  @UiThread
  public AiHomeFragment_ViewBinding(final AiHomeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from source, so the layout must contain
    // every bound id.
    target.templateTagList = Utils.findRequiredViewAsType(source, R.id.template_tag_list, "field 'templateTagList'", RecyclerView.class);
    target.mainLine = Utils.findRequiredView(source, R.id.main_line, "field 'mainLine'");
    target.lineFrameLayout = Utils.findRequiredViewAsType(source, R.id.line_frame_layout, "field 'lineFrameLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.go_vip_page, "method 'onClick'");
    view2131296718 = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession before passing the view to
    // onClick, which then dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_czds, "method 'onClick'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zyzl, "method 'onClick'");
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sjg, "method 'onClick'");
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_aihhs, "method 'onClick'");
    view2131296993 = view;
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
    AiHomeFragment target = this.target;
    // This line throws on a second unbind, because the first unbind sets target to null before it
    // clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields and detaching the listeners drops the references between
    // the views and the fragment once binding ends.
    target.templateTagList = null;
    target.mainLine = null;
    target.lineFrameLayout = null;

    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
  }
}
