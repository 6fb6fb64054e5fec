/*
 * Lists recharge orders, each row showing a package description, amount, order number, status text
 * and color, a time and a pay button. The order status code picks the status text, its color,
 * which timestamp is shown and whether the pay button is visible. The is_app flag is checked
 * afterwards and can override the description and hide the button for orders with is_app 0. Taps
 * on the pay button go to a listener set after construction.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.ChargeBean;
import com.welvato.diy.utils.DateUtils;

import java.util.ArrayList;

public class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordAdapter.HolderView> {

    private ArrayList<ChargeBean.ListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private  View.OnClickListener click;
    private LayoutInflater layoutInflater;

    public RechargeRecordAdapter(Context context, ArrayList<ChargeBean.ListBean> list, View.OnClickListener click){
        this.context=context;
        this.list=list;
        this.click=click;
        this.layoutInflater=LayoutInflater.from(context);
    }
    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_rechargerecord, parent,false);
        HolderView holderView = new HolderView(view);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        final HolderView view=holder;
        ChargeBean.ListBean mEntity = list.get(position);
        String price=mEntity.getOrder_amount();
        // The description joins order_amount and coupon; the is_app check below may replace it
        // with a second wording.
        view.trade_name.setText("充值"+price+"小白豆,赠送"+mEntity.getCoupon()+"小白豆");
        view.price.setText("￥"+mEntity.getOrder_amount());
        view.orderNum.setText(mEntity.getOrder_sn());
        // Status 1 is the only branch that shows the pay button. Statuses 2 and 4 show pay_time, 3
        // shows add_time, and any other value, for example 5, takes the last branch with pay_time.
        if (mEntity.getOrder_status() == 1) {
            view.status.setText("待支付");
            view.status.setTextColor(Color.RED);
            String time=DateUtils.timesTwo(""+mEntity.getPay_time());
            view.time.setText(time);
            view.zhifu.setVisibility(View.VISIBLE);
        } else if (mEntity.getOrder_status() == 2) {
            view.status.setText("支付成功");
            view.status.setTextColor(context.getResources().getColor(R.color.color_4A4A4A));
            String time=DateUtils.timesTwo(""+mEntity.getPay_time());
            view.time.setText(time);
            view.zhifu.setVisibility(View.GONE);

        } else if (mEntity.getOrder_status() == 3) {
            view.status.setText("已取消");
            view.status.setTextColor(context.getResources().getColor(R.color.color_red));
            String time=DateUtils.timesTwo(""+mEntity.getAdd_time());
            view.time.setText(time);
            view.zhifu.setVisibility(View.GONE);

        }else if (mEntity.getOrder_status()==4){
            view.status.setText("已退款");
            view.status.setTextColor(context.getResources().getColor(R.color.color_red));
            String time=DateUtils.timesTwo(""+mEntity.getPay_time());
            view.time.setText(time);
            view.zhifu.setVisibility(View.GONE);

        } else {
            view.status.setText("交易失败");
            view.status.setTextColor(Color.RED);
            view.zhifu.setVisibility(View.GONE);
            String time=DateUtils.timesTwo(""+mEntity.getPay_time());
            view.time.setText(time);
        }
        // The null check means taps made before setOnItemClickListener are ignored.
        view.zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });

        // Runs after the status branches so it overrides them: a status 1 order with is_app 0
        // still hides the pay button.
        if(mEntity.getIs_app()==0){
            view.textView_from.setText(R.string.from_pc);
            //非APP充值的只能看，继续支付就不允许操作了
            view.zhifu.setVisibility(View.GONE);
            view.trade_name.setText("充值"+price+"小白豆,赠送"+mEntity.getCoupon()+"现金券");
        }else {
            // Cleared explicitly, because recycled holders would otherwise keep the earlier row's
            // source text.
            view.textView_from.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class HolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.trade_name)
        public TextView trade_name;
        @BindView(R.id.price)
        public TextView price;
        @BindView(R.id.orderNum)
        public TextView orderNum;
        @BindView(R.id.status)
        public TextView status;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.zhifu)
        public Button zhifu;
        @BindView(R.id.payStatus)
        RelativeLayout payStatus;
        @BindView(R.id.textView_from)
        TextView textView_from;

        public HolderView(View view){
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // RechargeRecordAdapter$HolderView_ViewBinding, which assigns them directly, so they
            // cannot be private.
            ButterKnife.bind(this, view);
                }
    }
}
