/*
 * Feeds a list of VIP recharge options to a ListView-style widget, one row per ListBean, showing
 * its name, money and description. getView reuses recycled rows through a HolderView kept in each
 * row's tag. It paints the row whose position equals clickTemp in highlight colours and every
 * other row in grey. The selected index is shared state that callers change through setClickTemp.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.VipRechargeModelBean;

import java.util.List;

/**
 * vip订阅页面适配器
 * */

public class VipSubscriptionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so getCount and getView always read the caller's current list.
     */
    private List<VipRechargeModelBean.ListBean> lists;
    //数组clickTemp的索引号 对应lists的position
    private int clickTemp = 0;

    public VipSubscriptionAdapter(Context context, List<VipRechargeModelBean.ListBean> lists){
        this.context = context;
        this.lists = lists;
    }

    //刷新标志的函数
    public void setClickTemp(int clickTemp) {
        // This only stores the index, and rows change colour the next time getView runs for them.
        // The default of 0 highlights the first row until this is called.
        this.clickTemp = clickTemp;
    }

    public int getClickTemp(){
        return clickTemp;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HolderView holderView = null;
        // A row is inflated only when no recycled view is offered. Its HolderView is stored as the
        // tag so that later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cy_adapter_vip_subscription, parent, false);
            holderView = new HolderView(convertView);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }

        holderView.textView_name.setText(lists.get(position).getName());
        holderView.textView_price.setText(lists.get(position).getMoney());
        //设置字体颜色
        if (clickTemp == position) {
            // For example, with clickTemp 2 only the third row gets the color_9bebdb name and
            // white price and tag text.
            holderView.textView_name.setTextColor(context.getResources().getColor(R.color.color_9bebdb));
            holderView.textView_price.setTextColor(context.getResources().getColor(R.color.white));
            holderView.price_tag.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Both branches set all three colours because a recycled row may still carry the
            // highlight of the row it showed before.
            holderView.textView_name.setTextColor(context.getResources().getColor(R.color.color_888888));
            holderView.textView_price.setTextColor(context.getResources().getColor(R.color.color_888888));
            holderView.price_tag.setTextColor(context.getResources().getColor(R.color.color_888888));
        }
        // A null description becomes an empty string, so a reused row does not keep the previous
        // row's text.
        holderView.tv_vip_xsms.setText(lists.get(position).getDesc()!=null ? lists.get(position).getDesc() : "");
        return convertView;
    }

    class HolderView{
        public HolderView(View view){
            // Fills the annotated fields from view, and throws if any listed id is missing from
            // the row.
            ButterKnife.bind(this,view);
        }

        @BindView(R.id.textView_price)
        TextView textView_price;
        @BindView(R.id.textView_name)
        TextView textView_name;
        @BindView(R.id.relativeLayout_vip)
        ConstraintLayout vip_item_cover;//背景布局
        @BindView(R.id.tv_vip_xsms)
        TextView tv_vip_xsms; //标题下方的显示描述
        @BindView(R.id.original_price_text)
        TextView original_price_text; //原价tag描述
        @BindView(R.id.price_tag)
        TextView price_tag;
    }

}
