/*
 * Shows a user's H5 works in a RecyclerView, one row per DataBean in the list given to the
 * constructor. Each bind sets the title, loads the thumbnail through xUtils with rounded corners,
 * and switches the status icon and action label by the work's status. Clicks on the whole row go
 * to an OnItemClickListener. Clicks on four action areas go to the matching
 * OnWorkItemClickListener method. Both listeners are set through setters and read only when a
 * click happens, so they can be set before or after binding.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.H5MySceneBean;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class H5WorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list is kept, so after changing it the caller has to call the adapter's
     * notify methods for the rows and getItemCount to match.
     */
    private List<H5MySceneBean.ListsBean.DataBean> dataLists;
    private OnItemClickListener mOnItemClickListener;
    private OnWorkItemClickListener mOnWorkItemClickListener;
    private Context context;
    /**
     * Scratch field written on every bind, so it only holds the name of the row bound last.
     */
    private String name;
    /**
     * Overwritten on every bind; it refers to the holder bound last, not to any particular row.
     */
    private H5WorksViewHolder h5WorksViewHolder;
    /**
     * Thumbnails are center-cropped with a corner radius of 20 and show the empty image while
     * loading and on failure; animated GIFs are not ignored.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCrop(false)
            .setFailureDrawableId(R.mipmap.empty)
            .setLoadingDrawableId(R.mipmap.empty)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setIgnoreGif(false)
            .setRadius(20)
            .build();

    /**
     * Callbacks for the four action areas of a row; each receives the clicked area and the adapter
     * position captured when the row was bound.
     */
    public interface OnWorkItemClickListener {
        void onQuWeiYeItemClick(View view, int position);

        void onShareItemClick(View view, int position);

        void onSetItemClick(View view, int position);

        void onFormDownload(View view, int position);

    }

    public H5WorksAdapter(List<H5MySceneBean.ListsBean.DataBean> dataLists, Context context) {
        this.dataLists = dataLists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_h5_works, null);
        return new H5WorksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        h5WorksViewHolder = ((H5WorksViewHolder) holder);
        name = dataLists.get(position).getName();
        h5WorksViewHolder.tvTitle.setText(name);
        x.image().bind(h5WorksViewHolder.ivH5Work, dataLists.get(position).getThumb_show(), imageOptions);
        // Status 0 gets the unpublished icon and the label 发布 (publish); any other value gets the
        // published icon and the label 分享 (share). onShareItemClick fires in both cases, so a
        // listener tells them apart by the item's status.
        if (dataLists.get(position).getStatus() == 0) {
//                说明h5作品图片未发布
            h5WorksViewHolder.ivH5WorkRrelease.setImageResource(R.mipmap.h5_work_un_release);
            h5WorksViewHolder.tvH5WorkShare.setText("发布");
        } else {
            h5WorksViewHolder.ivH5WorkRrelease.setImageResource(R.mipmap.h5_work_release);
            h5WorksViewHolder.tvH5WorkShare.setText("分享");
        }
        // Handlers are replaced on every bind, and the null checks run at click time, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        // Each area maps to one callback: clShare to onShareItemClick, clQuweiye to
        // onQuWeiYeItemClick, clSet to onSetItemClick and clForm to onFormDownload.
        h5WorksViewHolder.clShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnWorkItemClickListener) {
                    mOnWorkItemClickListener.onShareItemClick(v, position);
                }
            }
        });
        h5WorksViewHolder.clQuweiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnWorkItemClickListener) {
                    mOnWorkItemClickListener.onQuWeiYeItemClick(v, position);
                }
            }
        });
        h5WorksViewHolder.clSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnWorkItemClickListener) {
                    mOnWorkItemClickListener.onSetItemClick(v, position);
                }
            }
        });
        h5WorksViewHolder.clForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnWorkItemClickListener) {
                    mOnWorkItemClickListener.onFormDownload(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataLists.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnWorkItemClickListener(OnWorkItemClickListener mOnWorkItemClickListener) {
        this.mOnWorkItemClickListener = mOnWorkItemClickListener;
    }

    /**
     * Looks up the row's views once, when the holder is created, so every bind reuses them.
     */
    class H5WorksViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvH5WorkShare;
        private ImageView ivH5Work;
        private ImageView ivH5WorkRrelease;
        private ConstraintLayout clShare;
        private ConstraintLayout clQuweiye;
        private ConstraintLayout clSet;
        private ConstraintLayout clForm;

        public H5WorksViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_h5_work_title);
            tvH5WorkShare = itemView.findViewById(R.id.tv_h5_work_share);
            ivH5Work = itemView.findViewById(R.id.iv_h5_work);
            ivH5WorkRrelease = itemView.findViewById(R.id.iv_h5_work_release);
            clShare = itemView.findViewById(R.id.cl_share);
            clQuweiye = itemView.findViewById(R.id.cl_quweiye);
            clSet = itemView.findViewById(R.id.cl_set);
            clForm = itemView.findViewById(R.id.cl_form);
        }
    }
}
