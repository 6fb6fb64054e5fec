/*
 * Shows a subject page whose header and tabs come from the launching intent and from one data
 * request. obtainData reads bid, name and url, starts request 1 only when bid is present, and
 * picks an image or text header in initBg. onSuccess hands the topic list to initRadio, which
 * builds matching radio buttons and fragments in one loop, so tab index and page index always line
 * up. Two listeners keep them in step: a page change checks its button and scrolls the strip, and
 * a button check moves the pager.
 */
package com.welvato.diy.gaoding.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;
import com.welvato.diy.gaoding.home.bean.HomeDataBean;
import com.welvato.diy.gaoding.home.bean.HomeSmallTopic;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NoPreloadViewPager;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.IndexHorizontaListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateSubjectActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.subject_name)
    TextView subjectName;
    @BindView(R.id.vip_btn)
    ImageView vipBtn;
    @BindView(R.id.rgChannel)
    RadioGroup rgChannel;
    @BindView(R.id.hvChannel)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.subject_viewPager)
    NoPreloadViewPager viewPager;
    @BindView(R.id.linearLayout_smallvideo)
    LinearLayout rl_smallVideo;
    @BindView(R.id.subject_bg)
    ImageView subject_bg;

    /**
     * Key sent with every data request and passed to each fragment; when the intent lacks it, no
     * request is made and no tabs are built.
     */
    private String bid;
    private String tittle;
    private String bgUrl;
    /**
     * Never changed here, so every request asks for page 1.
     */
    private int page = 1;
    /**
     * Filled in the same order as the radio buttons, so fragment i belongs to button i.
     */
    private List<Fragment> list_fragment = new ArrayList<>();
    private PosterPresenter posterPresenter;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_template_subject_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        Intent intent = getIntent();
        bid = intent.getStringExtra("bid");
        tittle = intent.getStringExtra("name");
        bgUrl = intent.getStringExtra("url");
        if (null != bid) {
            requestTask(1);
        }
        if (null != tittle) {
            subjectName.setText(tittle);
        }
        initBg();
    }

    private void initBg() {
        // Only a url containing "png" switches to the image header; null or "x.jpg" keeps the text
        // title.
        if (bgUrl != null && bgUrl.contains("png")) {
            setTransparentBar(false);
            subjectName.setVisibility(View.GONE);
            subject_bg.setVisibility(View.VISIBLE);
            // In this branch the back and vip buttons are also pushed down by 30 dp through their
            // RelativeLayout margins.
            Glide.with(this).load(bgUrl).into(subject_bg);
            ((RelativeLayout.LayoutParams) returnBtn.getLayoutParams()).setMargins(0, DensityUtil.dp2px(this, 30), 0, 0);
            ((RelativeLayout.LayoutParams) vipBtn.getLayoutParams()).setMargins(0, DensityUtil.dp2px(this, 30), 0, 0);
        } else {
            subjectName.setVisibility(View.VISIBLE);
            subject_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Static starter: packs the three extras under the keys obtainData reads back; url decides the
     * header style.
     */
    public static void TemplateSubjectActivity(Context context, String bid, String tittle, String url) {
        Intent intent = new Intent(context, TemplateSubjectActivity.class);
        intent.putExtra("bid", bid);
        intent.putExtra("name", tittle);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initEvent() {
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on button i matching page i, which holds because initRadio creates both
                // in the same loop.
                RadioButton radioButton = (RadioButton) rgChannel.getChildAt(position);
                radioButton.setChecked(true);
                horizontalScrollView.smoothScrollTo(caculateSmoothDistance(position), 0);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        rgChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Button ids equal their index, as set in initRadio, so the loop recovers the page
                // position from the checked id.
                int childCount = radioGroup.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View childAt = radioGroup.getChildAt(j);
                    if (childAt.getId() == i) {
                        viewPager.setCurrentItem(j);
                    }
                }
            }
        });
    }

    /**
     * 设置rbtn的偏移位置
     */
    private int caculateSmoothDistance(int position) {
        // Checking the button here also reaches the radio group's change listener, which sets the
        // pager to this same index.
        RadioButton child = (RadioButton) rgChannel.getChildAt(position);
        child.setChecked(true);
        int left = child.getLeft();
        int measuredWidth = child.getMeasuredWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenWidth = displayMetrics.widthPixels;

        // Centers the button on screen: left 300, width 100 and screen 720 give 300 + 50 - 360 =
        // -10; smoothScrollTo clamps negative or too-large values to the strip's range.
        int distance = left + measuredWidth / 2 - mScreenWidth / 2;

        return distance;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @OnClick({R.id.return_btn, R.id.vip_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.vip_btn:
                // A null login bean sends the user to log in; otherwise the membership page opens.
                if (App.loginSmsBean == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, UpdateMemberActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestData(int requestPageFlag, String... params) {
        // Only flag 1 builds a request; the page and bid go into the params map.
        if (requestPageFlag == 1) {
            HashMap<String, String> param = new HashMap<>();
            param.put("page", String.valueOf(page));
            param.put("bid", bid);
            posterPresenter.getNewIndex(param, requestPageFlag, 4);
        }
    }

    @Override
    public void onSuccess(int requestDataFlag, Object obj, int requestPageFlag) {
        super.onSuccess(requestDataFlag, obj, requestPageFlag);

        RequestResultBean data = (RequestResultBean) obj;
        // Only a zero error code with data flag 1 reaches initRadio; the payload is cast to
        // HomeDataBean.
        if (data.getError() == 0) {
            if (requestDataFlag == 1) {
                HomeDataBean data1 = (HomeDataBean) data.getData();
                initRadio(data1.getSmallTopicLists());

            }
        }
    }

    private void initRadio(List<HomeSmallTopic> smallTopicLists) {
        LayoutInflater from = LayoutInflater.from(getContext());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        // Adds a leading topic with id 0 to the passed list itself, so the first tab's fragment
        // gets sid "0". Topics A(7) and B(9) become three tabs with ids 0, 1, 2 and sids 0, 7, 9.
        HomeSmallTopic topic = new HomeSmallTopic();
        topic.setName("全部模板");
        topic.setId(0);
        smallTopicLists.add(0, topic);
        for (int i = 0; i < smallTopicLists.size(); i++) {
            // One params object is shared by every button.
            params.gravity = Gravity.CENTER;
            RadioButton radioButton = (RadioButton) from.inflate(R.layout.subject_tab_rb_text,
                    rl_smallVideo, false);
            // The id is the list index, which onCheckedChanged depends on.
            radioButton.setId(i);
            radioButton.setText(smallTopicLists.get(i).getName());
            rgChannel.addView(radioButton, params);
            TemplateSubjectFragment fragment = new TemplateSubjectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("bid", bid);
            bundle.putString("sid", String.valueOf(smallTopicLists.get(i).getId()));
            fragment.setArguments(bundle);
            list_fragment.add(fragment);

        }
        // Checks the first tab before the adapter exists; the change listener then calls
        // setCurrentItem(0).
        RadioButton radioButton = (RadioButton) rgChannel.getChildAt(0);
        radioButton.setChecked(true);
        // The adapter serves list_fragment in tab order.
        IndexHorizontaListViewAdapter adapter = new IndexHorizontaListViewAdapter(getSupportFragmentManager(), list_fragment);
        viewPager.setAdapter(adapter);
    }

}
