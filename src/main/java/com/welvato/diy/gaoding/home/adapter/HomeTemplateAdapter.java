/*
 * Lays out template cards in a grid with the given number of columns, sizing each card from the
 * screen width and the item's kind before loading its cover. The card sizes are computed once in
 * the constructor and shared by every bind. convert picks one of them from type and screen_type,
 * or derives a height from the item's own size fields. It then loads the cover through xUtils, or
 * through Glide as an animated GIF when the item asks for one.
 */
package com.welvato.diy.gaoding.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;
import com.welvato.diy.gaoding.home.bean.HomeDataBean;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HomeTemplateAdapter extends BaseQuickAdapter<HomeDataBean.ListBean, BaseViewHolder> {

    private ImageOptions imageOptions;

    private Context context;

    private int width;

    private int width_img;

    private int height_img;

    private int height_img_accross;

    public HomeTemplateAdapter(Context mContext, int column, int layoutResId, @Nullable List<HomeDataBean.ListBean> data) {
        super(layoutResId, data);
        context=mContext;
        // Shared options for xUtils cover loads: the default template image shows while loading
        // and on failure, corners use radius 8, and images are center-cropped into the card.
        imageOptions = new ImageOptions.Builder()
                .setCrop(false)
                .setFailureDrawableId(R.drawable.template_default_img)
                .setLoadingDrawableId(R.drawable.template_default_img)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .setRadius(8)
                .setUseMemCache(true)
                .build();
        width= PhoneInfoUtils.getDisplayMetrics(mContext);
        // Card width is the screen width minus 20dp, split evenly among the columns. For example,
        // a 1080px screen at 3x density with two columns gives (1080 - 60) / 2 = 510.
        width_img= (int) Math.floor((width- DensityUtil.dp2px(mContext,20))/column);
        // Height of a portrait 9:16 card. For a width of 510 this is floor(906.67) = 906.
        height_img= (int) Math.floor((width_img * 16f) / 9f);
        // Height of a landscape 16:9 card. For a width of 510 this is floor(286.875) = 286.
        height_img_accross= (int) Math.floor((width_img * 9f) / 16f);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.ListBean item) {
        CardView template_bg = (CardView) helper.getView(R.id.template_bg);
        ImageView template_cover = (ImageView) helper.getView(R.id.template_cover);
        ImageView post_or_video_img = (ImageView) helper.getView(R.id.post_or_video_img);
        // Type 2 shows the marker overlay and uses a fixed shape: screen_type 3 is square, 1 is
        // portrait, and any other value is landscape.
        if (item.getType() == 2) {
            post_or_video_img.setVisibility(View.VISIBLE);
            if (item.getScreen_type() == 3) {
                template_bg.getLayoutParams().height =  width_img;
                template_bg.getLayoutParams().width =  width_img;
            } else if (item.getScreen_type() == 1) {
                template_bg.getLayoutParams().height = height_img;
                template_bg.getLayoutParams().width = width_img;
            } else {
                template_bg.getLayoutParams().width = width_img;
                template_bg.getLayoutParams().height = height_img_accross;
            }
        } else if(item.getType() == 1) {
            post_or_video_img.setVisibility(View.GONE);
            template_bg.getLayoutParams().width = width_img;
            template_bg.getLayoutParams().height = Math.round((width_img * item.getH_size()) / item.getW_size());
        }
        if(item.getType() == 1) {
            x.image().bind(template_cover, item.getThumb_small(), imageOptions);
        } else if (item.getType() == 2) {
            // Glide's SOURCE disk strategy caches the original GIF data, and asGif makes the view
            // play the animation instead of showing a still frame.
            if (item.getIs_show_gif() == 1){
                Glide.with(context)
                        .load(item.getGif_thumb())
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(template_cover);
            } else {
                x.image().bind(template_cover, item.getThumb_small(), imageOptions);
            }
        }
    }
}
