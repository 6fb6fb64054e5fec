/*
 * Shows a fixed palette of 54 hex colours as circular swatches and marks the last tapped swatch as
 * selected. The constructor's flag picks the item layout: 0 selects the poster layout and any
 * other value selects the text-edit layout. A tap clears the selection ring on the previously
 * tapped swatch, marks the tapped one, then reports its position to the listener. The listener can
 * read the hex string back from the clicked view's tag.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.colorview.normal.CircleColorView;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;

public class ColorSelectAdapter extends RecyclerView.Adapter {
    private OnItemClickListener onItemClickListener;
    /**
     * Each entry must be accepted by Color.parseColor, which throws IllegalArgumentException when
     * that row binds if it is not.
     */
    private String[] colors = {"#000000", "#BA4B4B", "#A6441E", "#B59900", "#43A937", "#008499", "#016CB4", "#35218D", "#7B2762", "#2C3136",
            "#DA5A5A", "#CF673E", "#D5B603", "#5ABC4E", "#069FB9", "#0B82D1", "#543DBA", "#96297D", "#616A73", "#E66D80",
            "#DB7E5A", "#E1C62E", "#72CB68", "#35B8D1", "#3593D1", "#6956BE", "#AE5199", "#9B9FA8", "#F68E9E", "#EBB768",
            "#E6D25F", "#86D77D", "#5AD2DB", "#5AA7DB", "#7969C2", "#BB69A9", "#CDD0D6", "#FAC1CA", "#F6C57B", "#E6E284",
            "#A9F0A2", "#8BE0EA", "#8BC3EA", "#ADA3DE", "#D68EC6", "#FFFFFF", "#FBDAE0", "#FFD89E", "#F7F39C", "#CAFDC5",
            "#B3FCFB", "#B3DEFC", "#C5BBF4", "#ECADDE"};
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Swatch marked by the previous tap; its ring is cleared before the new swatch is marked.
     */
    private CircleColorView circleColorView_previous;
    /**
     * Hex string of the colour tapped most recently.
     */
    private String tag;
    private int flag;

    public ColorSelectAdapter(Context context, OnItemClickListener onItemClickListener, int flag) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.flag = flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (flag == 0) {
            view = layoutInflater.inflate(R.layout.item_color_select_poster, parent, false);

        } else {
            view = layoutInflater.inflate(R.layout.item_color_select_textedit, parent, false);
        }
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        colorViewHolder.simpleDraweeView.setCircleColor(Color.parseColor(colors[position]));
        // The hex string is stored on the view so the click handler and the listener can recover
        // the colour from the view itself.
        colorViewHolder.simpleDraweeView.setTag(colors[position]);
        colorViewHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = colors[position];
                if (circleColorView_previous != null) {
                    circleColorView_previous.setCircleSelected(false);
                }
                if (colorViewHolder.simpleDraweeView.getTag().equals(tag)) {
                    colorViewHolder.simpleDraweeView.setCircleSelected(true);
                } else {
                    colorViewHolder.simpleDraweeView.setCircleSelected(false);
                }
                // The listener comes from the constructor and is called without a null check,
                // before the previous-swatch reference moves to the tapped view.
                onItemClickListener.onItemClick(v, position);
                circleColorView_previous = colorViewHolder.simpleDraweeView;
            }
        });
    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    /**
     * Returning the position gives each swatch its own view type, so a holder is only rebound to
     * the same position and onCreateViewHolder runs once per colour.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        CircleColorView simpleDraweeView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (CircleColorView) itemView.findViewById(R.id.simpleDraweeView);
        }
    }
}
