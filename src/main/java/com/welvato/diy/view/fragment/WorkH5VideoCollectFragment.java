/*
 * Lists the signed-in user's collected items in a two-column staggered grid with pull-to-refresh
 * and load-more paging. obtainData creates the presenter and list on first use and starts loading,
 * or opens the login screen when App.loginSmsBean is null. Every fetch goes through requestTask(1,
 * ...) to onRequestData with the shared currentPage. Replies reach onSuccess, where type 4
 * replaces the list and type 5 appends to it. Tapping an item opens VideoPreviewActivity for that
 * entry.
 */
package com.welvato.diy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.VideoPreviewActivity;
import com.welvato.diy.view.adapter.IndexHandPickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkH5VideoCollectFragment extends BaseFragment implements OnItemClickListener {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noData)
    TextView textView_noData;
    @BindView(R.id.relativeLayout_workVideo_noData)
    RelativeLayout relativeLayout_workVideo_noData;

    private IndexHandPickAdapter adapter;
    private List<DataBean.ListBean> lists;
    /**
     * Guards one-time setup in obtainData. onDestroy sets it back to true, so the next obtainData
     * on this instance sets up again.
     */
    private boolean isFirstVisible = true;
    /**
     * 1-based page sent with every list request. onLoadMore increments it, and a refresh or a tap
     * on the empty panel resets it to 1.
     */
    private int currentPage = 1;
    private PosterPresenter posterPresenter;
    private View rootView;

    /**
     * With no extra parameter, or with "update", the request goes out with type 4. With "loadMore"
     * it goes out with type 5, and onSuccess treats 4 as replace and 5 as append. Any other
     * parameter sends nothing.
     */
    @Override
    public void onRequestData(int requestCode, String... param) {
        switch (requestCode) {
            case 1://获取收藏列表
                if (param.length == 0) {
                    // Requires App.loginSmsBean to be set.
                    posterPresenter.getCollectList(App.loginSmsBean.getUserid(), "3", currentPage + "", requestCode, 4);
                } else if (param[0].equals("loadMore")) {
                    posterPresenter.getCollectList(App.loginSmsBean.getUserid(), "3", currentPage + "", requestCode, 5);
                } else if (param[0].equals("update")) {
                    posterPresenter.getCollectList(App.loginSmsBean.getUserid(), "3", currentPage + "", requestCode, 4);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cy_fragment_workvideo, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initAction() {
        adapter = new IndexHandPickAdapter(getActivity(), lists);
        adapter.setTemplate(false);
        // Two vertical columns. GAP_HANDLING_NONE stops automatic gap fixing, so the scroll
        // listener below calls invalidateSpanAssignments to have spans recomputed on each scroll
        // state change.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        SpacesItemForRecycleView spacesItemForRecycleView = new SpacesItemForRecycleView(20);
        recyclerview.addItemDecoration(spacesItemForRecycleView);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    @Override
    protected void obtainData() {
        EventBus.getDefault().isRegistered(this);
        // The presenter and list are created only on the first call, so later calls keep the
        // loaded pages and only reset the empty-state text.
        if (isFirstVisible) {
            posterPresenter = new PosterPresenter(this);
            lists = new ArrayList<>();
            loadData();
            isFirstVisible = false;
        }
        textView_noData.setText("暂无收藏");
    }

    private void loadData() {
        // With no stored login, the login screen opens with flag "video" and no request is made.
        if (App.loginSmsBean == null) {
            Intent intent = new Intent().setClass(getActivity(), LoginActivity.class);
            intent.putExtra("flag", "video");
            getActivity().startActivity(intent);
        } else {
            requestTask(1);
        }
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                if (App.loginSmsBean != null) {
                    // The page advances before the request, so from page 1 a load-more asks for
                    // page 2. Without a login, the footer is simply closed.
                    currentPage++;
                    requestTask(1, "loadMore");
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and re-enables load-more, which an earlier
                // empty page may have switched off through setNoMoreData.
                currentPage = 1;
                if (App.loginSmsBean != null) {
                    requestTask(1, "update");
                    smartRefreshLayout.setEnableLoadMore(true);
                    smartRefreshLayout.setNoMoreData(false);
                    // Assigns a static footer text, which affects every ClassicsFooter in the
                    // process.
                    ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
        relativeLayout_workVideo_noData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty panel reloads page 1 as a replace.
                currentPage = 1;
                requestTask(1, "update");
            }
        });
    }

    @Override
    public void onItemClick(View view, int pos) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(getActivity(), VideoPreviewActivity.class);
        // pos indexes lists directly, so it must match the adapter position. screentype must be a
        // decimal integer string, or parseInt throws NumberFormatException.
        bundle.putInt("id", lists.get(pos).getId());
        bundle.putString("title", lists.get(pos).getTitle());
        bundle.putInt("type", 3);
        bundle.putInt("screen_type", Integer.parseInt(lists.get(pos).getScreentype()));
        bundle.putString("dpi", lists.get(pos).getDpi());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onSuccess(int requestCode, Object object, int type) {
        super.onSuccess(requestCode, object, type);
        if (requestCode == 1) {
            RequestResultBean requestResultBean = (RequestResultBean) object;
            DataBean DataBeans = (DataBean) requestResultBean.getData();
            if (requestResultBean.getError() == 0) {
                // Type 4 replaces the list and switches between the grid and the empty panel. For
                // example, a reply with 0 entries hides the refresh layout and shows the panel.
                if (type == 4) {
                    lists.clear();
                    lists.addAll(DataBeans.getList());
                    if (lists.size() == 0) {
                        relativeLayout_workVideo_noData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        relativeLayout_workVideo_noData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                } else if (type == 5) {
                    // An empty appended page marks the end, so the footer stops offering more.
                    if (DataBeans.getList().size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    lists.addAll(DataBeans.getList());
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(requestResultBean.getMsg());
                // On a server error, a failed replace shows the empty panel, while a failed
                // load-more keeps the pages already shown.
                if (type != 5) {
                    relativeLayout_workVideo_noData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            }
        }
        // Both finish calls run for every request code and outcome, so whichever indicator is
        // active stops.
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onError(int requestCode, int errorCode, String errorMsg, int type) {
        super.onError(requestCode, errorCode, errorMsg, type);
        // Request failures also stop both indicators and leave the list as it was.
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirstVisible = true;
        EventBus.getDefault().isRegistered(this);
    }
}
