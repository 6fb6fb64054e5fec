/*
 * Adapts recharge packages for an AdapterView, one row per MoneyBean, using a different layout
 * from MyAccountAdapter. Each row shows a bonus label, the price prefixed by "￥" and the amount
 * with its currency. The row at clickTemp gets the selected background image and every other row
 * gets the unselected one. Rows reuse a HolderView stored in the view's tag.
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
import com.welvato.diy.callback.OnBackStringListen;
import com.welvato.diy.model.bean.MoneyListBean;

import java.util.ArrayList;

public class MyAccountWorkAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MoneyListBean.MoneyBean> lists;
    private OnBackStringListen onBackStringListen;
    /**
     * Index of the selected package, starting at the first one; changing it does not redraw the
     * list by itself.
     */
    private int clickTemp = 0;

    public void setClickTemp(int clickTemp) {
        this.clickTemp = clickTemp;
    }

    public int getClickTemp() {
        return clickTemp;
    }

    public MyAccountWorkAdapter(Context context, ArrayList<MoneyListBean.MoneyBean> mlists,
                                OnBackStringListen onBackStringListen) {
        this.context = context;
        this.lists = mlists;
        this.onBackStringListen = onBackStringListen ;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HolderView holderView;
        // A new row stores its HolderView as the tag; a recycled row reads the holder back from
        // that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cy_adapter_myworkaccount, parent, false);
            holderView =new HolderView(convertView) ;
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }


        MoneyListBean.MoneyBean moneyBean = lists.get(position);
        String donation = moneyBean.getDonation();
        // A donation that parses to zero, e.g. "0.0", shows "无赠送"; a null or non-numeric value
        // throws.
        if (Float.parseFloat(donation) == 0) {
            holderView.textView_bonus.setText("无赠送");
        } else {
            String bonus = "赠送" + donation +"小白豆";
            holderView.textView_bonus.setText(bonus);

        }
        String price = "￥"+moneyBean.getMoney();
        holderView.textView_price.setText(price);
        // The empty string forces string concatenation, so "30" and the currency are joined with
        // no space.
        holderView.moneyText.setText(moneyBean.getMoney()+""+moneyBean.getCurrency());

        // Both branches set the background, so a reused row never keeps a stale selection.
        if (clickTemp==position){
            holderView.rl_all.setBackgroundResource(R.mipmap.vip_bj_price);
        }else {
            holderView.rl_all.setBackgroundResource(R.mipmap.vip_bj_price_no_select);
        }


        return convertView;
    }

    class HolderView {
        @BindView(R.id.tv_bonus)
        TextView textView_bonus;//赠送
        @BindView(R.id.tv_price)
        TextView textView_price;//价格
        @BindView(R.id.moneyTxt)
        TextView moneyText;//充值点
        @BindView(R.id.rl_all)
        RelativeLayout rl_all;

        public HolderView(View view){
            ButterKnife.bind(this,view);
        }

    }

}
