/*
 * Shows VIP recharge options with name, amount and description, highlighting the row whose
 * position equals status. setStatus stores the index and rebinds every row. convert compares each
 * row's position with it: the chosen row gets light text, the selected shape and a visible
 * description, and every other row gets grey text, the default shape and a hidden description.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.VipRechargeModelBean;

import java.util.List;

public class VipNewAdapter extends BaseQuickAdapter<VipRechargeModelBean.ListBean,BaseViewHolder> {

    /**
     * Position of the highlighted row, 0 by default so the first option starts selected; it isn't
     * range-checked, and a value past the end highlights no row.
     */
    private int status = 0;
    private Context context;

    public VipNewAdapter(int layoutResId, @Nullable List<VipRechargeModelBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setStatus(int status){
        this.status = status;
        notifyDataSetChanged();
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipRechargeModelBean.ListBean item) {
        TextView textView_price = helper.getView(R.id.textView_price);
        TextView textView_name = helper.getView(R.id.textView_name);
        TextView textView_unit = helper.getView(R.id.price_tag);
        TextView descText = helper.getView(R.id.desc_text);
        RelativeLayout descLayout = helper.getView(R.id.desc_layout);
        ImageView coverImg = helper.getView(R.id.cover_vip);


        textView_name.setText(item.getName());
        textView_price.setText(item.getMoney());

        // A null description leaves descText as it was.
        if (item.getDesc() != null){
            descText.setText(item.getDesc());
        }

        // Both branches set every styled view, so a recycled row never keeps the other state's
        // look.
        if (status == helper.getPosition()){
            textView_name.setTextColor(context.getResources().getColor(R.color.color_9bebdb));
            textView_price.setTextColor(context.getResources().getColor(R.color.white));
            textView_unit.setTextColor(context.getResources().getColor(R.color.white));
            coverImg.setImageResource(R.drawable.shape_vip_xz_shape);
            descLayout.setVisibility(View.VISIBLE);
        }else{
            textView_name.setTextColor(context.getResources().getColor(R.color.color_888888));
            textView_price.setTextColor(context.getResources().getColor(R.color.color_888888));
            textView_unit.setTextColor(context.getResources().getColor(R.color.color_888888));
            coverImg.setImageResource(R.drawable.shape_vip_de_shape);
            descLayout.setVisibility(View.GONE);
        }
    }
}
