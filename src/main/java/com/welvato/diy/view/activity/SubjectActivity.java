/*
 * Shows one topic as three tabs (video, MV and poster), each backed by a SubjectFragment on a
 * pager, plus a filter popup that broadcasts a sort choice. obtainData reads the optional name and
 * topic id from the intent, builds the radio tabs, the fragments and the pager, and prepares the
 * popup. initEvent links tabs and pager in both directions and wires the click handlers. Each
 * tab's radio id equals its index, which lets a checked id be used directly as a pager position.
 * Sort choices leave through EventBus as plain strings.
 */
package com.welvato.diy.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.utils.NoPreloadViewPager;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.WorkViewPagerAdapter;
import com.welvato.diy.view.fragment.SubjectFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubjectActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    @BindView(R.id.relativeLayout_subject)
    RelativeLayout relativeLayout;
    @BindView(R.id.titleTxt)
    TextView textView_title;
    @BindView(R.id.imageView_back)
    ImageView imageView_back;
    @BindView(R.id.left_jiantou_back)
    ImageView imageView_left_jiantou_back;
    @BindView(R.id.rgChannel)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    NoPreloadViewPager viewPager;
    /**
     * Stays "-1" when the intent has no "link" extra, and is then passed to every fragment
     * unchanged.
     */
    private String topicid = "-1";
    /**
     * Tab labels; the array length sets both the number of tabs and the number of fragments.
     */
    private String[] title = {"视频", "MV", "海报"};
    private PopupWindowUtils popupWindowUtils;
    private View filterViewPopupWindow;
    private RadioButton radioButton_hottest, radioButton_newest, radioButton_recommend;

    @Override
    protected void obtainData() {

        // The image on the right of the title bar serves as the filter button; onClick opens the
        // popup from it.
        imageView_back.setImageResource(R.mipmap.icon_index_select);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("name")) {
                String name = bundle.getString("name");
                textView_title.setText(name);
                textView_title.setVisibility(View.VISIBLE);
            }
            if (bundle.containsKey("link")) {
                topicid = bundle.getString("link");
            }
        }
        initRadioGroupTab();
        List<Fragment> list = initFragment();
        initViewPager(list);
        initPopupWindow();
    }

    private void initPopupWindow() {
        // The dismiss listener is this activity, whose onDismiss resets the window alpha.
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowUtils.initPopupWindow(this)
                .setOnDismissListener(this);
        // Inflated without a parent; it becomes the popup's content only when onClick calls
        // makePopupWindowFromBottom.
        filterViewPopupWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_filter, null);
        radioButton_hottest = (RadioButton) filterViewPopupWindow.findViewById(R.id.radioButton_hottest_popupFilter);
        radioButton_newest = (RadioButton) filterViewPopupWindow.findViewById(R.id.radioButton_newest_popupFilter);
        radioButton_recommend = (RadioButton) filterViewPopupWindow.findViewById(R.id.radioButton_recommend_popupFilter);
        radioButton_recommend.setChecked(true);
        // All three choices share this activity's onClick, which dismisses the popup and posts the
        // matching key.
        radioButton_recommend.setOnClickListener(this);
        radioButton_newest.setOnClickListener(this);
        radioButton_hottest.setOnClickListener(this);
    }


    private void initViewPager(List<Fragment> list) {
        WorkViewPagerAdapter adapter = new WorkViewPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
    }

    private List<Fragment> initFragment() {
        List<Fragment> list = new ArrayList<>();
        SubjectFragment subjectFragment;
        // Tab i and fragment i come from the same title index, so page order matches tab order.
        for (int i = 0; i < title.length; i++) {
            subjectFragment = new SubjectFragment();
            Bundle bundle = new Bundle();
            //视频2 MV3 海报1
            if (0 == i) {
                bundle.putString("type", "2");
            } else if (1 == i) {
                bundle.putString("type", "3");
            } else {
                bundle.putString("type", "1");
            }
            // Every fragment receives the same topicid, so the three tabs differ only in their
            // type.
            bundle.putString("topicid", topicid);
            subjectFragment.setArguments(bundle);
            list.add(subjectFragment);
        }
        return list;
    }


    private void initRadioGroupTab() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RadioButton rb;
        RadioGroup.LayoutParams params;
        for (int i = 0; i < title.length; i++) {
            rb = (RadioButton) inflater.inflate(R.layout.tab_rb, null);
            // Using the index as the view id makes onCheckedChanged's id equal the page position:
            // checking the MV tab gives id 1 and shows page 1.
            rb.setId(i);
            rb.setText(title[i]);
            params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioGroup.addView(rb, params);
        }
        // Only the first tab is marked selected, checked and set to size 15 here. The other tabs
        // keep the text size from tab_rb until setTab runs.
        radioGroup.getChildAt(0).setSelected(true);
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
        radioButton.setChecked(true);
        radioButton.setTextSize(15);
    }


    @Override
    protected void initEvent() {
        imageView_left_jiantou_back.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        // Pager to tabs: selecting a page restyles the tabs through setTab.
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs to pager: the checked id is used directly as the page index.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                viewPager.setCurrentItem(i);
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                    if (radioButton.getId() == i) {
                        radioButton.setChecked(true);
                    }
                }
            }
        });
    }

    private void setTab(int i) {

        // Highlights tab i at size 15 and sets the rest to 13. Only the matching tab is checked
        // here, and the RadioGroup unchecks the others itself.
        int childCount = radioGroup.getChildCount();
        for (int j = 0; j < childCount; j++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
            if (i == j) {
                radioButton.setTextSize(15);
                radioButton.setSelected(true);
                radioButton.setChecked(true);
            } else {
                radioButton.setTextSize(13);
                radioButton.setSelected(false);
            }
        }
    }

    @Override
    public void onRequestData(int operId, String... params) {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_subject);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_jiantou_back:
                finish();
                break;
            case R.id.imageView_back:
                // Sets the filter view as the popup content, then shows it anchored to the root
                // layout and shifted down by the status-bar height.
                popupWindowUtils.makePopupWindowFromBottom(filterViewPopupWindow);
                final int i = PhoneInfoUtils.getStatusHeight(this);
                popupWindowUtils
                        .showPopupWindowFromTop(relativeLayout, 0, i);
                break;
            case R.id.radioButton_hottest_popupFilter:
                popupWindowUtils.dismissPopupWindow();
                // Each choice closes the popup and posts its key as a String on the default
                // EventBus: hottest "2", newest "3", recommend "1".
                EventBus.getDefault().post("2");
                break;
            case R.id.radioButton_newest_popupFilter:
                popupWindowUtils.dismissPopupWindow();
                EventBus.getDefault().post("3");
                break;
            case R.id.radioButton_recommend_popupFilter:
                popupWindowUtils.dismissPopupWindow();
                EventBus.getDefault().post("1");
                break;
            default:
                break;
        }

    }

    @Override
    public void onDismiss() {
        // Sets the window alpha back to 1.0 whenever the popup closes, however it was closed.
        WindowManager.LayoutParams wl = this.getWindow()
                .getAttributes();
        wl.alpha = 1.0f;
        this.getWindow().setAttributes(wl);
    }
}
