/*
 * Lists category names, showing at most the first twelve entries. A tap on a row passes the view,
 * the child bean and its position to OnItemClickListener, if one is set.
 */
package com.welvato.diy.poster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.poster.model.PosterCategoryModleBean;

import java.util.List;

/**
 * 分类列表
 */
public class PosterCategoryAdapter extends RecyclerView.Adapter {

    private List<PosterCategoryModleBean.ListsBean.ChildBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PosterCategoryAdapter(List<PosterCategoryModleBean.ListsBean.ChildBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poster_categorylist, parent, false);
        RecyclerView.ViewHolder viewHolder = new Holder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Holder viewHolder = (Holder) holder;
        // The list must be non-null here and in getItemCount.
        viewHolder.tv_name.setText(list.get(position).getCategory_name());
        viewHolder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The bean is read from the list when the click happens, so the listener gets
                    // whatever element sits at that index at that moment.
                    onItemClickListener.onItemClick(view, list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is capped: with 20 categories only 12 rows appear, while with 5 categories all
        // 5 appear.
        return list.size() >= 12 ? 12 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, PosterCategoryModleBean.ListsBean.ChildBean data, int position);
    }


    /**
     * Caches the name label and the clickable row container.
     */
    class Holder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public RelativeLayout rl;

        public Holder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            rl = itemView.findViewById(R.id.rl);
        }
    }
}
