/*
 * Binds a list of editable scene items into rows that each show a thumbnail and a caption,
 * choosing the content by the item's type string. Text items ("2") show their edited or original
 * text, image items ("4") load their edited or original source through Glide, and "video" items
 * draw a frame taken from a local video file. One row at a time is highlighted, tracked in
 * selectItem. A tap on a row's image moves the highlight, rebinds the old and new rows, then
 * reports the position to the registered listener. A single MediaMetadataRetriever is shared by
 * all video rows; it is released when the adapter leaves its RecyclerView and recreated when it is
 * attached again.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.welvato.diy.model.bean.NewH5Bean;

import java.io.File;
import java.util.List;

public class NewH5Adapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Row whose image loads with memory and disk caching off, so a replaced file at the same
     * address is read again instead of served from cache; set from outside through
     * setSelectPosition.
     */
    private int selectPosition;
    private List<NewH5Bean.WorklistBean.ListsBean> list_scene;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Highlighted row; it starts at 0, so the first row is enabled before any tap.
     */
    private int selectItem=0;
    /**
     * Shared frame grabber; onDetachedFromRecyclerView sets it to null, so video rows are bound
     * only while the adapter is attached.
     */
    private MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
    private String path;
    public NewH5Adapter(Context context, List<NewH5Bean.WorklistBean.ListsBean> list_scene) {
        this.context=context;
        this.list_scene = list_scene;
        this.layoutInflater=LayoutInflater.from(context);
    }
    public void setSelectPosition(int position){
        selectPosition=position;
    }
    public void setPath(String path){
        this.path=path;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.adapter_video_above,parent,false);
        VideoHolder videoHolder=new VideoHolder(view);
        return videoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoHolder videoHolder= (VideoHolder) holder;
        NewH5Bean.WorklistBean.ListsBean viewObj = list_scene.get(position);
        switch (viewObj.getType()) {
            case "2":
                // Cancels any Glide request left on this recycled view, so a late image from an
                // earlier "4" row cannot land on a text row.
                Glide.clear(videoHolder.imageView);
                videoHolder.imageView.setBackgroundDrawable(null);
                videoHolder.imageView.setImageBitmap(null);
                // An empty edited value falls back to the original: content_new "" shows content,
                // any other content_new is shown itself.
                if (!viewObj.getContent_new().equals("")) {
                    videoHolder.textView.setText(viewObj.getContent_new());
                }else {
                    videoHolder.textView.setText(viewObj.getContent());
                }
                break;
            case "4":
                videoHolder.imageView.setBackgroundDrawable(null);
                videoHolder.imageView.setImageBitmap(null);
                if (!viewObj.getSource_new().equals("")) {
                    // Example: with selectPosition 3, row 3 bypasses both caches and fetches its
                    // source again, while other rows may reuse a cached copy.
                    if (selectPosition == position) {
                        //skipMemoryCache:跳过内存缓存
                        Glide.with(context).load(list_scene.get(position).getSource_new()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(videoHolder.imageView);
                    } else {
                        Glide.with(context).load(list_scene.get(position).getSource_new()).skipMemoryCache(false).into(videoHolder.imageView);
                    }
                }else {
                    if (selectPosition == position) {
                        //skipMemoryCache:跳过内存缓存
                        Glide.with(context).load(list_scene.get(position).getSource()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(videoHolder.imageView);
                    } else {
                        Glide.with(context).load(list_scene.get(position).getSource()).skipMemoryCache(false).into(videoHolder.imageView);
                    }
                }
                videoHolder.textView.setText("替换图片");
                break;
            case "video":
                Glide.clear(videoHolder.imageView);
                videoHolder.imageView.setBackgroundDrawable(null);
                videoHolder.imageView.setImageBitmap(null);
                //验证一下path文件是否存在
                if (!viewObj.getVideo_new().equals("")) {
                    String path=list_scene.get(position).getVideo_new();
                    if (new File(path).exists()) {
                        mediaMetadataRetriever.setDataSource(path);//选择的视频
                        // With no time argument the retriever picks a representative frame; it is
                        // set as the background, not the image bitmap.
                        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
                        videoHolder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }else {
                        Log.i("MDL","path:"+path+" 文件不存在");
                    }
                }
                videoHolder.textView.setText("替换视频");
                break;
            default:
                break;
        }
        // Every row is set explicitly, enabled or disabled, because a recycled holder would
        // otherwise keep the previous row's state.
        if (position==selectItem){
            videoHolder.relativeLayout.setEnabled(true);
        }else {
            videoHolder.relativeLayout.setEnabled(false);
        }
        videoHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshing the old row and then the new one moves the highlight: tapping row 2
                // while row 0 is highlighted rebinds row 0 as disabled and row 2 as enabled. The
                // position used here is the one captured at bind time.
                notifyItemChanged(selectItem);
                selectItem=position;
                notifyItemChanged(selectItem);
                onItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_scene.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Restores the retriever that a previous detach set to null, so the adapter works after
        // being reattached.
        if (mediaMetadataRetriever == null) {
            mediaMetadataRetriever = new MediaMetadataRetriever();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mediaMetadataRetriever != null) {
            try {
                // Frees the retriever's native resources; a failure is only printed, and the field
                // is nulled either way.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaMetadataRetriever = null;
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
    class VideoHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout relativeLayout;
        TextView textView;
        public VideoHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView_adapter_video);
            textView= (TextView) itemView.findViewById(R.id.textView_title_adapter_video);
            relativeLayout= (RelativeLayout) itemView.findViewById(R.id.relativelayout_video);
        }
    }
}
