/*
 * Lays out recommended works in two columns, sizing each cover from its resolution string before
 * loading the image with xUtils. The column width is worked out once in the constructor, so every
 * row shares it and convert only changes the height.
 */
package com.welvato.diy.ai.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;
import com.welvato.diy.ai.bean.AiRecommendInfo;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AiHotAdapter extends BaseQuickAdapter<AiRecommendInfo.ListBean, BaseViewHolder> {
    private Context context;
    private int width;
    private int width_img;
    /**
     * Shared by all rows: rounded corners of radius 8, the same default drawable while loading and
     * on failure, and center-crop scaling for both.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCrop(false) // 很多时候设置了合适的scaleType也不需要它.
            .setFailureDrawableId(R.drawable.ai_work_default_img)
            .setLoadingDrawableId(R.drawable.ai_work_default_img)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setIgnoreGif(false) // 忽略gif图片. 默认false.
            .setRadius(8)
            .setUseMemCache(true) // 设置使用内存缓存, 默认true.
            .build();
    public AiHotAdapter(int layoutResId, Context context, @Nullable List<AiRecommendInfo.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        width = PhoneInfoUtils.getDisplayMetrics(context);
        // Subtracts 20 dp of spacing and halves what is left; the int division already drops any
        // remainder. For example, a width of 1080 with 60 px for 20 dp gives (1080 - 60) / 2 =
        // 510.
        width_img = (int) Math.floor((width - DensityUtil.dp2px(context, 20)) / 2);

    }

    @Override
    protected void convert(BaseViewHolder helper, AiRecommendInfo.ListBean item) {
        ImageView ai_work_cover = helper.getView(R.id.ai_work_cover);
        TextView ai_temp_name = helper.getView(R.id.ai_temp_name);

        ai_temp_name.setText(item.getText());

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ai_work_cover.getLayoutParams(); //取封面图当前的布局参数
        // A 1024*1536 cover gets height width*1536/1024, so 510 becomes 765; 1536*1024 gives
        // 510*1024/1536 = 340; any other string gives a 510 square. A null resolution throws
        // NullPointerException here.
        if (item.getResolution().equalsIgnoreCase("1024*1536")){
            linearParams.width = width_img;
            linearParams.height = Math.round((width_img * 1536) / 1024);
        }else if (item.getResolution().equalsIgnoreCase("1536*1024")){
            linearParams.width = width_img;
            linearParams.height = Math.round((width_img * 1024) / 1536);
        }else {
            linearParams.width = width_img;
            linearParams.height = width_img;
        }
        ai_work_cover.setLayoutParams(linearParams); //使设置好的布局参数应用到封面图
        // Binding after the size is set lets the image load into the cover's final dimensions.
        x.image().bind(ai_work_cover, item.getImage(), imageOptions);
    }
}
