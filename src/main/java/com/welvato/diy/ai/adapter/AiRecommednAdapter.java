/*
 * Binds each recommended work's text, style label and cover image into its row. Unlike the
 * two-column adapters, it sets no size on the cover, so the row layout alone decides it.
 */
package com.welvato.diy.ai.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.ai.bean.AiRecommendInfo;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AiRecommednAdapter extends BaseQuickAdapter<AiRecommendInfo.ListBean, BaseViewHolder> {
    /**
     * Cover loading uses rounded corners of radius 12, the same default drawable while loading and
     * on failure, and center-crop scaling for both.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCrop(false) // 很多时候设置了合适的scaleType也不需要它.
            .setFailureDrawableId(R.drawable.ai_work_default_img)
            .setLoadingDrawableId(R.drawable.ai_work_default_img)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setIgnoreGif(false) // 忽略gif图片. 默认false.
            .setRadius(12)
            .setUseMemCache(true) // 设置使用内存缓存, 默认true.
            .build();
    public AiRecommednAdapter(Context context,int layoutResId, @Nullable List<AiRecommendInfo.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AiRecommendInfo.ListBean item) {
        ImageView ai_work_cover = helper.getView(R.id.ai_work_cover);
        TextView ai_desc = helper.getView(R.id.ai_desc);
        TextView ai_style = helper.getView(R.id.ai_style);

        ai_desc.setText(item.getText());
        ai_style.setText(item.getStyle());

        // xUtils shows the default drawable until the image at item.getImage() arrives, and keeps
        // it if loading fails.
        x.image().bind(ai_work_cover, item.getImage(), imageOptions);
    }
}
