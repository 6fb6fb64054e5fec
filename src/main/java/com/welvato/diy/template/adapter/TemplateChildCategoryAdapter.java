/*
 * Shows each child category as a cover image with a name underneath. Tapping the cover builds a
 * Bundle with the child's id, the topic type and a display label, then starts one of three
 * activities chosen by the topic type. The topic type comes from the parent category adapter
 * through setTopic_type.
 */
package com.welvato.diy.template.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.h5.activity.SmallH5Activity;
import com.welvato.diy.poster.activity.PosterCategoryListActivity;
import com.welvato.diy.template.bean.TemplateCategoryInfo;
import com.welvato.diy.view.activity.VideoCategoryActivity;

import java.util.List;

public class TemplateChildCategoryAdapter extends BaseQuickAdapter<TemplateCategoryInfo.ListBean.ChildBean, BaseViewHolder> {

    private Context context;
    /**
     * Any value other than 1 or 2 falls through to the H5 branch in the click handler.
     */
    private int topic_type = 1; // 1海报 2视频 3H5
    public TemplateChildCategoryAdapter(@Nullable List<TemplateCategoryInfo.ListBean.ChildBean> data, Context context) {
        super(data);
        this.context = context;
    }

    public void setTopic_type(int type) {
        topic_type = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout params from XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.template_child_adapter_layout, null);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateCategoryInfo.ListBean.ChildBean item) {
        ImageView name_cover = helper.getView(R.id.template_category_child_adapter_cover);
        TextView text = helper.getView(R.id.template_category_child_adapter_name_text);
        // If the thumbnail fails to load, Glide shows the index_preview image in its place.
        Glide.with(context).load(item.getThumb_img()).error(R.mipmap.index_preview).into(name_cover);
        text.setText(item.getName());
        // The listener is replaced on every bind, so each one captures the item it was bound with.
        name_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putInt("cate_id", item.getId());
                // topic_type is read when the tap happens, not when the row is bound.
                b.putInt("type", topic_type);
                // Example: with topic_type 2 and a child id of 7, the VideoCategoryActivity starts
                // with cate_id 7, type 2 and the label "视频".
                if (topic_type == 1) {
                    intent.setClass(context, PosterCategoryListActivity.class);
                    b.putString("name", "海报");
                } else if (topic_type == 2) {
                    intent.setClass(context, VideoCategoryActivity.class);
                    b.putString("name", "视频");
                } else {
                    intent.setClass(context, SmallH5Activity.class);
                    b.putString("name", "H5");
                }
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });
    }
}
