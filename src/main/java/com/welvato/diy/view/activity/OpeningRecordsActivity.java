/*
 * Shows a paged list of charge records in a RecyclerView wrapped in a SmartRefreshLayout, with the
 * data fetched through PosterPresenter. obtainData creates the presenter, asks for the first page
 * and attaches MyAdapter over the shared lists field. initEvent wires pull-to-refresh and
 * load-more. onRequestData turns requestCode 1 and an optional tag into a getChargeOrder call. The
 * mode number it passes (4 or 5) comes back as requestCodeFromParam, so onSuccess knows whether to
 * replace or append. mCurrPage is shared by the listener, the request and the error path.
 */
package com.welvato.diy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.ChargeBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.MyAdapter;

import java.util.ArrayList;
import java.util.List;

public class OpeningRecordsActivity extends BaseActivity implements View.OnClickListener {

    private PosterPresenter posterPresenter;
    @BindView(R.id.rv_opening_records)
    RecyclerView rv_opening_records;
    @BindView(R.id.left_jiantou_back)
    public ImageView left_jiantou_back;
    @BindView(R.id.titleTxt)
    TextView textView_title;
    /**
     * One-based page number sent to getChargeOrder. Load-more raises it before requesting, and
     * refresh resets it to 1. A failed load-more lowers it again while it is above 1, so after
     * page 3 fails it is back at 2, and the next load-more asks for page 3 again.
     */
    private int mCurrPage = 1;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;//刷新控件
    /**
     * Handed to MyAdapter in obtainData and afterwards only cleared and refilled in place, never
     * reassigned, each time followed by notifyDataSetChanged.
     */
    private List<ChargeBean.ListBean> lists = new ArrayList<>();
    private MyAdapter myAdapter;
    @BindView(R.id.relativeLayout_workPoster_noData)
    RelativeLayout relativeLayout_workPoster_noData;//暂无数据布局

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_opening_records);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        requestTask(1);
        textView_title.setText(getString(R.string.open_history));
        textView_title.setVisibility(View.VISIBLE);
        left_jiantou_back.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_opening_records.setLayoutManager(manager);
        myAdapter = new MyAdapter(this, lists);
        rv_opening_records.setAdapter(myAdapter);
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented first so that onRequestData sends the next page number.
                mCurrPage++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrPage = 1;
                requestTask(1, "update");
                // Re-enables load-more and clears the no-more-data flag, which an earlier empty
                // page may have set.
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setNoMoreData(false);
            }
        });
    }

    //请求数据
    @Override
    public void onRequestData(int requestCode, String... params) {
        if (requestCode == 1) {
            if (params.length == 0) {
                // Initial load and refresh both pass mode 4, so their results replace the list.
                // Load-more passes 5 so its page is appended. A tag other than "loadMore" or
                // "update" matches no branch and sends nothing.
                posterPresenter.getChargeOrder(mCurrPage, 2, requestCode, 4, App.loginSmsBean.getAppkey());//默认网络请求
            } else if (params[0].equals("loadMore")) {
                posterPresenter.getChargeOrder(mCurrPage, 2, requestCode, 5, App.loginSmsBean.getAppkey());//上拉加载
            } else if (params[0].equals("update")) {
                posterPresenter.getChargeOrder(mCurrPage, 2, requestCode, 4, App.loginSmsBean.getAppkey());//下拉刷新
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int requestCodeFromParam) {
        super.onSuccess(requestCode, data, requestCodeFromParam);
        if (requestCode == 1) {
            ChargeBean bean = (ChargeBean) data;
            //网络请求：1.刷新网络数据  2.底部拉动请求网络数据
            if (requestCodeFromParam == 4) {
                // In mode 4 the list is emptied before the new page is added. An empty first page
                // swaps the refresh layout for the no-data layout, which also hides
                // pull-to-refresh.
                smartRefreshLayout.setNoMoreData(false);
                lists.clear();
                if(bean.getList().size()==0){
                    relativeLayout_workPoster_noData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }else {
                    relativeLayout_workPoster_noData.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (bean.getList().size()==0) {//服务器返回的数据为空,证明没有加载更多的数据了
                    smartRefreshLayout.setNoMoreData(true);
                }
            }
            // Runs for both modes. In mode 4 it follows the clear, so the result is a replacement.
            lists.addAll(bean.getList());//添加集合数据
            myAdapter.notifyDataSetChanged();//刷新适配器
            // Both indicators are finished on every success, so whichever one started the request
            // stops.
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int requestCodeFromParam) {
        super.onError(requestCode, errorCode, msg, requestCodeFromParam);
        // Only a failed load-more is rolled back. The check against 1 keeps the page from dropping
        // below the first.
        if (requestCode == 1 && requestCodeFromParam == 5 && mCurrPage > 1) {
            mCurrPage--;
        }
        // Indicators are stopped for any failed request, whatever its requestCode.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view given this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.left_jiantou_back:
                finish();
                break;
        }
    }
}
