/*
 * Shows the logged-in user's vouchers in a vertical list. obtainData builds the presenter, the
 * adapter and the list, with a no-data view while there are no items. initEvent then starts
 * request 1, onRequestData turns it into a getMyVoucher call for the current user id, and
 * onSuccess fills the adapter from the reply. The back button closes the screen.
 */
package com.welvato.diy.view.activityzhangu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.CouponBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.VoucherAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class VoucherMainActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.voucher_list_view)
    RecyclerView voucherListView;
    private PosterPresenter posterPresenter;
    private VoucherAdapter voucherAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_voucher_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        // Starts with an empty list, so nothing is drawn until a successful reply arrives.
        voucherAdapter = new VoucherAdapter(R.layout.voucher_adapter_item_layout, new ArrayList<>(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        voucherListView.setLayoutManager(layoutManager);
        voucherListView.setAdapter(voucherAdapter);
        setEmptyView();
    }

    private void setEmptyView() {
        // Attaches the no-data layout, stretched to fill the list, only when the adapter holds no
        // items.
        if (voucherAdapter.getData().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.list_no_data_layout, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            voucherAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void initEvent() {
        requestTask(1);
    }

    @Override
    public void onRequestData(int requestType, String... params) {
        if (requestType == 1) {
            // Passes requestType along, matching the requestType == 1 branch in onSuccess.
            posterPresenter.getMyVoucher(App.loginSmsBean.getUserid(), requestType, 4);
        }
    }

    @Override
    public void onSuccess(int requestType, Object cls, int id) {
        super.onSuccess(requestType, cls, id);
        RequestResultBean requestResultBean = (RequestResultBean) cls;
        // Any nonzero error code leaves the list as it was, so the no-data view stays if nothing
        // was loaded before.
        if (requestResultBean.getError() != 0) {
            return;
        }
        if (requestType == 1) {
            // getData is written to JSON and parsed back as a CouponBean, which turns whatever
            // structure it holds into the typed bean whose list feeds the adapter.
            String json = new Gson().toJson(requestResultBean.getData());
            Type objectType = new TypeToken<CouponBean>() {
            }.getType();
            CouponBean couponBean = new Gson().fromJson(json, objectType);
            voucherAdapter.setNewData(couponBean.getList());
        }
    }

    @OnClick(R.id.return_btn)
    public void onViewClicked() {
        finish();
    }
}
