/*
 * Binds each scene to a cover image and a name label, inflating rows from the layout id passed to
 * the constructor.
 */
package com.welvato.diy.template.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.template.bean.TemplateSceneInfo;

import java.util.List;

public class TemplateSceneAdapter extends BaseQuickAdapter<TemplateSceneInfo.ListBean, BaseViewHolder> {

    private Context context;

    public TemplateSceneAdapter(int layoutResId, Context context, @Nullable List<TemplateSceneInfo.ListBean> data) {
        // The base adapter inflates layoutResId for each row, so that layout must contain
        // screen_cover and screen_name_text.
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateSceneInfo.ListBean item) {
        ImageView cover = helper.getView(R.id.screen_cover);
        TextView text = helper.getView(R.id.screen_name_text);
        // index_preview is shown whenever the scene image cannot be loaded.
        Glide.with(context).load(item.getImage()).error(R.mipmap.index_preview).into(cover);
        text.setText(item.getName());
    }
}
