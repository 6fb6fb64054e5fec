/*
 * Shows a list of expense records in a RecyclerView, one row per entry of the list passed in. Rows
 * are inflated from one layout and bound through the nested holder, whose fields are filled by the
 * generated binding class. Binding copies the record's name, amount, formatted pay time, origin
 * and payment kind into those views. The adapter reads the caller's list directly, so the caller
 * must notify it after changing that list.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.ExpenseBean;
import com.welvato.diy.utils.DateUtils;

import java.util.ArrayList;

public class ExpensesRecordAdapter extends RecyclerView.Adapter<ExpensesRecordAdapter.HolderView> {


    private Context context;
    /**
     * This is the caller's own list, so its current size is always the item count.
     */
    private ArrayList<ExpenseBean.ListBean> list;

    public ExpensesRecordAdapter(Context context, ArrayList<ExpenseBean.ListBean> list) {

        this.context = context;
        this.list = list;
    }


    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the row, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_accountdetails, parent, false);
        HolderView hold = new HolderView(view);

        return hold;

    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {

        ExpenseBean.ListBean listBean = list.get(position);  //位置

        holder.trade_name.setText(listBean.getGoods_name());  //交易类型
        String order_amount = listBean.getOrder_amount();

        holder.textView_charge.setText(order_amount);

        // Concatenating with an empty string turns the pay time into text, whatever its type,
        // before DateUtils formats it.
        String s = DateUtils.timesTwo("" + listBean.getPay_time());       //日期

        holder.time.setText(s);      //时间

        // Both branches set the text, including the empty one, so a recycled row never keeps the
        // origin label of its previous record.
        if (listBean.getIs_app() == 0) {
            holder.textView_from.setText(R.string.from_pc);
        } else {
            holder.textView_from.setText("");
        }

        // A pay type equal to 10 hides the gold block and shows a fixed voucher label in orange.
        // Any other value restores the gold block and hides the label, which recycled holders
        // need.
        if (listBean.getPay_type()== 10F) {

            holder.ll_golds.setVisibility(View.GONE);
            holder.tv_voucher.setVisibility(View.VISIBLE);
            holder.tv_voucher.setText("视频券支付");
            holder.tv_voucher.setTextColor(Color.parseColor("#ff9000"));


        } else {
            holder.ll_golds.setVisibility(View.VISIBLE);
            holder.tv_voucher.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply the row positions.
        return position;
    }

    /**
     * The fields are public or package-visible so the generated binding class can assign them.
     */
    class HolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.trade_name)
        public TextView trade_name;     //充值类型；
        @BindView(R.id.chongzhiTxt)
        public TextView textView_charge;    //充值金额
        @BindView(R.id.time)
        public TextView time;                //充值日期
        @BindView(R.id.textView_from)
        TextView textView_from;

        @BindView(R.id.ll_golds)
        LinearLayout ll_golds;

        @BindView(R.id.tv_voucher)
        TextView tv_voucher;


        public HolderView(View itemView) {
            super(itemView);


            ButterKnife.bind(this, itemView);

        }
    }

}
