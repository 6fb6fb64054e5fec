/*
 * Shows the logged-in user's AI drawing works in a two-column grid with pull-to-refresh and
 * paging, and keeps unfinished tasks up to date. obtainData hides the list when nobody is logged
 * in; otherwise it builds the list and asks for page 1. onRequestData turns request code 1 into a
 * list call and code 2 into a single task query. onSuccess either replaces the list (mode 4) or
 * appends to it (mode 5). It then posts a handler message for the first unfinished item on that
 * page, and when that task query succeeds, page 1 is reloaded. The page field is shared by
 * refresh, load-more and the failure rollback.
 */
package com.welvato.diy.ai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.ai.adapter.AiWorkAdapter;
import com.welvato.diy.ai.bean.AiWorkInfo;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AiWorkFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private AiWorkAdapter aiWorkAdapter;

    private AiWorkInfo aiWorkInfo;
    /**
     * Starts at 1. Reset to 1 on refresh and after a successful task query, raised on load-more,
     * and lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the grid shows.
     */
    private List<AiWorkInfo.ListBean> listBeans = new ArrayList<>();
    private PosterPresenter mPosterPresenter;

    /**
     * Message what 1 carries a task id in its data bundle and turns it into a task query with
     * request code 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String taskid = msg.getData().getString("taskid");
                    // The task id goes as the second value, which onRequestData reads as
                    // values[1].
                    requestTask(2, "refresh", taskid);
                    break;
            }
        }
    };


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_work, null);
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void obtainData() {
        mPosterPresenter = new PosterPresenter(this);
        // With no login, initList never runs, so aiWorkAdapter stays null and no request is made.
        if (App.loginSmsBean == null) {
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            requestTask(1, "refresh");
            initList();
        }
    }

    private void initList() {
        // Two columns, scrolling vertically, so items of different heights stack in a staggered
        // layout.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置item之间的距离
        SpacesItemForRecycleView itemDecoration = new SpacesItemForRecycleView(10);
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setLayoutManager(linearLayoutManager);
        aiWorkAdapter = new AiWorkAdapter(R.layout.adapter_ai_work, getContext(), listBeans);
        recyclerview.setAdapter(aiWorkAdapter);
        recyclerview.setNestedScrollingEnabled(false);

        aiWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's current data, so the position matches what is
                // on screen after any refresh.
                AiWorkInfo.ListBean listBean = (AiWorkInfo.ListBean)adapter.getData().get(position);
                Intent intent = new Intent(getContext(), AiDrawQueryActivity.class);
                intent.putExtra("taskid", listBean.getTaskid());
                startActivity(intent);
            }
        });

    }


    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ++page;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestTask(1, "refresh");
            }
        });
    }


    @Override
    public void onRequestData(int requestCode, String... values) {
        switch (requestCode) {
            case 1:
                HashMap<String, String> map = new HashMap<>();
                map.put("page", page + "");
                map.put("userid", App.loginSmsBean.getUserid());
                // values[0] picks the mode: "refresh" sends mode 4, which replaces the list, and
                // anything else sends mode 5, which appends.
                if (values[0].equals("refresh")) {
                    mPosterPresenter.getAiWorkList(map, requestCode, 4);
                } else {
                    mPosterPresenter.getAiWorkList(map, requestCode, 5);
                }
                break;

            case 2:
                // Uses mode 4, but the success branch for code 2 only triggers a reload and never
                // looks at the mode.
                mPosterPresenter.getAiDrawQuery(values[1], App.loginSmsBean.getUserid(), requestCode, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int mRequestModel) {
        super.onSuccess(requestCode, result, mRequestModel);
        RequestResultBean resultBean = (RequestResultBean) result;
        if (resultBean.getError() == 0) {
            switch (requestCode) {
                case 1:
                    aiWorkInfo = (AiWorkInfo) resultBean.getData();
                    // A refresh clears the old items and re-enables load-more. An empty page
                    // counts as the end only when it arrives from a load-more.
                    if (mRequestModel == 4) {
                        listBeans.clear();
                        smartRefreshLayout.setNoMoreData(false);
                    } else if (aiWorkInfo.getList().size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    listBeans.addAll(aiWorkInfo.getList());
                    aiWorkAdapter.setNewData(listBeans);
                    // Both finish calls run whichever gesture started the request, so neither
                    // spinner is left running.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();

                    // query the first task that is not finished yet
                    for(AiWorkInfo.ListBean listBean : aiWorkInfo.getList()){
                        // Only the first item on this page whose status is not 1 is queried,
                        // because the loop breaks after posting one message.
                        if(listBean.getStatus() !=1 ) {
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putString("taskid", listBean.getTaskid());
                            message.setData(bundle);
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        }
                    }

                    break;
                case 2:
                    // The task's status may have changed, so page 1 is fetched again and replaces
                    // the list.
                    page = 1;
                    requestTask(1,"refresh");
                    break;
            }
        } else {
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again. For example, page 1 rises to 2, the request fails, page returns to 1, and the
            // next pull asks for 2.
            if (requestCode == 1 && mRequestModel == 5 && page > 1) {
                --page;
            }
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            ToastUtil.showLong(resultBean.getMsg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending task-query message so no request starts after the fragment is gone.
        handler.removeMessages(1);
    }
}
