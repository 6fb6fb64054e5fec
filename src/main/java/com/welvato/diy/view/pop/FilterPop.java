/*
 * Shows a filter popup whose sections depend on a category code and hands the chosen options back
 * through a callback. The caller constructs it with an activity and then calls
 * initView(cate_type), which must come before showPopup, hideChargingMode or setData because all
 * of them use the inflated view. Each radio-group change stores the checked child's index in a
 * pos_* field, and a tap in the style grid stores the item's id. Pressing the see-template button
 * dismisses the popup and packs these values into a Bundle for OnFilterDataCallBack. Every
 * dismissal resets the activity window's alpha.
 */
package com.welvato.diy.view.pop;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.H5ScreenFactorBean;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.adapter.H5FgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明，筛选
 */
public class FilterPop implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Category codes passed to initView; they choose which sections are shown and whether the
     * style grid is built.
     */
    public static int CATE_POSTER_TYPE = 1;
    public static int CATE_VIDEO_TYPE = 2;
    public static int CATE_H5_TYPE = 3;
    private View view_filter;
    private RadioGroup rg_time;
    private RadioGroup rg_screen;
    private RadioGroup rg_sort;
    private RadioGroup rg_price;
    private PopupWindowUtils popupWindowUtils;
    private Button bt_see_template;
    private ImageView iv_exit;
    private RelativeLayout rl_sort;
    private RelativeLayout rl_time;
    private RelativeLayout rl_screen;
    private RelativeLayout relativeLayout_price_filter;
    private RelativeLayout rl_price;
    private RelativeLayout rl_h5;
    private Button bt_reset;
    private Activity activity;
    /**
     * Each pos_* holds the index of the checked button inside its RadioGroup, with 0 for the first
     * child.
     */
    private int pos_sort;
    private int pos_time;
    private int pos_screen;
    private int pos_price;
    private OnFilterDataCallBack onFilterDataCallBack;
    private RecyclerView rv_fg_h5;
    private H5FgAdapter h5FgAdapter;
    /**
     * Given to h5FgAdapter and afterwards only changed in place, never reassigned.
     */
    private List<H5ScreenFactorBean.FgBean> list_fgBean = new ArrayList<>();
    /**
     * Id of the chosen style item rather than its position; 0 is the id of the entry that setData
     * puts first.
     */
    private int pos_style;

    public FilterPop(Activity activity) {
        this.activity = activity;

        popupWindowUtils = PopupWindowUtils.getInstance();
    }

    public void setOnFilterDataCallBack(OnFilterDataCallBack onFilterDataCallBack) {
        this.onFilterDataCallBack = onFilterDataCallBack;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The order matters: setDefaultData runs after initData so the adapter, if any, exists to be
     * reset, and initEvent runs last, so the first default checks fire no listener and the pos_*
     * fields keep their initial 0, which already matches the first child.
     */
    public void initView(int cate_type) {
        view_filter = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.popupwindow_filter, null);

        rg_sort = view_filter.findViewById(R.id.radioGroup_sort);
        rg_price = view_filter.findViewById(R.id.radioGroup_price);
        rg_screen = view_filter.findViewById(R.id.radioGroup_screen);
        rg_time = view_filter.findViewById(R.id.radioGroup_time);

        rv_fg_h5 = view_filter.findViewById(R.id.rv_fg_h5);

        bt_reset = view_filter.findViewById(R.id.button_reset);
        bt_see_template = view_filter.findViewById(R.id.button_see_template);
        iv_exit = view_filter.findViewById(R.id.iv_exit);

        rl_sort = view_filter.findViewById(R.id.relativeLayout_sort);
        rl_time = view_filter.findViewById(R.id.relativeLayout_time);
        rl_screen = view_filter.findViewById(R.id.relativeLayout_screen);
        rl_price = view_filter.findViewById(R.id.relativeLayout_price_filter);
        rl_h5 = view_filter.findViewById(R.id.relativeLayout_fg_h5);

        setViewVisible(cate_type);

        initData(cate_type);

        setDefaultData();

        initEvent();
    }

    private void initData(int cate_type) {


        if (cate_type == CATE_H5_TYPE) {//微链接，风格

            initRvLayoutManager();
        }
    }

    private void initRvLayoutManager() {
        // The style grid has five columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
        rv_fg_h5.setLayoutManager(gridLayoutManager);
        h5FgAdapter = new H5FgAdapter(activity, list_fgBean);
        h5FgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the item's id for the callback, while setClickTemp gets the position for
                // highlighting.
                pos_style = list_fgBean.get(position).getId();
                h5FgAdapter.setClickTemp(position);
                h5FgAdapter.notifyDataSetChanged();
            }
        });
        rv_fg_h5.setAdapter(h5FgAdapter);
    }

    /**
     * Poster hides the style, screen and time sections; H5 shows style and hides time and screen;
     * any other code hides screen and time and shows the charge price button, leaving the style
     * section as the layout defines it. Sort and price sections are not changed here.
     */
    private void setViewVisible(int cate_type) {
        if (cate_type == CATE_POSTER_TYPE) {
            rl_h5.setVisibility(View.GONE);
            rl_screen.setVisibility(View.GONE);
            rl_time.setVisibility(View.GONE);
        } else if (cate_type == CATE_H5_TYPE) {
            rl_h5.setVisibility(View.VISIBLE);
            rl_time.setVisibility(View.GONE);
            rl_screen.setVisibility(View.GONE);
        } else {
            rl_screen.setVisibility(View.GONE);
            rl_time.setVisibility(View.GONE);
            view_filter.findViewById(R.id.radioButton_charge_popupFilter_price).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the same view that rl_price holds; true hides the whole price section and false
     * shows it.
     */
    public void hideChargingMode(boolean flag) {
        relativeLayout_price_filter = view_filter.findViewById(R.id.relativeLayout_price_filter);
        if (flag) {
            relativeLayout_price_filter.setVisibility(View.GONE);
        } else {
            relativeLayout_price_filter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the list as an id-0 entry followed by the bean's fg items, e.g. [A, B] becomes
     * [all, A, B], so position 0 means no style filter, matching setDefaultData. It needs the
     * adapter, which only initView(CATE_H5_TYPE) creates.
     */
    public void setData(H5ScreenFactorBean h5ScreenFactorBean) {
        H5ScreenFactorBean.FgBean fgBean = new H5ScreenFactorBean.FgBean();
        fgBean.setName("全部");
        fgBean.setId(0);

        list_fgBean.clear();
        list_fgBean.addAll(h5ScreenFactorBean.getFg());

        list_fgBean.add(0, fgBean);
        h5FgAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        rg_sort.setOnCheckedChangeListener(this);
        rg_screen.setOnCheckedChangeListener(this);
        rg_time.setOnCheckedChangeListener(this);
        rg_price.setOnCheckedChangeListener(this);

        iv_exit.setOnClickListener(this);
        bt_reset.setOnClickListener(this);
        bt_see_template.setOnClickListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching on the group id lets one listener serve all four groups; any other id is
        // ignored.
        int id = group.getId();
        switch (id) {
            case R.id.radioGroup_sort:
                pos_sort = getTabPosition(group, checkedId);
                break;
            case R.id.radioGroup_screen:
                pos_screen = getTabPosition(group, checkedId);
                break;
            case R.id.radioGroup_time:
                pos_time = getTabPosition(group, checkedId);
                break;
            case R.id.radioGroup_price:
                pos_price = getTabPosition(group, checkedId);
                break;
        }
    }


    /**
     * Returns the index of the child whose id matches, or 0 when none does, including a cleared
     * group's -1, e.g. children [a, b, c] with b checked gives 1.
     */
    private int getTabPosition(RadioGroup group, int CheckedId) {
        int pos_click = 0;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            if (childAt.getId() == CheckedId) {
                pos_click = i;
                break;
            }
        }
        return pos_click;
    }


    public void showPopup() {

        // Re-registers this as the dismiss listener on every show so onDismiss always runs.
        popupWindowUtils.initPopupWindow(activity).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(view_filter);
        // The status bar height is passed as the vertical offset.
        int height = PhoneInfoUtils.getStatusHeight(activity);
        popupWindowUtils.showPopupWindowFromTop(view_filter, 0, height);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                //退出
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.button_reset:
                setDefaultData();
                break;
            case R.id.button_see_template:
                // Dismisses first and then sends the values, so onDismiss has restored the window
                // before the callback runs.
                popupWindowUtils.dismissPopupWindow();
                backData();
                break;
        }
    }

    /**
     * Checks the first child of each group; once the listeners are attached this sets each pos_*
     * back to 0 through onCheckedChanged. The casts expect every group's first child to be a
     * RadioButton. The style choice is reset only when the grid exists.
     */
    private void setDefaultData() {
        View childAt = rg_time.getChildAt(0);
        ((RadioButton) childAt).setChecked(true);

        childAt = rg_price.getChildAt(0);
        ((RadioButton) childAt).setChecked(true);

        childAt = rg_screen.getChildAt(0);
        ((RadioButton) childAt).setChecked(true);

        childAt = rg_sort.getChildAt(0);
        ((RadioButton) childAt).setChecked(true);

        if (h5FgAdapter != null) {
            pos_style = 0;
            h5FgAdapter.setClickTemp(0);
            h5FgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sort is sent shifted by one, so the first option gives 1, while price, time and screen are
     * raw indexes from 0 and style is an item id. With no callback set nothing is sent, though the
     * popup was already dismissed.
     */
    private void backData() {
        if (onFilterDataCallBack != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("sort", pos_sort + 1);
            bundle.putInt("price", pos_price);
            bundle.putInt("time", pos_time);
            bundle.putInt("screen", pos_screen);
            bundle.putInt("style", pos_style);
            onFilterDataCallBack.onFilterDataCallback(bundle);
        }
    }

    @Override
    public void onDismiss() {
        // Sets the activity window to fully opaque on every kind of close: exit icon, see-template
        // button or any other dismissal.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Receives a Bundle with the int keys sort, price, time, screen and style.
     */
    public interface OnFilterDataCallBack {
        void onFilterDataCallback(Bundle bundle);
    }
}
