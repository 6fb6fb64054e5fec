// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): one thumbnail per page of the
// template; a tap selects the page and tells the listener, which can ask for the page selected before.
package com.quaveren.sxve.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaveren.sxve.ui.model.TemplateModel;
import com.quaveren.sxve.ui.view.TemplateView;

public class GroupThumbAdapter extends RecyclerView.Adapter<GroupThumbAdapter.ThumbHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int nowGroupIndex);
    }

    private TemplateModel mModel;
    private OnItemSelectedListener mListener;
    private int mSelected;
    private int mPreSelected;

    public void setTemplateModel(TemplateModel model) {
        mModel = model;
        mSelected = 0;
        mPreSelected = 0;
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getPreSelectedItem() {
        return mPreSelected;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams((int) (60 * density), (int) (80 * density)));
        int border = (int) (2 * density);
        frame.setPadding(border, border, border, border);
        TemplateView thumb = new TemplateView(parent.getContext());
        thumb.setEditable(false);
        thumb.setBackgroundColor(Color.WHITE);
        frame.addView(thumb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return new ThumbHolder(frame, thumb);
    }

    @Override
    public void onBindViewHolder(final ThumbHolder holder, int position) {
        holder.thumb.setAssetGroup(mModel.groups.get(position + 1));
        holder.itemView.setBackgroundColor(position == mSelected ? Color.parseColor("#FF6600") : Color.parseColor("#DDDDDD"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                mPreSelected = mSelected;
                mSelected = index;
                notifyItemChanged(mPreSelected);
                notifyItemChanged(mSelected);
                if (mListener != null) {
                    mListener.onItemSelected(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mModel == null ? 0 : mModel.groupSize;
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        final TemplateView thumb;

        ThumbHolder(View itemView, TemplateView thumb) {
            super(itemView);
            this.thumb = thumb;
        }
    }
}
