/*
 * Shows a coupon center with three tabs kept in step with a pager. obtainData builds three radio
 * buttons and one CouponFragment per button, and initEvent links them both ways. Checking a button
 * moves the pager to the page with the same index, because each button's id is set to its
 * position, and a page change calls setTab, which checks and enlarges the matching button and
 * shrinks the others. The title-bar text view opens ConversionCodeActivity.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NoPreloadViewPager;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.WorkViewPagerAdapter;
import com.welvato.diy.view.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponManagerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleTxt)
    public TextView titleTxt;
    @BindView(R.id.left_jiantou_back)
    public ImageView left_jiantou_back;
    @BindView(R.id.orderList)
    TextView textView_orderList;

    @BindView(R.id.rgChannel)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    NoPreloadViewPager viewPager;
    private LayoutInflater layoutInflater;

    private List<Fragment> list_fragment;



    private PosterPresenter posterPresenter;


    @Override
    public void onRequestData(int type, String... args) {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_couponmanager);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        titleTxt.setText(R.string.couponCenter);
        titleTxt.setVisibility(View.VISIBLE);
        textView_orderList.setText(R.string.exchange);
        textView_orderList.setVisibility(View.VISIBLE);
        left_jiantou_back.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        initRadioGroup();
        initViewPager();
    }

    private void initRadioGroup() {
        // The array order fixes the tab order and, through setId(i), the ids 0, 1 and 2 that
        // onCheckedChanged hands to setCurrentItem.
        String[] titles = new String[]{"未使用",
                "已使用", "已过期"};
        for (int i = 0; i < titles.length; ++i) {
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.tab_rb, null);
            // Using the index as id is what lets checkedId double as a page index; these ids are
            // plain small integers, not resource ids.
            radioButton.setId(i);
            radioButton.setText(titles[i]);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            radioGroup.addView(radioButton, layoutParams);
        }
        // The first tab starts checked at the size 15 that setTab gives a selected tab; the other
        // two are not sized here and get 13 from the first setTab call.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
        radioButton.setChecked(true);
        radioButton.setSelected(true);
        radioButton.setTextSize(15);
    }

    private void initViewPager() {

        // Runs after initRadioGroup, so the fragment count equals the three buttons; each fragment
        // gets its index as a string under the type key, so the second tab gets "1".
        int length = radioGroup.getChildCount();
        list_fragment = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            CouponFragment fragment = new CouponFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", i+"");
            fragment.setArguments(bundle);
            list_fragment.add(fragment);
        }
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new WorkViewPagerAdapter(
                getSupportFragmentManager(), list_fragment));
    }


    @Override
    protected void initEvent() {
        left_jiantou_back.setOnClickListener(this);
        textView_orderList.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the button index set in initRadioGroup, so it maps straight to the
                // matching page.
                viewPager.setCurrentItem(checkedId);
            }
        });
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the buttons in step after a swipe; setChecked inside setTab fires
                // onCheckedChanged, which asks for the page already shown.
                setTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * The selected tab gets size 15 and selected and checked state, the rest size 13 and
     * unselected; checked is not cleared on the others because the RadioGroup unchecks them when
     * one is checked.
     */
    private void setTab(int position) {
        int length = radioGroup.getChildCount();
        for (int i = 0; i < length; i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            if (position == i) {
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
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left_jiantou_back:
                finish();
                break;
            // This view carries the exchange label set in obtainData, so a tap opens the code
            // redemption screen.
            case R.id.orderList:
                intent.setClass(this, ConversionCodeActivity.class);
                startActivity(intent);
                break;
        }

    }

}
