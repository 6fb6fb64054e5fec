/*
 * Lays out the user's works in two columns, marks every work whose status is not 1 with a draft
 * overlay, sizes each cover from its resolution string and loads it through xUtils. The column
 * width is worked out once in the constructor, so every row shares it and only the height varies.
 */
package com.welvato.diy.ai.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;
import com.welvato.diy.ai.bean.AiWorkInfo;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AiWorkAdapter extends BaseQuickAdapter<AiWorkInfo.ListBean, BaseViewHolder> {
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
    public AiWorkAdapter(int layoutResId,Context context, @Nullable List<AiWorkInfo.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        width = PhoneInfoUtils.getDisplayMetrics(context);
        // Same formula as the recommended-works grid: (width minus 20 dp) / 2, with int division
        // dropping any remainder; a width of 1440 with 60 px for 20 dp gives 690.
        width_img = (int) Math.floor((width - DensityUtil.dp2px(context, 20)) / 2);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiWorkInfo.ListBean item) {
        ImageView ai_work_cover = helper.getView(R.id.ai_work_cover);
        LinearLayout linearLayout_draft = helper.getView(R.id.linearLayout_draft);
        // Only status 1 hides the draft overlay; every other status shows it, and both branches
        // set it so recycled rows never keep a stale state.
        if (item.getStatus() == 1){
            linearLayout_draft.setVisibility(View.GONE);
        }else {
            linearLayout_draft.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ai_work_cover.getLayoutParams(); //取封面图当前的布局参数
        // With a column width of 690, a 1024*1536 cover gets height 690*1536/1024 = 1035,
        // 1536*1024 gets 690*1024/1536 = 460, and any other string gives a 690 square; a null
        // resolution throws NullPointerException.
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

        // The image URL here comes from getImg, not getImage as in the recommended-works adapters.
        x.image().bind(ai_work_cover, item.getImg(), imageOptions);
    }
}
