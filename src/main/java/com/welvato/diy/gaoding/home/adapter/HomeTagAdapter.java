/*
 * Renders a row of topic tags where the tag at one stored position is drawn as selected, with
 * white text on one background shape, and every other tag gets gray text on a gray shape.
 * setSelected stores the position and rebinds the rows so the highlight moves.
 */
package com.welvato.diy.gaoding.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.gaoding.home.bean.HomeSmallTopic;

import java.util.List;

public class HomeTagAdapter extends BaseQuickAdapter<HomeSmallTopic,BaseViewHolder> {

    /**
     * Position of the highlighted tag. It starts at 0, so the first row is highlighted until
     * setSelected is called.
     */
    private int selected = 0;

    private Context context;

    public HomeTagAdapter(Context mContext,int layoutResId, @Nullable List<HomeSmallTopic> data) {
        super(layoutResId, data);
        context = mContext;
    }

    public void setSelected(int index) {
        this.selected = index;
        // A full rebind is needed so the row that was highlighted before is redrawn gray, not only
        // the newly chosen row.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSmallTopic item) {
        TextView tag_text = (TextView) helper.getView(R.id.tag_text);
        RelativeLayout tag_bg = (RelativeLayout) helper.getView(R.id.tag_bg);
        tag_text.setText(item.getName());
        // Both branches set the text color and the background because recycled views keep the
        // style of their last bind.
        if (selected == helper.getPosition()){
            tag_text.setTextColor(context.getResources().getColor(R.color.white));
            tag_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_home_tag_adapter));
        } else {
            tag_text.setTextColor(context.getResources().getColor(R.color.color_888888));
            tag_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_home_tag_adapter_gray));
        }
    }
}
