/*
 * Renders a list of category entries and styles each row by its level: level 1 rows show grey
 * text, level 2 rows show black text, and any other level hides the text and shows the divider
 * view instead. Level 2 rows forward clicks, with their position, to the OnItemClickListener given
 * through setOnItemClickListener. setSelectIndex stores the chosen position and rebinds every row,
 * so the selected level 2 row is disabled and drawn in the highlight colour.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.HandleChildCategoryBean;

import java.util.List;

public class ChildCatrgoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HandleChildCategoryBean> listBeans;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Position of the highlighted row; it starts at 0, so the first row counts as selected until
     * setSelectIndex is called.
     */
    private int selectIndex;
    /**
     * Layout of the row last drawn as selected; it is re-enabled when another row takes the
     * selection, so one selected layout is disabled at a time.
     */
    private RelativeLayout preRelativeLayout;
    private Resources resources;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Uses notifyDataSetChanged because both the old and the new selected rows must rebind, and
     * the old position is not kept anywhere.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public ChildCatrgoryAdapter(Context context, List<HandleChildCategoryBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        layoutInflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_childcategoryadapter, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        HandleChildCategoryBean bean = listBeans.get(position);
        int level = bean.getLevel();
        if (level == 1) {
            childViewHolder.textView.setVisibility(View.VISIBLE);
            childViewHolder.view.setVisibility(View.GONE);
            childViewHolder.textView.setText(bean.getName());
            childViewHolder.textView.setTextColor(Color.rgb(180, 180, 181));
        } else if (level == 2) {
            childViewHolder.textView.setVisibility(View.VISIBLE);
            childViewHolder.view.setVisibility(View.GONE);
            childViewHolder.textView.setText(bean.getName());
            childViewHolder.textView.setTextColor(Color.rgb(0, 0, 0));
        } else {
            childViewHolder.textView.setVisibility(View.GONE);
            childViewHolder.view.setVisibility(View.VISIBLE);
        }
        //二级类别才可以点击
        if (bean.getLevel() == 2) {
            childViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no null check, so the listener must be set before a level 2 row is
                    // clicked.
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }

        // setOnClickListener makes a view clickable, so clickability is set again for every level
        // on each bind.
        if (bean.getLevel() == 2) {
            childViewHolder.relativeLayout.setClickable(true);
        } else {
            childViewHolder.relativeLayout.setClickable(false);
        }

        // Example: with selectIndex 3 and row 3 at level 2, row 3 is disabled and uses
        // color_24E8B3, while every other row is enabled and gets grey (level 1) or black text.
        if (position == selectIndex) {
            if (level == 2) {
                if (preRelativeLayout != null) {
                    preRelativeLayout.setEnabled(true);
                }
                childViewHolder.relativeLayout.setEnabled(false);
                childViewHolder.textView.setTextColor(resources.getColor(R.color.color_24E8B3));
                preRelativeLayout = childViewHolder.relativeLayout;
            } else {
                // A selected row of any other level stays unclickable and keeps the grey colour
                // instead of the highlight.
                childViewHolder.relativeLayout.setClickable(false);
                childViewHolder.textView.setTextColor(resources.getColor(R.color.color_b4b4b5));
            }
        } else {
            // A recycled holder may have been disabled while it showed the selected row, so
            // non-selected rows are enabled again here.
            childViewHolder.relativeLayout.setEnabled(true);
            if (level == 1) {
                childViewHolder.textView.setTextColor(resources.getColor(R.color.color_b4b4b5));
            } else {
                childViewHolder.textView.setTextColor(resources.getColor(R.color.black));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, so later changes to that list need
        // a notify call before they show.
        return listBeans.size();
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relativeLayout;
        private TextView textView;
        private View view;

        public ChildViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            view = itemView.findViewById(R.id.view);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        }
    }
}
