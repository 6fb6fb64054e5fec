/*
 * Shows a list of style choices with a tag on one row; setPositon moves the tag to another index
 * and redraws the whole list.
 */
package com.welvato.diy.ai.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.ai.bean.AiStyle;

import java.util.List;

public class AiStyleAdapter extends BaseQuickAdapter<AiStyle, BaseViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first row carries the tag before setPositon is ever called.
     */
    private int positon;
    public void setPositon(int positon) {
        this.positon = positon;
        notifyDataSetChanged();
    }

    public AiStyleAdapter(int layoutResId, @Nullable List<AiStyle> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AiStyle item) {
        ImageView selected_tag = helper.getView(R.id.selected_tag);
        ImageView style_cover = helper.getView(R.id.style_cover);
        TextView style_name = helper.getView(R.id.style_name);
        // Only the row whose holder position equals the stored index shows the tag; all others
        // hide it, which also clears the tag from recycled rows.
        if (positon == helper.getPosition()){
            selected_tag.setVisibility(View.VISIBLE);
        }else {
            selected_tag.setVisibility(View.GONE);
        }

        style_name.setText(item.getStyle());
        // The path string is parsed as an int resource id, so a non-numeric path throws
        // NumberFormatException; loading uses the base adapter's mContext.
        Glide.with(mContext).load(Integer.valueOf(item.getPath())).into(style_cover);

    }
}
