/*
 * Lists recharge order records in a RecyclerView. Each row shows the goods name, the amount
 * prefixed by "¥", the order number, a status text and a time. The order status chooses both the
 * label and which timestamp is shown: statuses 1 and 3 use add_time, and statuses 2 and 4 use
 * pay_time. The chosen timestamp is turned into a string and formatted by DateUtils.timesTwo.
 */
package com.welvato.diy.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.ChargeBean;
import com.welvato.diy.utils.DateUtils;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ChargeBean.ListBean> list;


    public MyAdapter(Context context, List<ChargeBean.ListBean> listBean) {
        mContext = context;
        list = listBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_rechargerecord, parent, false);
        return new MyAdapter.DemoViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChargeBean.ListBean chargeBean = list.get(position);
        MyAdapter.DemoViewHolder mHeroViewHolder = (MyAdapter.DemoViewHolder) holder;
        mHeroViewHolder.trade_name.setText(chargeBean.getGoods_name());
        mHeroViewHolder.price.setText("¥" + chargeBean.getOrder_amount());
        mHeroViewHolder.orderNum.setText(chargeBean.getOrder_sn());
        // INVISIBLE hides the channel text but keeps its space in the layout.
        mHeroViewHolder.textView_from.setVisibility(View.INVISIBLE);

        // Any other status leaves the status and time text unchanged, so a recycled holder keeps
        // what it showed before.
        switch (chargeBean.getOrder_status()) {
            case 1:
                mHeroViewHolder.status.setText("待支付");
                // Prefixing "" turns the timestamp into a string whatever its type, because
                // timesTwo is given a String.
                String year1 = "" + chargeBean.getAdd_time();
                String time1 = DateUtils.timesTwo(year1);
                mHeroViewHolder.time.setText(time1);
                break;
            case 2:
                mHeroViewHolder.status.setText("支付成功");
                String year2 = "" + chargeBean.getPay_time();
                String time2 = DateUtils.timesTwo(year2);
                mHeroViewHolder.time.setText(time2);
                break;
            // Status 3 falls back to add_time, like status 1.
            case 3:
                mHeroViewHolder.status.setText("已取消");
                String year3 = "" + chargeBean.getAdd_time();
                String time3 = DateUtils.timesTwo(year3);
                mHeroViewHolder.time.setText(time3);
                break;
            case 4:
                mHeroViewHolder.status.setText("已退款");
                String year4 = "" + chargeBean.getPay_time();
                String time4 = DateUtils.timesTwo(year4);
                mHeroViewHolder.time.setText(time4);
                break;
            default:

                break;
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the six row views, looked up once when the holder is created.
     */
    private class DemoViewHolder extends RecyclerView.ViewHolder {


        TextView trade_name;
        TextView price;
        TextView orderNum;
        TextView status;
        TextView time;
        TextView textView_from;//充值渠道

        DemoViewHolder(View itemView) {
            super(itemView);
            trade_name = (TextView) itemView.findViewById(R.id.trade_name);
            price = (TextView) itemView.findViewById(R.id.price);
            orderNum = (TextView) itemView.findViewById(R.id.orderNum);
            status = (TextView) itemView.findViewById(R.id.status);
            time = (TextView) itemView.findViewById(R.id.time);
            textView_from = (TextView) itemView.findViewById(R.id.textView_from);

        }
    }
}
