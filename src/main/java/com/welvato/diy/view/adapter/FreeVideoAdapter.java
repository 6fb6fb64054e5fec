/*
 * Shows the scenes of a template as thumbnails with a title, one per scene. It tracks two separate
 * positions: selectItem is the row shown as enabled and is moved by taps, while selectPosition is
 * set by the caller and marks the row whose image is reloaded bypassing Glide's caches. Image
 * scenes load their new or original source. Video scenes load a server snapshot for a remote
 * source, or a frame pulled with the shared MediaMetadataRetriever for a local one. Text scenes
 * show their text over black. The retriever is created in the constructor and on attach, and
 * released and cleared on detach.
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
import com.welvato.diy.model.bean.CreateVideoFreeBean;

import java.io.ByteArrayOutputStream;
import java.util.List;

//免费模板私有模板适配器

public class FreeVideoAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<CreateVideoFreeBean.WorklistBean.SceneBean> list_scene;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first scene is enabled until a tap moves the selection.
     */
    private int selectItem = 0;
    /**
     * Defaults to 0 and changes no view by itself; it takes effect only when the row is next
     * bound, so the caller must notify.
     */
    private int selectPosition;
    private String path;

    /**
     * A single retriever shared by all rows and used for one row at a time during binding.
     */
    private MediaMetadataRetriever mediaMetadataRetriever;

    public FreeVideoAdapter(Context context, List<CreateVideoFreeBean.WorklistBean.SceneBean> list_scene) {
        this.context = context;
        this.list_scene = list_scene;
        this.layoutInflater = LayoutInflater.from(context);
        mediaMetadataRetriever = new MediaMetadataRetriever();

    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        VideoHolder videoHolder = (VideoHolder) holder;

        final CreateVideoFreeBean.WorklistBean.SceneBean sceneBean = list_scene.get(position);

        //按场景类型显示缩略图和标题
        switch (sceneBean.getType()) {
            case "image":
                // A non-empty new source takes priority over the original. For the row at
                // selectPosition, both memory and disk caching are skipped, so a new file at the
                // same address is read again rather than served from cache.
                if (!sceneBean.getSource_new().equals("")) {

                    if (selectPosition == position) {

                        Glide.with(context).load(list_scene.get(position).getSource_new()).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(videoHolder.imageView);

                    } else {
                        Glide.with(context).load(list_scene.get(position).getSource_new()).skipMemoryCache(false).into(videoHolder.imageView);
                    }

                } else {

                    if (selectPosition == position) {

                        Glide.with(context).load(list_scene.get(position).getSource()).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(videoHolder.imageView);

                    } else {
                        Glide.with(context).load(list_scene.get(position).getSource()).skipMemoryCache(false).into(videoHolder.imageView);
                    }

                }

                videoHolder.textView.setText("替换图片");
                break;
            case "video":

                String sourcePicture = list_scene.get(position).getSource_new();
                // With no new video, the original source gets a snapshot query appended so the
                // storage service returns a still image rather than the video.
                if (sourcePicture.equals("")) {
                    Glide.with(context).load(Uri.parse(list_scene.get(position).getSource() + "?x-oss-process=video/snapshot,t_0000,f_png,w_0,h_0,m_fast"))
                            .into(videoHolder.imageView);
                } else {

                    // Any source starting with "http" is treated as remote and given the snapshot
                    // query; anything else is read as a local path.
                    if (sourcePicture.startsWith("http") || sourcePicture.startsWith("https")) {
                        Glide.with(context).load(Uri.parse(sourcePicture + "?x-oss-process=video/snapshot,t_0000,f_png,w_0,h_0,m_fast"))
                                .into(videoHolder.imageView);
                    } else {

                        try {
                            // Local videos are decoded while binding: a frame is taken, compressed
                            // to full-quality JPEG bytes and handed to Glide. Any failure, such as
                            // a missing file or a null frame, falls back to a black placeholder.
                            mediaMetadataRetriever.setDataSource(list_scene.get(position).getSource_new());
                            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();//创建一个输出字节流缓冲区
                            //将bitmap对象压缩成JPEG格式，第二个参数为图片质量，第三个参数为接收容器，即输出字节流stream
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            byte[] bitmapdata = stream.toByteArray();
                            Glide.with(context).load(bitmapdata).into(videoHolder.imageView);
                        } catch (Exception e) {
                            Glide.with(context).load(R.color.black).into(videoHolder.imageView);
                        }


                    }
                }

                videoHolder.textView.setText("替换视频");
                break;
            case "text":

                // The edited text is shown whenever it is not empty; otherwise the original
                // content is used.
                if (!sceneBean.getContent_new().equals("")) {
                    videoHolder.textView.setText(sceneBean.getContent_new());
                } else {
                    videoHolder.textView.setText(sceneBean.getContent());
                }
                // Text scenes have no picture, so the image is set to black, which also replaces
                // any thumbnail left in a recycled row.
                Glide.with(context).load(R.color.black).into(videoHolder.imageView);
                break;
        }


        // Only the row at selectItem has its container enabled; every other row is disabled.
        if (position == selectItem)
            videoHolder.relativeLayout.setEnabled(true);
        else
            videoHolder.relativeLayout.setEnabled(false);
        videoHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //设置被选中
                notifyItemChanged(selectItem);
                selectItem = position;
                notifyItemChanged(selectItem);


                onItemClickListener.onItemClick(v, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list_scene.size();
    }

    /**
     * Recreates the retriever if a previous detach released it, so video rows can be bound again
     * after reattaching.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mediaMetadataRetriever == null) {
            mediaMetadataRetriever = new MediaMetadataRetriever();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // release may throw; the error is printed and the field is still cleared, so the next
        // attach creates a fresh retriever.
        if (mediaMetadataRetriever != null) {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaMetadataRetriever = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;
        RelativeLayout relativeLayout;

        public VideoHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView_adapter_video);
            textView = (TextView) itemView.findViewById(R.id.textView_title_adapter_video);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativelayout_video);
        }
    }
}
