/*
 * Adapts a list of recharge packages for an AdapterView, one inflated row per MoneyBean. Each row
 * shows the amount with its currency, a bonus label, the price prefixed by "￥" and a recommended
 * badge. clickTemp holds the selected index, and getView draws that row with the yellow outline
 * and every other row with the white one. Rows reuse a HolderView kept as the view's tag, and its
 * fields are filled through the matching ViewBinding class.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnBackStringListen;
import com.welvato.diy.model.bean.MoneyListBean;

import java.util.ArrayList;

public class MyAccountAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MoneyListBean.MoneyBean> lists;
    private OnBackStringListen onBackStringListen;
    /**
     * Starts at 0, so the first package is shown as selected; the setter does not refresh the
     * list, so the caller has to trigger a redraw.
     */
    private int clickTemp = 0;

    public void setClickTemp(int clickTemp) {
        this.clickTemp = clickTemp;
    }

    public int getClickTemp() {
        return clickTemp;
    }

    public MyAccountAdapter(Context context, ArrayList<MoneyListBean.MoneyBean> mlists,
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
        // A fresh row gets a new HolderView stored as its tag; a recycled row takes its holder
        // back from the tag instead of looking up views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cy_adapter_myaccount_horizontal, parent, false);
            holderView =new HolderView(convertView) ;
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Both branches set a background, so a recycled row cannot keep the highlight of the row
        // it showed before.
        if (clickTemp==position){
            holderView.parentLay.setBackgroundResource(R.drawable.lauout_kongxin_ffdd00);
        }else {
            holderView.parentLay.setBackgroundResource(R.drawable.lauout_kongxin_ffffff);
        }

        MoneyListBean.MoneyBean moneyBean = lists.get(position);
        // The amount and currency are joined with no space, e.g. "30" and a currency string give
        // "30" directly followed by that string.
        String gold_price = moneyBean.getMoney() + moneyBean.getCurrency();
        holderView.textView_gold_price.setText(gold_price);
        String donation = moneyBean.getDonation();
        // Any value that parses to zero, such as "0" or "0.00", counts as no bonus; a null or
        // non-numeric donation throws here. "10" gives "赠送10小白豆" in orange.
        if (Float.parseFloat(donation) == 0) {
            holderView.textView_bonus.setText("无赠送");
            holderView.textView_bonus.setTextColor(Color.rgb(0x66,0x66,0x66));
            holderView.textView_bonus.setBackgroundResource(R.drawable.bg_textview_f4f4f4);
        } else {
            String bonus = "赠送" + donation +"小白豆";
            holderView.textView_bonus.setText(bonus);
            holderView.textView_bonus.setTextColor(Color.rgb(255,144,0));
            holderView.textView_bonus.setBackgroundResource(R.drawable.bg_textview_fff8ee);

        }
        String price = "￥"+moneyBean.getMoney();
        holderView.textView_price.setText(price);

        // getCurrent must be non-null; only the value "1" makes the badge visible.
        if(lists.get(position).getCurrent().equals("1")){
            holderView.imageView_recommand.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class HolderView {
        @BindView(R.id.tv_bonus)
        TextView textView_bonus;//赠送
        @BindView(R.id.tv_price)
        TextView textView_price;//价格
        @BindView(R.id.tv_gold_price)
        TextView textView_gold_price;//小白豆价格
        @BindView(R.id.parentLay)
        ConstraintLayout parentLay;
        @BindView(R.id.imageView_recommand)
        ImageView imageView_recommand;

        public HolderView(View view){
            ButterKnife.bind(this,view);
        }

    }

}
