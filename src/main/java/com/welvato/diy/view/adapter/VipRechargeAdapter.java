/*
 * Backs a list of VIP recharge options for an AdapterView, one row per ListBean with name and
 * price, and draws the row at clickTemp on the selected background. getView reuses convert views
 * with a HolderView kept in the view tag. ButterKnife fills that holder's fields through
 * VipRechargeAdapter$HolderView_ViewBinding.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.VipRechargeModelBean;

import java.util.List;

public class VipRechargeAdapter extends BaseAdapter {

    private Context context;

    private List<VipRechargeModelBean.ListBean> lists;

    /**
     * Selected position, 0 at start; setClickTemp only stores it, so the caller must call
     * notifyDataSetChanged for rows to redraw.
     */
    private int clickTemp = 0;

    public VipRechargeAdapter(Context context, List<VipRechargeModelBean.ListBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setClickTemp(int clickTemp) {
        this.clickTemp = clickTemp;
    }

    public int getClickTemp() {
        return clickTemp;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView;
        // A row is inflated only when there is no view to reuse; its holder goes into the tag so
        // that reuse skips the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cy_adapter_vip_recharge, viewGroup, false);
            holderView = new HolderView(view);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }

        holderView.textView_name.setText(lists.get(i).getName());
        // Price text is the leading sign, then money and currency joined with no spaces.
        holderView.textView_price.setText("\uffe5" + lists.get(i).getMoney() + lists.get(i).getCurrency());

        // Both backgrounds are set explicitly because a reused row may carry the other one.
        if (clickTemp == i){
            holderView.relativeLayout_vip.setBackgroundResource(R.mipmap.vip_bj_price);
        }else{
            holderView.relativeLayout_vip.setBackgroundResource(R.mipmap.vip_bj_price_no_select);
        }

        return view;
    }


    class HolderView {
        @BindView(R.id.textView_price)
        TextView textView_price;//价钱
        @BindView(R.id.textView_name)
        TextView textView_name;//名称
        @BindView(R.id.relativeLayout_vip)
        RelativeLayout relativeLayout_vip;


        public HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
