/*
 * Lists coupon entries, one row per CouponInfo.ListBean. Each bind writes the bean's price,
 * conditions, expiry date, deduction text and scope name into the holder's TextViews. It dims the
 * use-status, unit and price views for two particular status values, and makes the use-status
 * label report its position to the listener given in the constructor. The holder's views are
 * filled in by ButterKnife through CouponAdapter$CouponViewHolder_ViewBinding.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.CouponInfo;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CouponInfo.ListBean> listBeans;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public CouponAdapter(Context context, List<CouponInfo.ListBean> listBeans,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.listBeans = listBeans;
        this.onItemClickListener=onItemClickListener;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.items_fragment_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        CouponInfo.ListBean listBean = listBeans.get(position);
        // getUse_status must not be null, or equals throws. Either of the two status strings sets
        // alpha to 0.5; otherwise alpha goes back to 1, since a recycled holder may still be
        // dimmed from an earlier row.
        if (listBean.getUse_status().equals("已过期") || listBean.getUse_status().equals("已使用")) {
            couponViewHolder.textView_use.setAlpha(0.5f);
            couponViewHolder.textView_unit.setAlpha(0.5f);
            couponViewHolder.textView_price.setAlpha(0.5f);
        } else {
            couponViewHolder.textView_use.setAlpha(1f);
            couponViewHolder.textView_unit.setAlpha(1f);
            couponViewHolder.textView_price.setAlpha(1f);
        }
        couponViewHolder.textView_use.setText(listBean.getUse_status());
        couponViewHolder.textView_price.setText(listBean.getPrice());
        couponViewHolder.textView_use.setText(listBean.getUse_status());
        couponViewHolder.textView_price.setText(listBean.getPrice());
        couponViewHolder.textView_condition.setText(listBean.getDescribes());
        couponViewHolder.textView_deadline.setText(listBean.getExpire_date());
        couponViewHolder.textView_value.setText(listBean.getDeduction_describe());
        couponViewHolder.textView_coupon_use_range.setText(listBean.getUse_scope_name());
        // Only taps on textView_use are reported, and the position is captured at bind time.
        couponViewHolder.textView_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list given at construction.
        return listBeans.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_unit)
        TextView textView_unit;
        @BindView(R.id.textView_price)
        TextView textView_price;
        @BindView(R.id.textView_condition)
        TextView textView_condition;
        @BindView(R.id.textView_coupon_use_range)
        TextView textView_coupon_use_range;
        @BindView(R.id.textView_deadline)
        TextView textView_deadline;
        @BindView(R.id.textView_use)
        TextView textView_use;
        @BindView(R.id.textView_value)
        TextView textView_value;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
