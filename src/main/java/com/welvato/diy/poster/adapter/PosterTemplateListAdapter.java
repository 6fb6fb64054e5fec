/*
 * Binds the tiles for one topic's templates. An entry flagged isMoreSubject is drawn as a "more"
 * button in place of the card. Every other entry is drawn as a thumbnail card with a tip label, an
 * activity badge and a free marker. Tile width is derived once in the constructor from the screen
 * metrics. Taps on both kinds of tile hand the bean to OnItemTagClickListener. setActivity_info
 * must be called before binding for badges to appear, because it does not trigger a redraw.
 */
package com.welvato.diy.poster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cykjlibrary.util.DensityUtil;
import com.cykjlibrary.util.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvato.diy.R;
import com.welvato.diy.poster.model.PosterTopicTemplateModelBean;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PosterTemplateListAdapter extends RecyclerView.Adapter{

    private Context context;
    private LayoutInflater layoutInflater;
    private List<PosterTopicTemplateModelBean.ListBean.TopicListBean> list;
    private int width;
    private OnItemTagClickListener mOnItemClickListener;
    private ImageOptions imageOptions;

    private PosterTopicTemplateModelBean.ActivityInfoBean activity_infoBean;

    /**
     * Only stores the value; rows already bound are not refreshed.
     */
    public void setActivity_info(PosterTopicTemplateModelBean.ActivityInfoBean activity_info) {
        this.activity_infoBean = activity_info;
    }

    public PosterTemplateListAdapter(Context context, List<PosterTopicTemplateModelBean.ListBean.TopicListBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);

        imageOptions = new ImageOptions.Builder().
                setCrop(false).
                setFailureDrawableId(R.mipmap.index_preview).
                setLoadingDrawableId(R.mipmap.index_preview).
                setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP).
                setImageScaleType(ImageView.ScaleType.FIT_XY).
                setIgnoreGif(true).
                setRadius(10).
                build();

        // The 30 is subtracted as raw pixels, while 60 is converted from dp. Example: with 1080
        // from getDisplayMetrics and 60dp as 180px, width2 is 870, and 870 divided by 3.5 is about
        // 248.57, which the cast truncates to 248.
        int width2 = PhoneInfoUtils.getDisplayMetrics(context) - 30 - DensityUtil.dp2px(context, 60);
        width = (int) (width2 / 3.5f);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params from the XML, so
        // RecyclerView supplies its own defaults when it adds the view.
        View v = layoutInflater.inflate(R.layout.adapter_indexpostertemplate, null);
        RecyclerView.ViewHolder viewHolder = new HandPickViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HandPickViewHolder viewHolder = (HandPickViewHolder) holder;

        final PosterTopicTemplateModelBean.ListBean.TopicListBean dataBean = list.get(position);

        // The marker entry shows only the "more" button and hides the card. The else branch resets
        // both visibilities because one holder can be reused for either kind of entry.
        if (dataBean.isMoreSubject()) {
            viewHolder.moreBtn.setVisibility(View.VISIBLE);
            viewHolder.cardView.setVisibility(View.GONE);
            viewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(view, dataBean);
                    }
                }
            });
        } else {
            viewHolder.moreBtn.setVisibility(View.GONE);
            viewHolder.cardView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = viewHolder.iv_bg.getLayoutParams();
            layoutParams.width = width;
            // The height keeps the template's aspect ratio, using the width size as the divisor.
            // Only the image is resized here, not the card.
            layoutParams.height = Math.round(width * dataBean.getH_size() / dataBean.getW_size());
            viewHolder.iv_bg.setLayoutParams(layoutParams);

            FrescoUtil.getInstance().loadNetImage(viewHolder.iv_bg, dataBean.getThumb_small());

            // With no activity info set, iv_flag is left as the layout or a previous bind left it.
            // Otherwise it shows only for status 1 with a non-empty thumbnail.
            if (activity_infoBean != null) {
                if (activity_infoBean.getStatus() == 1) {
                    String small_thumb = activity_infoBean.getSmall_thumb();
                    if (small_thumb != null && !small_thumb.equals("")) {
                        viewHolder.iv_flag.setVisibility(View.VISIBLE);
                        x.image().bind(viewHolder.iv_flag,small_thumb);
                    } else {
                        viewHolder.iv_flag.setVisibility(View.INVISIBLE);
                    }
                } else {
                    viewHolder.iv_flag.setVisibility(View.INVISIBLE);
                }
            }
            viewHolder.iv_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(view, dataBean);
                    }
                }
            });

            // Every template tile shows the tip message over a translucent black background.
            viewHolder.iconText.setVisibility(View.VISIBLE);
            viewHolder.iconText.setText(dataBean.getTip_msg());
            viewHolder.iconText.setBackgroundColor(Color.parseColor("#60000000"));

            //判断免费title
            if (dataBean.getIs_card()==1 && dataBean.getCard_type()==0){
                viewHolder.freeImg.setVisibility(View.VISIBLE);
            }else {
                viewHolder.freeImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and its size counts the appended "more" entry as well.
        return list.size();
    }


    /**
     * Receives the tapped view and its bean for both template tiles and the "more" entry.
     */
    public interface OnItemTagClickListener {
        void onItemClickListener(View view, PosterTopicTemplateModelBean.ListBean.TopicListBean bean);
    }

    public void setOnItemClickListener(OnItemTagClickListener onItemTagClickListener) {
        mOnItemClickListener = onItemTagClickListener;
    }

    /**
     * Caches the thumbnail, badge, tip label, free marker, "more" button and card views of one
     * tile.
     */
    class HandPickViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView iv_bg;
        public ImageView iv_flag;
        private TextView iconText;
        private ImageView freeImg;
        private ImageView moreBtn;
        private CardView cardView;

        public HandPickViewHolder(View itemView) {
            super(itemView);

            iv_bg = itemView.findViewById(R.id.iv_thumb);
            iv_flag = itemView.findViewById(R.id.iv_flag);
            iconText = itemView.findViewById(R.id.text_icon);
            freeImg = itemView.findViewById(R.id.adapter_index_free_img);
            moreBtn = itemView.findViewById(R.id.post_more_subject_btn);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
