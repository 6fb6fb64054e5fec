/*
 * Shows a paged, pull-to-refresh list of coupons for the logged-in user, filtered by the "type"
 * argument. obtainData creates the presenter, and when App.loginSmsBean is set it also builds the
 * list and asks for the first page; initEvent wires refresh (page back to 1) and load-more (page
 * plus 1). onRequestData turns the request tag into load type 4 or 5 for the presenter. onSuccess
 * either replaces (4) or appends to (5) listBeans, then toggles the placeholder layout and the
 * no-more-data footer. An EventBus subscription asks for the first page again when an
 * "exchangeCode" bundle arrives; registration lasts from obtainData to onDestroy.
 */
package com.welvato.diy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.CouponInfo;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.MyAccountActivity;
import com.welvato.diy.view.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券
 */
public class CouponFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_coupon)
    RecyclerView recyclerView_coupon;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    private CouponAdapter couponAdapter;
    private PosterPresenter posterPresenter;
    /**
     * The adapter holds this same list instance, so the list is only cleared and appended in place
     * and then followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<CouponInfo.ListBean> listBeans;

    /**
     * 1-based page number sent with each request: load-more raises it before asking, refresh and
     * the exchange event reset it to 1, and onError takes back a failed load-more step.
     */
    private int page = 1;
    /**
     * Coupon category read from the fragment arguments and sent unchanged with every request.
     */
    private String type;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_coupon, container, false);
        return root;
    }

    @Override
    protected void obtainData() {
        // The isRegistered check stops a repeated obtainData from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        posterPresenter = new PosterPresenter(this);
        // getArguments() must be non-null here, otherwise this line throws; a missing "type" key
        // leaves the field null.
        type = getArguments().getString("type");
        // Without a logged-in user no adapter is created and no request is sent; only the
        // placeholder layout and a login prompt are shown.
        if (App.loginSmsBean != null) {
            initRecycleViewConfig();
            initDataByType();
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            ToastUtil.show("请先登录");
        }
    }

    private void initRecycleViewConfig() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_coupon.setLayoutManager(manager);
    }

    /**
     * Creates a fresh list and adapter on each call, then asks for a page with no tag, which
     * onRequestData treats like a refresh (load type 4).
     */
    private void initDataByType() {
        listBeans = new ArrayList<>();
        couponAdapter = new CouponAdapter(getContext(), listBeans, this);
        recyclerView_coupon.setAdapter(couponAdapter);
        requestTask(1);
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {
        // Refresh, load-more and automatic load-more are all switched on for the
        // SmartRefreshLayout.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and lowered again in onError if it
                // fails; for example, on page 2 a load-more asks for page 3, and a failure puts
                // the counter back to 2.
                page++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing the no-more-data flag lets load-more work again after an earlier empty
                // page set it.
                smartRefreshLayout.setNoMoreData(false);
                requestTask(1, "refresh");
            }
        });
    }

    /**
     * 网络请求
     *
     * @param requestCode 请求码
     * @param args        其他
     */
    @Override
    public void onRequestData(int requestCode, String... args) {
        // Only request code 1 is handled. A "refresh" tag or no tag maps to load type 4, and any
        // other tag (such as "loadMore") maps to 5, matching the loadType values the result
        // handlers branch on.
        if (requestCode == 1) {
            if (args.length > 0) {
                if (args[0].equals("refresh")) {
                    //下拉刷新
                    posterPresenter.getCouponData(requestCode, 4, App.loginSmsBean.getUserid(), type, page);
                } else {
                    //上拉加载更多
                    posterPresenter.getCouponData(requestCode, 5, App.loginSmsBean.getUserid(), type, page);
                }
            } else {
                posterPresenter.getCouponData(requestCode, 4, App.loginSmsBean.getUserid(), type, page);
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int loadType) {
        super.onSuccess(requestCode, result, loadType);
        // The result is cast without a check, so for code 1 the presenter must deliver a
        // RequestResultBean whose data is a CouponInfo.
        RequestResultBean requestResultBean = (RequestResultBean) result;
        if (requestCode == 1) {
            List<CouponInfo.ListBean> couponInfoList = ((CouponInfo) requestResultBean.getData()).getList();
            // Type 4 replaces the list and type 5 appends to it; for example, a refresh returning
            // 10 coupons gives 10 rows, and a following load-more of 10 gives 20.
            if (loadType == 4) {//下拉刷新
                listBeans.clear();
            }
            listBeans.addAll(couponInfoList);
            //判断是否有更多数据可以刷新
            showNoMoreData(couponInfoList.size(), loadType);
            //刷新列表并关闭下拉刷新/上拉加载更多控件
            couponAdapter.notifyDataSetChanged();
            // Both finish calls run whichever gesture started the request, so any indicator that
            // is showing is stopped.
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(int requestCode, int errorType, String errorMessage, int loadType) {
        // The page number is rolled back after a failed load-more, so the next attempt asks for
        // the same page again.
        super.onError(requestCode, errorType, errorMessage, loadType);
        // The page > 1 guard keeps the counter from dropping below 1.
        if (requestCode == 1 && loadType == 5 && page > 1) {
            page--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * 判断是否有更多数据可以刷新
     *
     * @param listSize 集合大小
     * @param type     加载类型
     */
    private void showNoMoreData(int listSize, int type) {
        // The parameter type is the load type and hides the coupon-type field of the same name.
        // For a refresh, an empty page swaps the list area for the placeholder layout; for a
        // load-more, an empty page only marks the footer as having no more data. listSize is the
        // size of the new page, not of the whole list.
        if (type == 4) {
            if (listSize == 0) {
                smartRefreshLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                smartRefreshLayout.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
            }
        } else {
            if (listSize == 0) {
                smartRefreshLayout.setNoMoreData(true);//显示没有更多数据
            } else {
                smartRefreshLayout.setNoMoreData(false);//隐藏没有更多数据
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only an item whose use status equals the compared text opens MyAccountActivity, carrying
        // the whole item as the serializable "bean" extra; clicks on other items do nothing.
        if (listBeans.get(position).getUse_status().equals("去使用")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyAccountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", listBeans.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in obtainData, so events stop reaching the fragment once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收兑换成功通知消息
     *
     * @param bundle
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageToUpdate(Bundle bundle) {
        // Delivered on the main thread, so the view calls below are allowed. The method acts only
        // on a bundle whose "type" is "exchangeCode", and only after login and after the list has
        // been built; it resets page to 1 and asks for a refresh, whose onSuccess replaces the
        // list.
        String typeNet = bundle.getString("type");
        if (typeNet != null) {
            if (typeNet.equals("exchangeCode") && App.loginSmsBean != null && listBeans != null) {
                page = 1;
                requestTask(1,"refresh");
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
