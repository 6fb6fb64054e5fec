/*
 * Shows an AI drawing screen with two lists: a horizontal carousel of recommended items that is
 * fetched once, and a two-column staggered grid of hot items that pages through a pull-to-refresh
 * layout. obtainData creates the presenter and both adapters, and initEvent then issues request 1
 * for the carousel and request 2 in "refresh" mode for the grid. onRequestData turns each request
 * code into a presenter call, and onSuccess routes each result back by that same code. The shared
 * page field is changed by the refresh and load-more handlers before they request, and it is read
 * when the request map is built. Tapping an item opens a drawing or preview screen with that item
 * attached, and both header buttons first send a user without login data to the login screen.
 */
package com.welvato.diy.ai;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.ai.adapter.AiHotAdapter;
import com.welvato.diy.ai.adapter.AiRecommednAdapter;
import com.welvato.diy.ai.bean.AiRecommendInfo;
import com.welvato.diy.ai.util.DSVOrientation;
import com.welvato.diy.ai.util.DiscreteScrollView;
import com.welvato.diy.ai.util.ScaleTransformer;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AiRecommendActivity extends BaseActivity {
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.my_ai_work)
    ImageView myAiWork;
    @BindView(R.id.ai_tittle)
    RelativeLayout aiTittle;
    @BindView(R.id.ai_hot_list)
    RecyclerView aiHotList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recommend_ai_list)
    DiscreteScrollView recommendAiList;
    private PosterPresenter posterPresenter;
    private AiHotAdapter aiHotAdapter;
    /**
     * Page number for the hot grid, starting at 1. Refresh resets it to 1, load-more increments
     * it, and request 2 sends it.
     */
    private int page = 1;
    /**
     * Backing list of the hot grid. It accumulates pages across load-more calls and is cleared
     * only when a refresh result arrives.
     */
    private List<AiRecommendInfo.ListBean> hotList = new ArrayList<>();
    /**
     * Starts empty; onSuccess later replaces the carousel adapter's data with the fetched list.
     */
    private List<AiRecommendInfo.ListBean> recList = new ArrayList<>();
    private AiRecommednAdapter aiRecommednAdapter;
    @BindView(R.id.ai_draw_btn)
    ImageView aiDrawBtn;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_recommend);
        // Binding must follow setContentView so that the annotated views can be found in the
        // inflated layout.
        ButterKnife.bind(this);
    }


    @Override
    protected void obtainData() {
        // onRequestData calls through this presenter, so it must be set before any request is
        // made.
        posterPresenter = new PosterPresenter(this);
        setTransparentBar(false);
        initRec();
        initHot();
    }

    private void initRec() {
        aiRecommednAdapter = new AiRecommednAdapter(this, R.layout.adapter_ai_recommend_layout, recList);
        recommendAiList.setAdapter(aiRecommednAdapter);
        recommendAiList.setOrientation(DSVOrientation.HORIZONTAL);

        // The carousel items get a transformer built with a minimum scale of 0.8f.
        ScaleTransformer transformer = new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build();
        recommendAiList.setItemTransformer(transformer);
        recommendAiList.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
            }
        });

        aiRecommednAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data. After the first success, that
                // is the list given to setNewData rather than recList.
                AiRecommendInfo.ListBean listBean = (AiRecommendInfo.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(AiRecommendActivity.this, AiDrawActivity.class);
                Bundle bundle = new Bundle();
                // The whole item travels as a Serializable extra under "ai_recommend". The hot
                // grid uses the same key for the preview screen.
                bundle.putSerializable("ai_recommend", listBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    private void initHot() {
        // Two vertical columns of varying heights, with a spacing decoration of 10.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SpacesItemForRecycleView spacesItem = new SpacesItemForRecycleView(10);
        aiHotList.addItemDecoration(spacesItem);
        aiHotList.setLayoutManager(staggeredGridLayoutManager);
        aiHotAdapter = new AiHotAdapter(R.layout.adapter_ai_hot_layout, this, hotList);
        aiHotList.setAdapter(aiHotAdapter);
        aiHotList.setNestedScrollingEnabled(false);
        aiHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AiRecommendInfo.ListBean listBean = (AiRecommendInfo.ListBean) adapter.getData().get(position);
                // Hot items open the preview screen instead of the drawing screen, but pass the
                // item the same way.
                Intent intent = new Intent(AiRecommendActivity.this, AiPreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ai_recommend", listBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initEvent() {
        // Both lists are requested at start: code 1 for the carousel, and code 2 as a refresh of
        // grid page 1.
        requestTask(1);
        requestTask(2, "refresh");
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page moves ahead before the request so that the map built in onRequestData asks
                // for the next page. For example, the first load-more after a refresh sends page
                // 2.
                page++;
                requestTask(2, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes the refresh fetch the first page, and the mode-4
                // result then clears the old items.
                page = 1;
                requestTask(2, "refresh");
            }
        });
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        switch (requestCode) {
            case 1:
                // The carousel request carries only its code and load mode 4.
                posterPresenter.getRecommedAiList(requestCode, 4);
                break;
            case 2:
                HashMap<String, String> map = new HashMap<>();
                map.put("page", String.valueOf(page));
                // The user id is sent only when App.loginSmsBean is set.
                if (App.loginSmsBean != null) {
                    map.put("userid", App.loginSmsBean.getUserid());
                }
                // params[0] selects the load mode, 4 for "refresh" and 5 otherwise, so at least
                // one param must be passed. onSuccess reads that mode to decide whether to clear
                // the list.
                if (params[0].equals("refresh")) {
                    posterPresenter.getHotAiList(map, requestCode, 4);
                } else {
                    posterPresenter.getHotAiList(map, requestCode, 5);
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int loadmod) {
        super.onSuccess(requestCode, result, loadmod);
        // An error value other than 0 counts as failure, and its message is shown as a toast.
        RequestResultBean requestResultBean = (RequestResultBean) result;
        if (requestResultBean.getError() == 0) {
            switch (requestCode) {
                case 1:
                    AiRecommendInfo aiRecommendInfo1 = (AiRecommendInfo) requestResultBean.getData();
                    aiRecommednAdapter.setNewData(aiRecommendInfo1.getList());
                    // After new carousel data arrives, the view scrolls to position 1, the second
                    // entry, rather than the first.
                    recommendAiList.scrollToPosition(1);


                    break;
                case 2:
                    AiRecommendInfo aiRecommendInfo2 = (AiRecommendInfo) requestResultBean.getData();
                    // A refresh (mode 4) empties the list and turns load-more back on. A load-more
                    // that returns an empty page marks the end of the data instead.
                    if (loadmod == 4) {
                        hotList.clear();
                        smartRefreshLayout.setNoMoreData(false);

                    } else if (aiRecommendInfo2.getList().size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    // New items are appended in both modes. For example, a refresh of 10 items
                    // leaves 10, and a following load-more of 10 leaves 20.
                    hotList.addAll(aiRecommendInfo2.getList());
                    aiHotAdapter.setNewData(hotList);
                    // Both finish calls run regardless of which gesture started the request.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    break;
            }

        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }


    @OnClick({R.id.return_btn, R.id.my_ai_work, R.id.ai_draw_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.my_ai_work:
                // Both buttons require App.loginSmsBean. Without it, the login screen opens and
                // the target screen is not started.
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(AiRecommendActivity.this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), AiWorkActivity.class));
                break;
            case R.id.ai_draw_btn:
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(AiRecommendActivity.this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), AiDrawActivity.class));
                break;
        }

    }
}
