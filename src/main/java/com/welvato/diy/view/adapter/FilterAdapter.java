/*
 * Lists filter effects as round icons with names and keeps one of them highlighted as the current
 * choice. selectItem holds the highlighted position and starts at the first item. Tapping an icon
 * moves the highlight by refreshing the old and new rows, then reports the tap to the listener
 * from setOnItemClickListener, which must be set before the first tap.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.Filter_Effect_Info;
import com.welvato.diy.view.widget.CircleImageView;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<Filter_Effect_Info> list;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private Bitmap bitmap;
    private int selectItem = 0;

    public FilterAdapter(Context context, List<Filter_Effect_Info> list, Bitmap bitmap) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
        this.bitmap = bitmap;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's layout params from the XML are not applied.
        View view = layoutInflater.inflate(R.layout.adapter_filter, null);
        return new CircleHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        CircleHolder holder1 = (CircleHolder) holder;

        holder1.circleImageView.setImageResource(list.get(position).getIconId());
        holder1.textView.setText(list.get(position).getName());
        // The highlighted item gets a yellow border of width 3, and every other item gets a dark
        // grey border colour.
        if (position == selectItem) {
            Log.i("KFC", "position:" + position);
            holder1.circleImageView.setBorderColor(Color.YELLOW);
            holder1.circleImageView.setBorderWidth(3);
        } else {
            holder1.circleImageView.setBorderColor(Color.rgb(24, 24, 24));
        }

        // A new listener is set on each bind, and it captures the position as final, so a tap
        // reports the position the row had when it was bound.
        holder1.circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态更新列表
                notifyItemChanged(selectItem);
                selectItem = position;
                notifyItemChanged(selectItem);


                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Finds its two views once per inflated row, so binding does not search the layout again.
     */
    class CircleHolder extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;
        TextView textView;

        public CircleHolder(View itemView) {

            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.circleImageView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }
    }
}
