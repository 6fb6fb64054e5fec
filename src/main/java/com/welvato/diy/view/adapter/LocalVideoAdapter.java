/*
 * Shows scene thumbnails, loaded by Glide from files under an unzip directory, in a RecyclerView,
 * with one selected scene marked by enabling its container. A tap refreshes the old and the new
 * selected rows and forwards the click to the listener. setUnZipPath has to be called before
 * binding, or the image path begins with "null/".
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.LocalVideoEditBean;

import java.util.List;

public class LocalVideoAdapter extends RecyclerView.Adapter {

    private List<LocalVideoEditBean.WorklistBean.SceneBean> list_scene;
    private LayoutInflater layoutInflater;
    private Context context;
    private String unZipPath;
    private OnItemClickListener onItemClickListener;
    private MediaMetadataRetriever mediaMetadataRetriever;
    /**
     * Starts at 0, so the first scene is selected before any tap.
     */
    private int selectItem = 0;
    private int selectPosition;

    public LocalVideoAdapter(Context context, List<LocalVideoEditBean.WorklistBean.SceneBean> list_scene) {
        this.context = context;
        this.list_scene = list_scene;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setUnZipPath(String unZipPath) {
        this.unZipPath = unZipPath;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_video_above, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        LocalVideoEditBean.WorklistBean.SceneBean sceneBean = list_scene.get(position);

        // Both the memory cache and the disk cache are skipped, so every bind decodes the file
        // again from the unzip directory.
        Glide.with(context).load(unZipPath + "/" + sceneBean.getS())
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(videoHolder.imageView);
        // The enabled flag marks the selection; only the row at selectItem is enabled.
        if (position == selectItem) {
            videoHolder.relativeLayout.setEnabled(true);
        } else {
            videoHolder.relativeLayout.setEnabled(false);
        }

        videoHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old row is refreshed before selectItem changes and the new row after, so
                // both are rebound with the right enabled state.
                notifyItemChanged(selectItem);
                selectItem = position;
                notifyItemChanged(selectItem);
                // The listener is called without a null check, so setOnItemClickListener must come
                // before the first tap.
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_scene.size();
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;
        RelativeLayout relativeLayout;

        public VideoHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView_adapter_video);
            textView = (TextView) view.findViewById(R.id.textView_title_adapter_video);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_video);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
