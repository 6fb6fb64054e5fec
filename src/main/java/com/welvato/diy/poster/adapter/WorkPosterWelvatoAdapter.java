/*
 * Shows a list of poster works as cards in a RecyclerView, each with an image, a title, a date and
 * a draft marker. The constructor works out one image width from the display and builds image
 * options that every card shares. onBindViewHolder sizes each image to that width and to the
 * item's aspect ratio, and fills the texts according to the isCollection mode. It also loads the
 * thumbnail through xUtils and passes image clicks to the listener given to
 * setOnItemClickListener. The list is kept by reference, so the caller's changes appear once it
 * notifies the adapter.
 */
package com.welvato.diy.poster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.poster.model.PosterWorkModelBean;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class WorkPosterWelvatoAdapter extends RecyclerView.Adapter {
    private Context context;
    private int width;
    private List<PosterWorkModelBean.ListsBean.DataBean> list;
    private ImageOptions imageOptions;
    private OnItemClickListener onItemClickListener;
    /**
     * Fixed at construction, so every holder of one adapter takes the same date and draft
     * branches.
     */
    private boolean isCollection = false;

    public WorkPosterWelvatoAdapter(Context context, List<PosterWorkModelBean.ListsBean.DataBean> list, boolean isCollection) {
        this.context = context;
        this.list = list;
        // Half the display value, less 26 dp of margins, minus another 40 px. Example: with 1080
        // and dp2px giving 78, (1080 - 78) / 2 - 40 = 461.
        width = (PhoneInfoUtils.getDisplayMetrics(context) - DensityUtil.dp2px(context, 13 * 2)) / 2 - 40;
        // A single options object serves every card: rounded corners of 10, the preview mipmap
        // while loading and on failure, GIFs allowed, and the image stretched (FIT_XY) to the
        // computed size.
        imageOptions = new ImageOptions.Builder()
                .setCrop(false)
                .setFailureDrawableId(R.mipmap.index_preview)
                .setLoadingDrawableId(R.mipmap.index_preview)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setIgnoreGif(false)
                .setRadius(10)
                .build();
        this.isCollection = isCollection;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cy_adapter_workposter, parent, false);
        return new HandPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HandPickViewHolder mHolder = (HandPickViewHolder) holder;
        PosterWorkModelBean.ListsBean.DataBean dataBean = list.get(position);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHolder.imageView_work.getLayoutParams();
        layoutParams.width = width;
        // Height follows the item's h_size : w_size ratio at the fixed width. Example: a 461-wide
        // card for an 800 x 1200 work is about 691 px tall.
        layoutParams.height = Math.round(width * dataBean.getH_size() / dataBean.getW_size());
        mHolder.imageView_work.setLayoutParams(layoutParams);
        mHolder.textView_title.setText(dataBean.getTitle());
        /**
         * @Description 我的作品
         */
        if (!this.isCollection) {
            // create_time is turned into a string before it is formatted for display.
            mHolder.textView_workData.setText(DateUtils.timesTwo("" + dataBean.getCreate_time()));
        } else {
            // Only ever hidden, never shown again, which holds because isCollection cannot change
            // for this adapter.
            mHolder.textView_workData.setVisibility(View.GONE);
        }
        // The draft marker appears only for an own work whose is_draft is non-zero; in collection
        // mode it stays hidden.
        if (dataBean.getIs_draft() == 0 || this.isCollection) {
            mHolder.linearLayout_draft.setVisibility(View.GONE);
        } else {
            mHolder.linearLayout_draft.setVisibility(View.VISIBLE);
        }
        // Runs on every bind, so a recycled holder gets the new thumbnail bound to its ImageView.
        x.image().bind(mHolder.imageView_work, dataBean.getThumb(), imageOptions);
        // A new listener replaces the one from the holder's last bind. It reports the position
        // captured at bind time, and nothing happens until a listener has been set.
        mHolder.imageView_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list != null ? list.size() : 0;
    }

    class HandPickViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.workImage)
        ImageView imageView_work;
        @BindView(R.id.workTitle)
        TextView textView_title;
        @BindView(R.id.workDate)
        TextView textView_date;
        @BindView(R.id.linearLayout_draft)
        LinearLayout linearLayout_draft;
        @BindView(R.id.textView_draft)
        TextView textView_draft;
        @BindView(R.id.textView_workDate)
        TextView textView_workData;


        public HandPickViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated
            // WorkPosterWelvatoAdapter$HandPickViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
