/*
 * Lists the logged-in user's expense records page by page inside a SmartRefreshLayout, with the
 * XRecyclerView's own pull and load gestures switched off. initAction builds the shared list and
 * its adapter, and obtainData creates the presenter and asks for page 1 only when App.loginSmsBean
 * is set. initEvent wires refresh, load-more, and a tap on the noData text that retries.
 * onRequestData sends nothing when the user's appkey is empty; onSuccess replaces items for load
 * type 4 and appends for 5, and onError rolls back a failed load-more page.
 */
package com.welvato.diy.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.ExpenseBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.adapter.ExpensesRecordAdapter;

import java.util.ArrayList;

/**
 * 消费记录
 */

public class ExpensesRecordFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerview)
    public XRecyclerView recyclerview;
    @BindView(R.id.noData)
    public TextView noData;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private ExpensesRecordAdapter adapter;
    private PosterPresenter posterPresenter;
    /**
     * 1-based page number: load-more raises it before requesting, refresh and the noData tap reset
     * it to 1, and a failed load-more lowers it again but not below 1.
     */
    private int mCurrPage = 1;
    private boolean isPrepare = false;
    private boolean isShow = false;
    private boolean laodType = true;
    /**
     * Shared with the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ExpenseBean.ListBean> items = null;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied; the
        // @BindView fields are bound here and are set once this returns.
        View view = inflater.inflate(R.layout.fragment_expensesrecord, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initAction() {
        items = new ArrayList<>();
        // The XRecyclerView's own pull-to-refresh and load-more are off, so only the surrounding
        // SmartRefreshLayout drives paging.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingMoreEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter = new ExpensesRecordAdapter(getContext(), items);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void obtainData() {
        isPrepare = true;
        posterPresenter = new PosterPresenter(this);
        // With nobody logged in no request is sent; the noData text is reused as a login prompt
        // and the refresh area is hidden.
        if (App.loginSmsBean != null) {
            requestTask(1);
        } else {
            noData.setVisibility(View.VISIBLE);
            noData.setText("请先登录");
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // Allows load-more even when the first page does not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                laodType = true;
                mCurrPage++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                laodType = true;
                mCurrPage = 1;
                requestTask(1, "refresh");
                // Refresh re-enables load-more and clears the no-more-data state, which an earlier
                // empty load-more page may have set.
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setNoMoreData(false);
                // REFRESH_FOOTER_FINISH is a static field, so this changes the finish text for
                // every ClassicsFooter, not only this one.
                ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
            }
        });
        noData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty text retries from page 1 when logged in; otherwise it shows
                // the login string resource.
                if (App.loginSmsBean != null) {
                    mCurrPage = 1;
                    requestTask(1, "refresh");
                } else {
                    ToastUtil.show(R.string.login);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
    }

    @Override
    public void onRequestData(int requestCode, String... args) {
        if (requestCode == 1 && posterPresenter != null) {
            // A null or empty appkey stops both indicators and sends nothing.
            String appkey = App.loginSmsBean.getAppkey();
            if (appkey == null || appkey.equals("")) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                return;
            }
            // No tag or "refresh" means load type 4, and "loadMore" means 5; any other tag sends
            // nothing.
            if (args.length == 0) {
                posterPresenter.getExpenseOrderData(mCurrPage, requestCode, 4, appkey);
            } else {
                if (args[0].equals("refresh")) {
                    posterPresenter.getExpenseOrderData(mCurrPage, requestCode, 4, appkey);
                } else if (args[0].equals("loadMore")) {
                    posterPresenter.getExpenseOrderData(mCurrPage, requestCode, 5, appkey);
                }
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int loadType) {
        super.onSuccess(requestCode, result, loadType);
        // A result that is not an ExpenseBean leaves the list untouched, but both indicators are
        // still stopped below.
        if (result instanceof ExpenseBean) {
            ExpenseBean expenseBean = (ExpenseBean) result;
            // A load-more page of size 0 marks the end of the data, while a refresh returning
            // nothing hides the list and shows the no-data text. For example, a refresh of 8
            // records shows 8 rows, and a load-more of 8 more makes 16.
            if (loadType == 5) {
                if (expenseBean.getList().size() == 0)
                    smartRefreshLayout.setNoMoreData(true);
                items.addAll(expenseBean.getList());
            } else if (loadType == 4) {
                items.clear();
                items.addAll(expenseBean.getList());
                if (items.size() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                    noData.setText("暂无数据");
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
            adapter.notifyDataSetChanged();
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void onError(int requestCode, int errorType, String errorMessage, int loadType) {
        super.onError(requestCode, errorType, errorMessage, loadType);
        // Only a failed load-more rolls the page back, whatever the request code, so the next
        // load-more asks for the same page again.
        if (loadType == 5 && mCurrPage > 1) {
            mCurrPage--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void onClick(View view) {

    }
}
