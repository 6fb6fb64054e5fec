/*
 * Lists the logged-in user's AI drawing tasks in a two-column staggered grid with pull-to-refresh
 * and paging, and keeps checking tasks that are not finished. Request 1 fetches a page of tasks by
 * page number and user id, and on success that page is merged into listBeans. The first task on
 * that page whose status is not 1 goes through the handler to become request 2, which queries that
 * task. A successful query resets to page 1 and refreshes, so the check repeats as long as the
 * newest page holds such a task. Tapping a task opens the query screen with its taskid.
 */
package com.welvato.diy.ai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.welvato.diy.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//ai作品
public class AiWorkActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_data)
    TextView no_data;

    /**
     * Page sent with request 1. A failed load-more decrements it again, so the next attempt asks
     * for the same page.
     */
    private int page = 1;
    private PosterPresenter mPosterPresenter;
    private AiWorkAdapter aiWorkAdapter;
    /**
     * Accumulates every loaded page and is cleared only when a refresh result arrives.
     */
    private List<AiWorkInfo.ListBean> listBeans = new ArrayList<>();
    private AiWorkInfo aiWorkInfo;

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        mPosterPresenter = new PosterPresenter(this);
        // The presenter is created just above because onRequestData uses it for this first
        // request.
        requestTask(1, "refresh");
        initList();
    }

    private void initList() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SpacesItemForRecycleView spacesItem = new SpacesItemForRecycleView(10);
        recyclerview.addItemDecoration(spacesItem);
        recyclerview.setLayoutManager(staggeredGridLayoutManager);
        aiWorkAdapter = new AiWorkAdapter(R.layout.adapter_ai_work, this.getContext(), listBeans);
        recyclerview.setAdapter(aiWorkAdapter);
        recyclerview.setNestedScrollingEnabled(false);
        aiWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AiWorkInfo.ListBean listBean = (AiWorkInfo.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), AiDrawQueryActivity.class);
                // Only the task id is passed on, under the key "taskid".
                intent.putExtra("taskid", listBean.getTaskid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page moves ahead before the request, and onSuccess moves it back if this
                // load-more fails.
                page++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestTask(1, "refresh");
            }
        });

        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        switch (requestCode) {
            case 1:
                HashMap<String, String> map = new HashMap<>();
                map.put("page", String.valueOf(page));
                // The user id is read without a null check, so this screen expects login data to
                // be present.
                map.put("userid", App.loginSmsBean.getUserid());
                if (params[0].equals("refresh")) {
                    mPosterPresenter.getAiWorkList(map, requestCode, 4);
                } else {
                    mPosterPresenter.getAiWorkList(map, requestCode, 5);
                }
                break;
            case 2:
                // params[1] carries the task id, while params[0] only fills the mode slot and is
                // not read for this request.
                mPosterPresenter.getAiDrawQuery(params[1], App.loginSmsBean.getUserid(), requestCode, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int loadmod) {
        super.onSuccess(requestCode, result, loadmod);
        RequestResultBean requestResultBean = (RequestResultBean) result;
        if (requestResultBean.getError() == 0) {
            switch (requestCode) {
                case 1:
                    aiWorkInfo = (AiWorkInfo) requestResultBean.getData();
                    // Refresh (mode 4) clears the list and turns load-more back on, while an empty
                    // load-more page turns it off.
                    if (loadmod == 4) {
                        listBeans.clear();
                        smartRefreshLayout.setNoMoreData(false);


                    } else if (aiWorkInfo.getList().size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);
                    }

                    listBeans.addAll(aiWorkInfo.getList());
                    aiWorkAdapter.setNewData(listBeans);
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    // 查询第一个未完成任务的状态
                    for (AiWorkInfo.ListBean aiWorkInfo : aiWorkInfo.getList()) {
                        if (aiWorkInfo.getStatus() != 1) {
                            // The query is posted through the handler rather than requested
                            // directly, so it runs after this result handler returns.
                            android.os.Message msg = android.os.Message.obtain();
                            Bundle data = new Bundle();
                            data.putString("taskid", aiWorkInfo.getTaskid());
                            msg.setData(data);
                            msg.what = 1;
                            handler.sendMessage(msg);
                            break;
                        }
                    }

                    // The empty-state text shows only when no task has been loaded at all.
                    if (listBeans.size() == 0) {
                        no_data.setVisibility(View.VISIBLE);
                    } else {
                        no_data.setVisibility(View.GONE);
                    }

                    break;
                case 2:
                    // A successful query triggers a full refresh from page 1 so that the grid
                    // shows current statuses.
                    page = 1;
                    requestTask(1, "refresh");

                    break;
            }
        } else {
            ToastUtil.showLong(requestResultBean.getMsg());
            if (requestCode == 1) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Only a failed load-more (mode 5) rolls page back; for example, a failed page 3
                // returns page to 2. A failed query only shows the toast.
                if (loadmod == 5) {
                    page--;
                }
            }
        }
    }

    /**
     * Turns message 1 into request 2, with "refresh" in the mode slot and the task id as
     * params[1].
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    String val = data.getString("taskid");
                    requestTask(2, "refresh", val);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued task queries are dropped so that none is issued after the activity is destroyed.
        handler.removeMessages(1);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.fragment_ai_work);
        // Binding must follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);
    }
}
