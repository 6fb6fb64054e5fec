/*
 * Shows the scenes of a work as thumbnail rows and picks each preview by scene type. Image scenes
 * load their picture through Glide. Video scenes load a snapshot URL for http sources or a decoded
 * frame for local files. Text scenes show their text over a black fill. For image and video scenes
 * the replacement value (source_new) is used when it is non-empty, otherwise the original source.
 * Tapping a thumbnail moves the enabled row, selectItem, rebinds the old and new rows and reports
 * the position to the listener. One MediaMetadataRetriever is shared across binds and released
 * when the adapter is detached.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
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
import com.welvato.diy.model.bean.CreateVideoBean;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class CreateVideoAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<CreateVideoBean.WorklistBean.SceneBean> list_scene;
    private OnItemClickListener onItemClickListener;
    /**
     * Frame extractor for local videos: created in the constructor, released and set to null on
     * detach, and recreated on attach.
     */
    private MediaMetadataRetriever mediaMetadataRetriever;
    /**
     * Row whose image load skips Glide's caches; it defaults to 0.
     */
    private int selectPosition;
    private String path;
    /**
     * Row whose layout is enabled. It starts at the first row and is tracked separately from
     * selectPosition.
     */
    private int selectItem=0;

    public CreateVideoAdapter(Context context, List<CreateVideoBean.WorklistBean.SceneBean> list_scene) {
        this.context = context;
        this.list_scene = list_scene;
        layoutInflater = LayoutInflater.from(context);
        mediaMetadataRetriever=new MediaMetadataRetriever();
    }
    /**
     * Takes effect the next time that row binds, because no notify call is made here.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_video_above, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        CreateVideoBean.WorklistBean.SceneBean sceneBean = list_scene.get(position);
        switch (sceneBean.getType()) {
            case "image":
                // The first else pairs with the selectPosition check and the second with this
                // empty check, so a non-empty source_new is shown, otherwise source. For the
                // selected row, memory and disk caching are both off, so Glide loads the image
                // fresh.
                if(!sceneBean.getSource_new().equals(""))
                if (selectPosition == position) {
                    Glide.with(context).load(list_scene.get(position).getSource_new()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(videoHolder.imageView);
                } else {
                   Glide.with(context).load(list_scene.get(position).getSource_new()).skipMemoryCache(false).into(videoHolder.imageView);
                }else{
                    if (selectPosition == position) {
                        Glide.with(context).load(list_scene.get(position).getSource()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(videoHolder.imageView);
                    } else {
                        Glide.with(context).load(list_scene.get(position).getSource()).skipMemoryCache(false).into(videoHolder.imageView);
                    }
                }
                videoHolder.textView.setText("替换图片/视频");
                break;
            case "video":
                // A null or empty source_new falls back to the original source below.
                String uri=list_scene.get(position).getSource_new();
                if(uri!=null&&!uri.equals("")) {
                    // startsWith("http") already matches https URLs. The snapshot query is
                    // appended only when the URL does not already contain it, so a URL that
                    // already carries it is not extended twice.
                    if (uri.startsWith("https") || uri.startsWith("http")) {
                        if(uri.contains("?x-oss-process=video/snapshot,t_0000,f_png,w_0,h_0,m_fast")){
                            Glide.with(context).load(Uri.parse(uri)).into(videoHolder.imageView);
                        }else{
                            Glide.with(context).load(Uri.parse(uri+"?x-oss-process=video/snapshot,t_0000,f_png,w_0,h_0,m_fast")).into(videoHolder.imageView);
                        }
                    } else {
                        // Local file: grab a frame and hand it to Glide as JPEG bytes
                        try {
                            // Any failure here lands in the catch and shows black. This includes a
                            // path the retriever rejects, a null frame that makes compress throw,
                            // or a null retriever after detach.
                            mediaMetadataRetriever.setDataSource(list_scene.get(position).getSource_new());
                            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The frame is encoded at JPEG quality 100, and Glide loads the
                            // resulting byte array.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] photo = baos.toByteArray();
                            Glide.with(context).load(photo).into(videoHolder.imageView);
                        }catch (Exception e){
                            Glide.with(context).load(R.color.black).into(videoHolder.imageView);
                        }
                    }
                }else{
                    // In this fallback, source must not be null, and only http or https sources
                    // are loaded.
                    uri=list_scene.get(position).getSource();
                    if(uri.startsWith("https")||uri.startsWith("http")){
                        if(uri.contains("?x-oss-process=video/snapshot,t_0000,f_png,w_0,h_0,m_fast")){
                            Glide.with(context).load(Uri.parse(uri)).into(videoHolder.imageView);
                        }else{
                            Glide.with(context).load(Uri.parse(uri+"?x-oss-process=video/snapshot,t_0000,f_png,w_0,h_0,m_fast")).into(videoHolder.imageView);
                        }
                    }

                }
                videoHolder.textView.setText("替换图片/视频");
                break;
            case "text":
                // getContent_new must not be null; an empty value means the original content is
                // shown.
                if(!sceneBean.getContent_new().equals("")){
                    videoHolder.textView.setText(sceneBean.getContent_new());
                }else{
                    videoHolder.textView.setText(sceneBean.getContent());
                }
                // Loads the black colour resource as the image, so the row does not keep a picture
                // from a recycled holder.
                Glide.with(context).load(R.color.black).into(videoHolder.imageView);
                break;
        }

        // The enabled state marks the current row; every other row is disabled on bind.
        if(position==selectItem){
            videoHolder.relativeLayout.setEnabled(true);
        }else{
            videoHolder.relativeLayout.setEnabled(false);
        }
        videoHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is notified before selectItem changes, so both rows rebind. Example:
                // with selectItem 0, a tap on row 3 rebinds row 0 as disabled and row 3 as
                // enabled.
                notifyItemChanged(selectItem);
                selectItem=position;
                notifyItemChanged(selectItem);
                // Called without a null check, so setOnItemClickListener must run before any tap.
                onItemClickListener.onItemClick(v, position);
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
        // Recreated here so that an adapter attached again after a detach can still decode frames.
        if (mediaMetadataRetriever == null) {
            mediaMetadataRetriever = new MediaMetadataRetriever();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mediaMetadataRetriever != null) {
            try {
                // Any exception from release is caught and logged, and the reference is cleared in
                // either case.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaMetadataRetriever = null;
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;
        RelativeLayout relativeLayout;

        public VideoHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView_adapter_video);
            textView = (TextView) itemView.findViewById(R.id.textView_title_adapter_video);
            relativeLayout=(RelativeLayout) itemView.findViewById(R.id.relativelayout_video);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
