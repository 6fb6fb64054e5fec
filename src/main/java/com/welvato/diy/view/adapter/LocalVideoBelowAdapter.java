/*
 * Shows a work's thumbnails in a RecyclerView, with Glide falling back to an empty placeholder
 * image, and marks the selected item by enabling its container. A tap refreshes the old and the
 * new selected rows and then tells the listener. Callers can read or set the selection, but
 * setting it does not refresh any rows.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.LocalVideoEditBean;

import java.util.List;

public class LocalVideoBelowAdapter extends RecyclerView.Adapter {

    private List<LocalVideoEditBean.WorklistBean> list;
    private Context context;
    private LayoutInflater layoutInflater;
    private int selectItem = 0;
    private OnItemClickListener onItemClickListener;


    public LocalVideoBelowAdapter(List<LocalVideoEditBean.WorklistBean> list, Context context) {
        this.list = list;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_below_scene, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewHolder viewHolder = (LocalVideoBelowAdapter.viewHolder) holder;
        LocalVideoEditBean.WorklistBean worklistBean = list.get(position);
        // An empty placeholder is shown when loading fails, and the memory cache stays on, unlike
        // the scene adapter.
        Glide.with(context).load(worklistBean.getThumb()).error(R.mipmap.empty)
                .skipMemoryCache(false).into(viewHolder.imageView);
        if (position == selectItem) {
            viewHolder.linearLayout.setEnabled(true);
        } else {
            viewHolder.linearLayout.setEnabled(false);
        }
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old row is refreshed before selectItem changes and the new one after, so
                // exactly the tapped row ends up enabled.
                notifyItemChanged(selectItem);
                selectItem = position;
                notifyItemChanged(selectItem);
                // The listener is called without a null check, so it must be set before the first
                // tap.
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout linearLayout;

        public viewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView_below_scene);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearlayout_scene_below);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * No notify call is made, so the caller has to refresh the list for the new selection to show.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }
}
