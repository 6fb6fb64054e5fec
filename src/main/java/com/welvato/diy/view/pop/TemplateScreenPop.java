/*
 * Shows a filter panel whose rows come from a category's search beans, and reports the chosen
 * filters back through a callback. The constructor inflates the panel once and attaches a vertical
 * list adapter; setData fills it, and showPopup sets up the helper popup anew on each call and
 * displays the panel below the status bar. Reset clears selections in the adapter, the confirm
 * button turns each row into a field-to-id entry and hands the map to OnScreenCallBack, and
 * dismissal restores the activity window to full opacity.
 */
package com.welvato.diy.view.pop;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.welvato.diy.R;
import com.welvato.diy.poster.model.PostNewCategoryBean;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.adapter.TemplateScreenAdapter;

import java.util.HashMap;
import java.util.List;

public class TemplateScreenPop implements PopupWindow.OnDismissListener, View.OnClickListener {

    private Activity activity;
    ImageView ivExit;
    RecyclerView templateScreenRvPop;
    Button buttonReset;
    Button buttonSeeTemplate;
    private View view_filter;
    private PopupWindowUtils popupWindowUtils;
    private TemplateScreenAdapter adapter;
    /**
     * Must be set before the confirm button is pressed, because onClick calls it without a check.
     */
    private OnScreenCallBack onScreenCallBack;

    public void setOnScreenCallBack(OnScreenCallBack onScreenCallBack) {
        this.onScreenCallBack = onScreenCallBack;
    }

    /**
     * The helper instance is fetched before initView, and the view tree is built only once per
     * pop.
     */
    public TemplateScreenPop(Activity activity) {
        this.activity = activity;
        popupWindowUtils = PopupWindowUtils.getInstance();
        initView();
    }

    /**
     * 设置数据
     */
    public void setData(List<PostNewCategoryBean.ListBeanX.SearchBean> list) {
        // Replaces the adapter's rows; can be called before or after showPopup since the adapter
        // already exists.
        adapter.setNewData(list);
    }

    private void initView() {
        view_filter = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.pop_template_screen_layout, null);
        ivExit = (ImageView) view_filter.findViewById(R.id.iv_exit);
        templateScreenRvPop = (RecyclerView) view_filter.findViewById(R.id.template_screen_rv_pop);
        buttonReset = (Button) view_filter.findViewById(R.id.button_reset);
        buttonSeeTemplate = (Button) view_filter.findViewById(R.id.button_see_template);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        templateScreenRvPop.setLayoutManager(layoutManager);

        // Starts with no data until setData supplies the search beans.
        adapter = new TemplateScreenAdapter(R.layout.adapter_template_screen_item_layout,null, activity);
        templateScreenRvPop.setAdapter(adapter);

        ivExit.setOnClickListener(this);
        buttonReset.setOnClickListener(this);
        buttonSeeTemplate.setOnClickListener(this);
    }

    public void showPopup() {
        // Re-initialised on every show, so this pop's dismiss listener is registered each time.
        popupWindowUtils.initPopupWindow(activity).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(view_filter);
        int statusHeight = PhoneInfoUtils.getStatusHeight(activity);
        // Shown from the top, offset down by the status bar height so the panel starts below it.
        popupWindowUtils.showPopupWindowFromTop(view_filter, 0, statusHeight);
    }

    @Override
    public void onDismiss() {
        // 当popupWindow消失的时候，将背景色设置成完全不透明
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Sets alpha back to 1.0 to undo any dimming applied while the panel was open.
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_reset:
                // Resetting only clears the adapter's selections; the panel stays open.
                adapter.setReset();
                break;
            case R.id.button_see_template:
                // Keys are the bean fields and values are the selected ids as strings; if two
                // beans share a field, the later one overwrites the earlier.
                HashMap<String, String> filterMap = new HashMap<>();
                for (PostNewCategoryBean.ListBeanX.SearchBean bean : adapter.getData()) {
                    filterMap.put(bean.getField(), String.valueOf(bean.getSelectedId()));
                }
                // The panel closes before the callback runs, so the caller's reaction happens on
                // the uncovered screen.
                popupWindowUtils.dismissPopupWindow();
                onScreenCallBack.onScreenCallback(filterMap);
                break;
            case R.id.iv_exit:
                // Closing here discards choices without calling the callback.
                popupWindowUtils.dismissPopupWindow();
                break;
        }
    }

    public interface OnScreenCallBack {
        void onScreenCallback(HashMap<String, String> filterMap);
    }

}
