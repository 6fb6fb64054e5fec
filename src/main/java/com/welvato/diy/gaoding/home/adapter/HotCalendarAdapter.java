/*
 * Shows each hotspot topic as a cover image that Glide loads from the item's image URL, with a
 * default cover drawable if the load fails.
 */
package com.welvato.diy.gaoding.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.gaoding.home.bean.HotspotTopic;
import com.welvato.diy.utils.views.GlideRoundTransform;

import java.util.List;

public class HotCalendarAdapter extends BaseQuickAdapter<HotspotTopic,BaseViewHolder> {

    private Context context;

    public HotCalendarAdapter(Context mContext, int layoutResId, @Nullable List<HotspotTopic> data) {
        super(layoutResId, data);
        context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotspotTopic item) {
        ImageView hot_cover = (ImageView) helper.getView(R.id.hot_cover);
        // Glide applies transforms in the order given, so FitCenter first scales the image to fit
        // the view and GlideRoundTransform then works on that scaled result.
        Glide.with(context)
                .load(item.getImage())
                .error(R.drawable.hot_cover_default)
                .transform(new FitCenter(context),new GlideRoundTransform(context))
                .into(hot_cover);
    }
}
