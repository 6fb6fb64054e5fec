/*
 * Shows a grid of screenshot thumbnails built from URI strings, with the last list entry drawn as
 * an add cell, not as an image. Each cell is a square a quarter of the screen value after margins.
 * Taps on a cell and on its delete badge go to an OnGalleryItenClickListener with the position. A
 * long press sets showDelete and rebinds every cell.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnGalleryItenClickListener;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

public class ScreenShotAdapter extends RecyclerView.Adapter {
    private List<String> list;
    private OnGalleryItenClickListener onItemClickListener;
    private Context context;
    /**
     * Starts true; the long-press handler is its only writer and also sets it to true.
     */
    private boolean showDelete=true;
    private int width;
    private int height;
    private LayoutInflater inflater;
    public ScreenShotAdapter(List<String> list, Context context){
        this.list=list;
        this.context=context;
        inflater=LayoutInflater.from(context);
        // Example: with a display value of 1080 and 30dp converting to 90px, (1080 - 20 - 90) / 4
        // = 242.5, floored to 242 for both sides.
        double itemSize= (PhoneInfoUtils.getDisplayMetrics(context)-20-DensityUtil.dp2px(context,30.0F))/4.0F;
        width= (int) Math.floor(itemSize);
        height= (int) Math.floor(itemSize);
    }
    public void setOnItemClickListener(OnGalleryItenClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_gallery_recyclerview, null);
        ScreenViewHolderAdapter holder = new ScreenViewHolderAdapter(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ScreenViewHolderAdapter viewHolderAdapter = (ScreenViewHolderAdapter) holder;
        viewHolderAdapter.imageView.getLayoutParams().height=height;
        viewHolderAdapter.imageView.getLayoutParams().width=width;
        // The badge image is reset on every bind, since holders are recycled between image cells
        // and the add cell.
        viewHolderAdapter.imageView_delete.setImageResource(R.mipmap.sticker_delete);

        // The last position is always the add cell, so the caller keeps a placeholder entry at the
        // end whose string is never parsed here.
        if (position==(list.size()-1)){
            viewHolderAdapter.imageView_delete.setVisibility(View.GONE);
            viewHolderAdapter.imageView.setImageResource(R.mipmap.screen_shot_add);
            viewHolderAdapter.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else {
            if (showDelete){
                viewHolderAdapter.imageView_delete.setVisibility(View.VISIBLE);
            }else {
                viewHolderAdapter.imageView_delete.setVisibility(View.GONE);
            }
            viewHolderAdapter.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // setImageURI reads and decodes the image on the UI thread during binding.
            viewHolderAdapter.imageView.setImageURI(Uri.parse(list.get(position)));
        }
        viewHolderAdapter.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add cell reports through the same callback, so the listener tells it apart
                // by position, list.size() - 1.
                onItemClickListener.onItemClickListener(v,position);
            }
        });
        viewHolderAdapter.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDelete=true;
                // notifyDataSetChanged rebinds every cell so badge visibility is applied again;
                // returning true consumes the long press.
                notifyDataSetChanged();
                return true;
            }
        });

        viewHolderAdapter.imageView_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, so the list should be rebound after
                // an entry is removed.
                onItemClickListener.onItemDeleteClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ScreenViewHolderAdapter extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout relativeLayout;
        ImageView imageView_delete;
        public ScreenViewHolderAdapter(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView_gallery);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_gallery);
            imageView_delete= (ImageView) view.findViewById(R.id.imageView_delete);
        }
    }
}
