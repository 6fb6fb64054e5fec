/*
 * Home screen: a horizontal strip of topic tabs drives a pager that cannot be swiped, and all
 * pages are built from one home-data request. obtainData creates the presenter, starts request 3
 * and sets up an empty tab adapter. onRequestData asks for page 1, and onSuccess fills the tabs
 * and builds one page per topic in the same order. initEvent uses classificationAdapter, which
 * only initClassificat creates, so obtainData must run first.
 */
package com.welvato.diy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvato.diy.R;
import com.welvato.diy.gaoding.home.adapter.TemplateClassificationAdapter;
import com.welvato.diy.gaoding.home.bean.BigTopicModel;
import com.welvato.diy.gaoding.home.bean.HomeDataBean;
import com.welvato.diy.gaoding.home.util.CenterLayoutManager;
import com.welvato.diy.gaoding.home.view.HomeContentFragment;
import com.welvato.diy.gaoding.home.view.HomeRecommendFragment;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.views.NoSlideViewPager;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.IndexHorizontaListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class ShutteringActivity extends BaseActivity {
    @BindView(R.id.home_search_btn)
    RelativeLayout homeSearchBtn;
    @BindView(R.id.home_vip_btn)
    RelativeLayout homeVipBtn;
    @BindView(R.id.leibie_list)
    RecyclerView leibieList;
    @BindView(R.id.home_viewPager)
    NoSlideViewPager homeViewPager;
    /**
     * Starts empty and is handed to the adapter; setNewData later swaps in the server's topic
     * list.
     */
    private List<BigTopicModel> bigTopicModels;
    private TemplateClassificationAdapter classificationAdapter;
    private PosterPresenter mPosterPresenter;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Pages in tab order: index 0 is the recommend page and index i is the content page for topic
     * i.
     */
    private List<Fragment> list_fragment = new ArrayList<>();


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_home_layout);
        // Binding right after setContentView sets the @BindView fields before any later code reads
        // them.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        mPosterPresenter = new PosterPresenter(this);
        requestTask(3);
        initClassificat();
    }

    private void initClassificat() {
        bigTopicModels = new ArrayList<>();
        classificationAdapter = new TemplateClassificationAdapter(getContext(), R.layout.adapter_template_classification_layout, bigTopicModels);
        leibieList.setAdapter(classificationAdapter);
        centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        leibieList.setLayoutManager(centerLayoutManager);

    }

    @Override
    protected void initEvent() {
        classificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tab position serves as the page index because updateViewPage makes exactly
                // one page per topic in the same order.
                homeViewPager.setCurrentItem(position);
                classificationAdapter.setStatus(position);
                centerLayoutManager.smoothScrollToPosition(leibieList, new RecyclerView.State(), position);
            }
        });
        // With swiping off, only a tab tap changes the page, so the highlighted tab always matches
        // the page shown.
        homeViewPager.setCanSlide(false);

    }

    private boolean judgeHasNet() {
        return NetWorkUtils.getAPNType(getContext()) != 0;
    }


    @Override
    public void onRequestData(int requestType, String... strs) {
        if (requestType == 3) {
            HashMap<String, String> params = new HashMap<>();
            // Only the first page of home data is ever requested.
            params.put("page", String.valueOf(1));
            mPosterPresenter.getNewIndex(params, requestType, 4);
        }
    }


    @Override
    public void onSuccess(int requestType, Object object, int status) {
        // The base class handles the result first, then this screen reacts to its own request
        // type.
        super.onSuccess(requestType, object, status);
        if (requestType == 3) {
            RequestResultBean rrb = (RequestResultBean) object;
            // Only error code 0 updates the screen; any other code leaves the tabs and pages as
            // they were.
            if (rrb.getError() == 0) {
                HomeDataBean homeData = (HomeDataBean) rrb.getData();
                // Tabs and pages both come from getBigTopicLists, so their counts match: 5 topics
                // give 5 tabs and 1 recommend page plus 4 content pages.
                classificationAdapter.setNewData(homeData.getBigTopicLists());
                updateViewPage(homeData);
            }

        }

    }


    private void updateViewPage(HomeDataBean homeDataBean) {
        HomeRecommendFragment templateFragment = new HomeRecommendFragment();
        Bundle bd = new Bundle();
        bd.putString("bid", homeDataBean.getBid());
        bd.putString("sid", homeDataBean.getSid());
        bd.putInt("showType", homeDataBean.getShowType());
        templateFragment.setArguments(bd);
        // The recommend page takes slot 0 and gets bid, sid and showType from the home data
        // itself.
        list_fragment.add(templateFragment);
        for (int i = 0; i < homeDataBean.getBigTopicLists().size(); i++) {
            // Topic 0 is skipped because slot 0 already holds the recommend page; with 5 topics
            // the loop adds pages 1 to 4.
            if (i > 0) {
                HomeContentFragment fragment = new HomeContentFragment();
                Bundle bundle = new Bundle();
                // Each content page gets its topic's numeric id as a string under the key bid.
                bundle.putString("bid", String.valueOf(((BigTopicModel) homeDataBean.getBigTopicLists().get(i)).getId()));
                fragment.setArguments(bundle);
                list_fragment.add(fragment);
            }
        }
        IndexHorizontaListViewAdapter adapter = new IndexHorizontaListViewAdapter(getSupportFragmentManager(), list_fragment);
        homeViewPager.setAdapter(adapter);
    }

    @OnClick({R.id.img_back, R.id.home_search_btn, R.id.home_vip_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.home_search_btn:
                startActivity(new Intent(getContext(), IndexSearchActivity.class));
                break;
            case R.id.home_vip_btn:
                // With no login data in App.loginSmsBean, the VIP button opens the login screen
                // with flag "other" instead of the membership page.
                if (App.loginSmsBean == null) {
                    Intent intents = new Intent();
                    intents.setClass(this, LoginActivity.class);
                    intents.putExtra("flag", "other");
                    startActivity(intents);
                } else {
                    startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Lets other screens open the home screen without building the Intent themselves.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShutteringActivity.class));
    }

}
