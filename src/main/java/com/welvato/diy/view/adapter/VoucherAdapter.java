/*
 * Fills each coupon row of a BaseQuickAdapter list with the coupon's title, its amount and its end
 * date. The text comes from format strings in the app resources, read through the context passed
 * at construction.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.CouponBean;
import com.welvato.diy.utils.DateUtils;

import java.util.List;

public class VoucherAdapter extends BaseQuickAdapter<CouponBean.ListBean,BaseViewHolder> {

    private Context context;
    public VoucherAdapter(int layoutResId, @Nullable List<CouponBean.ListBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.ListBean item) {

        TextView mTextViewVoucher = helper.getView(R.id.voucher_adapter_item_text);
        TextView mTextViewTime = helper.getView(R.id.voucher_time);
        // The voucher_number string takes two arguments in this order: the title, then the value
        // from getXd.
        mTextViewVoucher.setText(String.format(context.getResources().getString(R.string.voucher_number),item.getTitle(),item.getXd()));
        DateUtils.timetodate(String.valueOf(item.getC_time()));
        // The end timestamp is turned into text first because DateUtils.timetodate takes a String.
        // The result fills the single argument of voucher_time.
        String endTime = DateUtils.timetodate(String.valueOf(item.getE_time()));
        mTextViewTime.setText(String.format(context.getResources().getString(R.string.voucher_time),endTime));
    }
}
