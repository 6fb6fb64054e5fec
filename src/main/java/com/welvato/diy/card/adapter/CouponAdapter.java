/*
 * Binds coupon entries to list rows and draws every row in one of two styles. The style is picked
 * by one shared status for the whole list, not by anything in the coupon itself. With status 0 a
 * row gets the active background, red text and a remaining-days line, computed from the coupon's
 * end time against a timestamp taken when the adapter was built. Any other status greys the row
 * out and hides that line. Calling setStatus restyles all rows at once.
 */
package com.welvato.diy.card.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.card.bean.MyCouponInfo;
import com.welvato.diy.utils.DateUtils;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<MyCouponInfo.ListsBean, BaseViewHolder> {
    /**
     * Applies to every row at once. Only 0 gives the active style; 1 and 2 both fall into the grey
     * branch.
     */
    private int status = 0; // 0 待使用 1 已使用  2 已过期
    /**
     * Taken once in the constructor, so the remaining-days figure is measured from when the
     * adapter was created, not from when each row is drawn.
     */
    private long currentTime;
    private Context context;
    public CouponAdapter(int layoutResId, @Nullable List<MyCouponInfo.ListsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        currentTime = System.currentTimeMillis() / 1000;
    }

    public void setStatus(int status) {
        this.status = status;
        // Redraws all rows, because convert picks its styling from this field and not from the row
        // data.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyCouponInfo.ListsBean listsBean) {
        RelativeLayout relayoutConput = baseViewHolder.getView(R.id.coupon_adapter_item_bg);
        TextView amountText = baseViewHolder.getView(R.id.adapter_coupon_price_text);
        TextView titleText = baseViewHolder.getView(R.id.coupon_yhq_text);
        TextView limitTimeText = baseViewHolder.getView(R.id.coupon_use_time);
        TextView toUseText = baseViewHolder.getView(R.id.coupon_to_use_text);
        TextView attrText = baseViewHolder.getView(R.id.coupon_desc_text);
        amountText.setText(listsBean.getAmount());
        titleText.setText(listsBean.getTitle());
        attrText.setText(listsBean.getAttr());
        if(status == 0){
            relayoutConput.setBackgroundResource(R.mipmap.coupon_use_img);
            limitTimeText.setVisibility(View.VISIBLE);
            // The construction time and this end time are both passed to DateUtils.days as
            // strings, and the result is the day count put into the coupon_end_time_text format.
            long currentLongTime = listsBean.getEnd_time();
            int surplusDay = DateUtils.days(currentTime +"", currentLongTime +"");
            limitTimeText.setText(String.format(context.getResources().getString(R.string.coupon_end_time_text), surplusDay));
            amountText.setTextColor(context.getResources().getColor(R.color.color_ff1d20));
            titleText.setTextColor(context.getResources().getColor(R.color.color_ff1d20));
            toUseText.setTextColor(context.getResources().getColor(R.color.color_ff1d20));
            attrText.setTextColor(context.getResources().getColor(R.color.color_ea8b69));
            toUseText.setBackgroundResource(R.mipmap.coupon_to_use_bg);
        }else{
            relayoutConput.setBackgroundResource(R.mipmap.coupon_have_used_img);
            limitTimeText.setVisibility(View.GONE);
            amountText.setTextColor(context.getResources().getColor(R.color.colco_999999));
            titleText.setTextColor(context.getResources().getColor(R.color.colco_999999));
            toUseText.setTextColor(context.getResources().getColor(R.color.colco_999999));
            attrText.setTextColor(context.getResources().getColor(R.color.colco_999999));
            toUseText.setBackgroundResource(R.mipmap.coupon_have_use_bg);
        }
    }
}
