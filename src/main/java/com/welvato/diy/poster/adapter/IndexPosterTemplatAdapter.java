/*
 * Shows poster template thumbnails in a RecyclerView, each tile one third of a width taken from
 * the screen metrics minus 26dp, with its height scaled by the template's own size ratio. setList
 * swaps the data and redraws everything, while setActivity_info only stores badge data that later
 * binds read. Each bind sets the tile size, loads the thumbnail through Fresco, toggles the
 * activity badge and the free marker, and wires a thumbnail click that reports the position to
 * OnItemClickListener.
 */
package com.welvato.diy.poster.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cykjlibrary.util.DensityUtil;
import com.cykjlibrary.util.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.poster.model.PosterTemplateModleBean;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class IndexPosterTemplatAdapter extends RecyclerView.Adapter {

    private List<PosterTemplateModleBean.TempListsBean.DataBean> list;
    private Context context;
    private int width;
    private PosterTemplateModleBean.ActivityInfoBean activityInfoBean;

    private ImageOptions imageOptions = new ImageOptions.Builder().
            setCrop(false).
            setFailureDrawableId(R.mipmap.index_preview).
            setLoadingDrawableId(R.mipmap.index_preview).
            setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP).
            setImageScaleType(ImageView.ScaleType.CENTER_CROP).
            setRadius(10).
            build();

    private OnItemClickListener onItemClickListener;


    public void setList(List<PosterTemplateModleBean.TempListsBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value without notifying, so rows already on screen keep their badge state
     * until they are bound again.
     */
    public void setActivity_info(PosterTemplateModleBean.ActivityInfoBean activity_info) {
        this.activityInfoBean = activity_info;
    }

    public IndexPosterTemplatAdapter(List<PosterTemplateModleBean.TempListsBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Example: if getDisplayMetrics returns 1080 and 26dp converts to 78px, width2 is 1002 and
        // each tile is 334px wide; integer division drops any remainder.
        int width2 = PhoneInfoUtils.getDisplayMetrics(context) - DensityUtil.dp2px(context, 26);
        width = width2 / 3;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_indexpostertemplate, parent, false);
        RecyclerView.ViewHolder viewHolder = new HandPickViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HandPickViewHolder viewHolder = (HandPickViewHolder) holder;
        final PosterTemplateModleBean.TempListsBean.DataBean dataBean = list.get(position);

        ViewGroup.LayoutParams layoutParams = viewHolder.iv_bg.getLayoutParams();
        layoutParams.width = width;
        // The height keeps the template's aspect ratio: for a 334px tile and a template sized 750
        // by 1334 it comes to about 594px. The width size is the divisor, so it has to be non-zero
        // for a usable height.
        layoutParams.height = Math.round(width * dataBean.getH_size() / dataBean.getW_size());
        viewHolder.iv_bg.setLayoutParams(layoutParams);

        // The card is given the same size as the image so the card's bounds match the thumbnail
        // exactly.
        ViewGroup.LayoutParams cardlayoutParams = viewHolder.cardView.getLayoutParams();
        cardlayoutParams.width = width;
        cardlayoutParams.height = Math.round(width * dataBean.getH_size() / dataBean.getW_size());
        viewHolder.cardView.setLayoutParams(cardlayoutParams);

        FrescoUtil.getInstance().loadNetImage(viewHolder.iv_bg, dataBean.getThumb_small());

        // With no activity info set, iv_flag is not touched, so it keeps whatever visibility the
        // layout or a previous bind left on the recycled view.
        if (activityInfoBean != null) {
            // The badge shows only for status 1 with a non-empty small_thumb, loaded through
            // xUtils; in every other case it is INVISIBLE, so it still takes up its space.
            if (activityInfoBean.getStatus() == 1) {
                String small_thumb = activityInfoBean.getSmall_thumb();

                if (small_thumb != null && !small_thumb.equals("")) {
                    viewHolder.iv_flag.setVisibility(View.VISIBLE);
                    x.image().bind(viewHolder.iv_flag, activityInfoBean.getSmall_thumb());
                } else {
                    viewHolder.iv_flag.setVisibility(View.INVISIBLE);

                }
            } else {
                viewHolder.iv_flag.setVisibility(View.INVISIBLE);
            }
        }

        // A new listener is made on each bind, and it reports the position captured at that bind.
        viewHolder.iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, position);
            }
        });
        //判断免费title
        if (dataBean.getIs_card()==1 && dataBean.getCard_type()==0){
            // Both branches set visibility explicitly because a holder that showed the marker for
            // one item may be reused for another.
            viewHolder.freeImg.setVisibility(View.VISIBLE);
        }else {
            viewHolder.freeImg.setVisibility(View.GONE);

        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as an empty one rather than failing.
        return list != null ? list.size() : 0;
    }


    /**
     * Holds the thumbnail, activity badge, card and free marker views, looked up once by id when
     * the holder is created.
     */
    class HandPickViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView iv_bg;
        public ImageView iv_flag;
        public CardView cardView;

        private ImageView freeImg;
        public HandPickViewHolder(View itemView) {
            super(itemView);

            iv_bg = itemView.findViewById(R.id.iv_thumb);
            iv_flag = itemView.findViewById(R.id.iv_flag);
            cardView = itemView.findViewById(R.id.cardView);
            freeImg = itemView.findViewById(R.id.adapter_index_free_img);
        }
    }
}
