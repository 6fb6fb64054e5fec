/*
 * Shows one scene's templates as a row of channel radio buttons above a pager of
 * TemplateSceneDetailFragment pages. The base activity's hooks set the layout, read the scene id
 * and title from the launching Intent, attach an empty fragment list to the adapter, then request
 * the scene detail with type 1. onSuccess turns each returned type into one fragment and one
 * button whose id is its index. Tab checks and page swipes then drive each other through
 * setCurrentItem and onPageSelected.
 */
package com.welvato.diy.template.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.template.bean.TemplateSceneDetailInfo;
import com.welvato.diy.template.util.SceneUtil;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.adapter.WorkViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TemplateSceneActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.viewPager_scene)
    ViewPager viewPagerScene;
    @BindView(R.id.rgChannel)
    public RadioGroup rgChannel;
    @BindView(R.id.hvChannel)
    public HorizontalScrollView hvChannel;
    @BindView(R.id.template_scene_title)
    TextView templateSceneTitle;

    private WorkViewPagerAdapter workViewPagerAdapter;

    /**
     * Scene id from the "scene_id" Intent extra, or 0 when it is absent; it is sent with every
     * scene request.
     */
    private int sceneId;
    /**
     * Never reassigned here, so every request passes 0.
     */
    private int topic_type = 0;
    private PosterPresenter posterPresenter;
    /**
     * Handed to the adapter while still empty, then filled by initXTabLayout once the scene detail
     * arrives.
     */
    private List<Fragment> list_fragment;

    private TemplateSceneDetailInfo templateSceneDetailInfo;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_template_scene_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // Must run before initAdapter, which needs the list created here.
        initData();
        initAdapter();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        posterPresenter = new PosterPresenter(this);
        list_fragment = new ArrayList<>();
        Intent intent = getIntent();
        sceneId = intent.getIntExtra("scene_id", 0);
        String scene_title = intent.getStringExtra("scene_title");
        templateSceneTitle.setText(scene_title);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        workViewPagerAdapter = new WorkViewPagerAdapter(getSupportFragmentManager(), list_fragment);
        viewPagerScene.setAdapter(workViewPagerAdapter);
    }

    @Override
    protected void initEvent() {
        requestTask(1);
        viewPagerScene.setOnPageChangeListener(this);
        // Button ids equal page indexes, so the checked id is the page to show.
        rgChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                viewPagerScene.setCurrentItem(i);
            }
        });
    }

    @Override
    public void onRequestData(int type, String... params) {
        // Type 1 is the only request kind this screen issues or handles.
        if (type == 1) {
            posterPresenter.getSceneList(sceneId, topic_type, 1, type, 4);
        }
    }

    @Override
    public void onSuccess(int type, Object t, int requestCode) {
        super.onSuccess(type, t, requestCode);
        RequestResultBean<TemplateSceneDetailInfo> requestResultBean = (RequestResultBean<TemplateSceneDetailInfo>) t;
        // Any non-zero error code shows the server message and leaves the pager empty.
        if (requestResultBean.getError() != 0) {
            ToastUtil.showLong(requestResultBean.getMsg());
            return;
        }

        if (type == 1) {
            templateSceneDetailInfo = requestResultBean.getData();
            // One offscreen page per type keeps every channel's fragment alive; for example, 4
            // types keeps all 4 pages.
            viewPagerScene.setOffscreenPageLimit(templateSceneDetailInfo.getType().size());
            initXTabLayout(templateSceneDetailInfo);
            workViewPagerAdapter.notifyDataSetChanged();

            // Selects the first channel with the 15sp size that onPageSelected gives the current
            // tab.
            if (rgChannel.getChildCount() > 0) {
                rgChannel.getChildAt(0).setSelected(true);
                RadioButton radioButton = (RadioButton) rgChannel.getChildAt(0);
                radioButton.setChecked(true);
                radioButton.setTextSize(15);
            }
        }

    }

    /**
     * 初始化频道标签及对应页面
     */
    private void initXTabLayout(TemplateSceneDetailInfo templateSceneDetailInfo) {
        List<TemplateSceneDetailInfo.TypeBean> typeBeanList = templateSceneDetailInfo.getType();
        // Starts at -1 so the pre-increment gives the first type index 0, matching its fragment's
        // position in list_fragment.
        int i = -1;

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (TemplateSceneDetailInfo.TypeBean typeBean : typeBeanList) {
            i++;
            // The topic type is taken before the rename below, so a "推荐" channel still maps to 0.
            TemplateSceneDetailFragment templateSceneFragment = TemplateSceneDetailFragment.getInstance(sceneId, SceneUtil.getTopicType(typeBean.getName()));
            list_fragment.add(templateSceneFragment);
            RadioButton rb = (RadioButton) layoutInflater.inflate(R.layout.tab_rb, null);

            if (typeBean.getName().equalsIgnoreCase("推荐")) {
                typeBean.setName("首页");
            }
            rb.setText(typeBean.getName());
            // The id equals the list position, which the checked-change listener relies on.
            rb.setId(i);
            rgChannel.addView(rb, params);
        }

    }

    @OnClick({R.id.return_btn, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.search_btn:
                startActivity(new Intent(this, IndexSearchActivity.class));
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        int childCount = rgChannel.getChildCount();
        // The current tab gets 15sp and the selected state, and the rest get 14sp.
        for (int j = 0; j < childCount; j++) {
            RadioButton childAt = (RadioButton) rgChannel.getChildAt(j);
            if (i == j) {
                childAt.setTextSize(15);
                childAt.setSelected(true);
            } else {
                childAt.setTextSize(14);
                childAt.setSelected(false);
            }

        }

        RadioButton radioButton = (RadioButton) rgChannel.getChildAt(i);
        radioButton.setChecked(true);

        int left = radioButton.getLeft();
        int width = radioButton.getMeasuredWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Scroll offset that centres the button on screen: left 400, width 200 and screen 1080
        // give 400 + 100 - 540 = -40, which the scroll view keeps within its range, so the row
        // stays at its start.
        int len = left + width / 2 - screenWidth / 2;
        hvChannel.smoothScrollTo(len, 0);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
