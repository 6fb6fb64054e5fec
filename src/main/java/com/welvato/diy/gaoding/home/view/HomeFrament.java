/*
 * Shows the home screen: a horizontal row of topic tabs above a pager that cannot be swiped, plus
 * search and VIP buttons. obtainData creates the presenter, starts request 3 and sets up the tab
 * list with an empty adapter. onRequestData sends that request for page 1. onSuccess then gives
 * the returned HomeDataBean both to the tab adapter and to updateViewPage, which builds one page
 * per topic. Tapping a tab moves the pager, marks that tab and scrolls it into place, so tab
 * position and page index must stay in step.
 */
package com.welvato.diy.gaoding.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvato.diy.R;
import com.welvato.diy.gaoding.home.adapter.TemplateClassificationAdapter;
import com.welvato.diy.gaoding.home.bean.BigTopicModel;
import com.welvato.diy.gaoding.home.bean.HomeDataBean;
import com.welvato.diy.gaoding.home.util.CenterLayoutManager;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.views.NoSlideViewPager;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.IndexHorizontaListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFrament extends BaseFragment {


    @BindView(R.id.home_search_btn)
    RelativeLayout homeSearchBtn;
    @BindView(R.id.home_vip_btn)
    RelativeLayout homeVipBtn;
    @BindView(R.id.leibie_list)
    RecyclerView leibieList;
    @BindView(R.id.home_viewPager)
    NoSlideViewPager homeViewPager;
    private PosterPresenter mPosterPresenter;
    private List<Fragment> list_fragment = new ArrayList<>();
    private List<BigTopicModel> bigTopicModels;
    private TemplateClassificationAdapter classificationAdapter;
    private CenterLayoutManager centerLayoutManager;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the inflated root is not attached here, and its layout parameters are
        // not resolved against container.
        return inflater.inflate(R.layout.fragment_home_layout, null);
    }


    @Override
    protected void obtainData() {
        mPosterPresenter = new PosterPresenter(this);
        // 3 is the request id that both onRequestData and onSuccess test, so changing it means
        // changing all three places together.
        requestTask(3);
        // initEvent dereferences classificationAdapter, so it relies on obtainData, and therefore
        // initClassificat, having run first.
        initClassificat();
    }

    private void initClassificat() {
        // The adapter starts on an empty list. The real topics arrive later through setNewData in
        // onSuccess.
        bigTopicModels = new ArrayList<>();
        classificationAdapter = new TemplateClassificationAdapter(getContext(), R.layout.adapter_template_classification_layout, bigTopicModels);
        leibieList.setAdapter(classificationAdapter);
        centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        leibieList.setLayoutManager(centerLayoutManager);
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {
        classificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With sliding turned off below, a tab click is the only way this class changes
                // pages. Position i must map to page i, which updateViewPage ensures by making the
                // recommend page stand in for topic 0.
                homeViewPager.setCurrentItem(position);
                classificationAdapter.setStatus(position);
                centerLayoutManager.smoothScrollToPosition(leibieList, new RecyclerView.State(), position);
            }
        });

        homeViewPager.setCanSlide(false);
    }


    private boolean judgeHasNet() {
        return NetWorkUtils.getAPNType(getContext()) != 0;
    }

    @Override
    public void onRequestData(int requestId, String... params) {
        if (3 == requestId) {
            HashMap<String, String> map = new HashMap<>();
            // Only page 1 is ever requested here.
            map.put("page", String.valueOf(1));
            mPosterPresenter.getNewIndex(map, requestId, 4);
        }
    }


    @Override
    public void onSuccess(int taskId, Object t, int calssId) {
        super.onSuccess(taskId, t, calssId);
        if (3 == taskId) {
            RequestResultBean bean = (RequestResultBean) t;
            // A nonzero error code leaves the tabs empty and builds no pages, and this method
            // shows nothing to the user.
            if (bean.getError() == 0) {
                HomeDataBean dataBean = (HomeDataBean) bean.getData();
                // Tabs and pages both come from the same getBigTopicLists result, so tab count
                // equals page count whenever there is at least one topic. With zero topics there
                // are no tabs but still one page.
                classificationAdapter.setNewData(dataBean.getBigTopicLists());
                updateViewPage(dataBean);
            }
        }
    }

    private void updateViewPage(HomeDataBean dataBean) {
        // Page 0 is always the recommend page. It receives the response's bid, sid and showType
        // rather than a topic id.
        HomeRecommendFragment homeRecommendFragment = new HomeRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bid", dataBean.getBid());
        bundle.putString("sid", dataBean.getSid());
        bundle.putInt("showType", dataBean.getShowType());
        homeRecommendFragment.setArguments(bundle);
        list_fragment.add(homeRecommendFragment);

        // The first topic is covered by the recommend page
        for (int i = 0; i < dataBean.getBigTopicLists().size(); i++) {
            // For example, topics with ids 7, 9 and 12 give the pages recommend, content with bid
            // "9" and content with bid "12". That is three pages for three tabs, and topic 7's id
            // is never passed on.
            if (i > 0) {
                HomeContentFragment contentFragment = new HomeContentFragment();
                Bundle conBundle = new Bundle();
                conBundle.putString("bid", String.valueOf(dataBean.getBigTopicLists().get(i).getId()));
                contentFragment.setArguments(conBundle);
                list_fragment.add(contentFragment);
            }

        }

        // Using the child fragment manager ties the pages' lifecycle to this fragment rather than
        // to the activity.
        IndexHorizontaListViewAdapter adapter = new IndexHorizontaListViewAdapter(getChildFragmentManager(), list_fragment);
        homeViewPager.setAdapter(adapter);
        // The limit is one more than the page count, so every page stays alive once created. For
        // example, 3 pages give a limit of 4, and switching tabs never destroys a page.
        homeViewPager.setOffscreenPageLimit(list_fragment.size() + 1);

    }


    @OnClick({R.id.home_search_btn, R.id.home_vip_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_search_btn:
                startActivity(new Intent(getContext(), IndexSearchActivity.class));
                break;
            case R.id.home_vip_btn:
                // With no App.loginSmsBean, LoginActivity opens with the extra flag set to
                // "other". Otherwise UpdateMemberActivity opens directly.
                if (App.loginSmsBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                }

                break;
        }
    }
}
