/*
 * Draws the category list of a template picker, in which one stored position is the selected
 * category. setStatus records that position and rebinds every row. convert then styles each row as
 * selected or unselected and picks its icon by comparing the item name against a fixed set of
 * category names, with one drawable set for the selected row and another for the rest.
 */
package com.welvato.diy.gaoding.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.gaoding.home.bean.BigTopicModel;

import java.util.List;

public class TemplateClassificationAdapter extends BaseQuickAdapter<BigTopicModel, BaseViewHolder> {

    private Context context;

    /**
     * Position of the selected row. It is 0 by default, so the first category starts highlighted.
     */
    private int status = 0;

    public TemplateClassificationAdapter(Context mContext, int layoutResId, @Nullable List<BigTopicModel> data) {
        super(layoutResId, data);
        this.context = mContext;
    }

    public void setStatus(int select){
        status = select;
        // Rebinding all rows lets the previous selection lose its white text, its marker and its
        // selected icon.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BigTopicModel item) {
        TextView text = (TextView) helper.getView(R.id.text);
        ImageView image = (ImageView) helper.getView(R.id.image);
        // Indicator view that is visible only on the selected row.
        ImageView scroll_tag = (ImageView) helper. getView(R.id.scroll_tag);
        text.setText(item.getName());
        // status is compared with the holder position, so it must be a position in this adapter's
        // list.
        if (status == helper.getPosition()) {
            text.setTextColor(context.getResources().getColor(R.color.white));
            scroll_tag.setVisibility(View.VISIBLE);
            // Names are checked one by one in a fixed order, and equalsIgnoreCase only makes a
            // difference for Latin letters such as those in 相册MV. A name outside the list sets no
            // image, so a recycled row keeps the icon it last showed. getName must not return
            // null, because each comparison calls a method on it.
            if (item.getName().equalsIgnoreCase("精选")) {
                image.setImageResource(R.drawable.tuijian_xz);
            } else if (item.getName().equalsIgnoreCase("宣传片")) {
                image.setImageResource(R.drawable.xcp_xz);
            } else if (item.getName().equalsIgnoreCase("朋友圈")) {
                image.setImageResource(R.drawable.pyq_xz);
            } else if (item.getName().equalsIgnoreCase("营销卖货")) {
                image.setImageResource(R.drawable.yxtg_xz);
            } else if (item.getName().equalsIgnoreCase("相册MV")) {
                image.setImageResource(R.drawable.xe_xz);
            } else if (item.getName().equalsIgnoreCase("企业办公")) {
                image.setImageResource(R.drawable.qybg_xz);
            } else if (item.getName().equalsIgnoreCase("活动视频")) {
                image.setImageResource(R.drawable.hdsp_xz);
            } else if (item.getName().equalsIgnoreCase("培训教育")) {
                image.setImageResource(R.drawable.jypx_xz);
            } else if (item.getName().equalsIgnoreCase("美容美妆")) {
                image.setImageResource(R.drawable.mzmy_xz);
            } else if (item.getName().equalsIgnoreCase("金融保险")) {
                image.setImageResource(R.drawable.jrbx_xz);
            } else if (item.getName().equalsIgnoreCase("健身瘦身")) {
                image.setImageResource(R.drawable.js_xz);
            } else if (item.getName().equalsIgnoreCase("餐饮酒店")) {
                image.setImageResource(R.drawable.cyms_xz);
            } else if (item.getName().equalsIgnoreCase("新媒体")) {
                image.setImageResource(R.drawable.shejiao_xz);
            } else if (item.getName().equalsIgnoreCase("地产家居")) {
                image.setImageResource(R.drawable.dcjj_de);
            }
        } else {
            // Unselected rows get gray text, a hidden marker and the second icon set, checked
            // against the same names in the same order as the selected branch.
            text.setTextColor(context.getResources().getColor(R.color.color_686868));
            scroll_tag.setVisibility(View.GONE);
            if (item.getName().equalsIgnoreCase("精选")) {
                image.setImageResource(R.drawable.tuijian_de);
            } else if (item.getName().equalsIgnoreCase("宣传片")) {
                image.setImageResource(R.drawable.xcp_de);
            } else if (item.getName().equalsIgnoreCase("朋友圈")) {
                image.setImageResource(R.drawable.pyq_de);
            } else if (item.getName().equalsIgnoreCase("营销卖货")) {
                image.setImageResource(R.drawable.yxtg_de);
            } else if (item.getName().equalsIgnoreCase("相册MV")) {
                image.setImageResource(R.drawable.xe_de);
            } else if (item.getName().equalsIgnoreCase("企业办公")) {
                image.setImageResource(R.drawable.qybg_de);
            } else if (item.getName().equalsIgnoreCase("活动视频")) {
                image.setImageResource(R.drawable.hdsp_de);
            } else if (item.getName().equalsIgnoreCase("培训教育")) {
                image.setImageResource(R.drawable.jypx_de);
            } else if (item.getName().equalsIgnoreCase("美容美妆")) {
                image.setImageResource(R.drawable.mzmy_de);
            } else if (item.getName().equalsIgnoreCase("金融保险")) {
                image.setImageResource(R.drawable.jrbx_de);
            } else if (item.getName().equalsIgnoreCase("健身瘦身")) {
                image.setImageResource(R.drawable.js_de);
            } else if (item.getName().equalsIgnoreCase("餐饮酒店")) {
                image.setImageResource(R.drawable.cyms_de);
            } else if (item.getName().equalsIgnoreCase("新媒体")) {
                image.setImageResource(R.drawable.shejiao_de);
            } else if (item.getName().equalsIgnoreCase("地产家居")) {
                image.setImageResource(R.drawable.dcjj_xz);
            }
        }
    }
}
