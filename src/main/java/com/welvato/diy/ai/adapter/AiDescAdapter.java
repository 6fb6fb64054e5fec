/*
 * Shows a list of description tags whose colours follow each item's selected flag while multiple
 * selection is on; with it off, every tag gets the same colour and background whatever its flag.
 * The selection lives on the AiDesc items themselves and is flipped by setPositon, which then
 * redraws the whole list.
 */
package com.welvato.diy.ai.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.ai.bean.AiDesc;

import java.util.List;

public class AiDescAdapter extends BaseQuickAdapter<AiDesc, BaseViewHolder> {
    private Context context;
    /**
     * Starts true, so tags reflect their selected flags until setMultiple(false) is called.
     */
    private boolean isMultiple = true;
    public AiDescAdapter(int layoutResId, @Nullable List<AiDesc> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    //是否选择多个
    public void setMultiple(boolean multiple) {
        // Only stores the flag; rows change at their next bind, so the caller has to refresh the
        // list for the new mode to appear.
        isMultiple = multiple;
    }

    /**
     * Flips the selected flag of the item at that index and rebinds every row; calling it twice
     * with the same index returns the item to unselected, and an index outside the data list
     * throws from List.get.
     */
    public void setPositon(int positon) {
        AiDesc aiDesc = this.getData().get(positon);
        aiDesc.setSelected(!aiDesc.isSelected());
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AiDesc item) {
        TextView ai_desc_text = helper.getView(R.id.ai_desc_text);
        RelativeLayout ai_desc_bg = helper.getView(R.id.ai_desc_bg);

        ai_desc_text.setText(item.getDesc());

        if (isMultiple){
            if (item.isSelected()){
                ai_desc_text.setTextColor(context.getResources().getColor(R.color.white));
                ai_desc_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_home_tag_adapter));
            }else {
                ai_desc_text.setTextColor(context.getResources().getColor(R.color.color_888888));
                ai_desc_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_home_tag_adapter_gray_ai_de));
            }
        }else {
            // In single mode selected and unselected tags look the same.
            ai_desc_text.setTextColor(context.getResources().getColor(R.color.color_b2b2b2));
            ai_desc_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_home_tag_adapter_xuanzhong));

        }
    }
}
