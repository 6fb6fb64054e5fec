/*
 * A colour picker panel: init fills the layout with a nine-column RecyclerView whose adapter
 * reports taps back to this view as its item-click listener. onItemClick then forwards the tapped
 * view's tag, as the colour, to the callback set through setOnColorSelectPosterCallBack. The
 * constructor builds nothing, so init must run before anything appears.
 */
package com.welvato.diy.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.welvato.diy.callback.OnColorSelectPosterCallBack;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.view.adapter.ColorSelectAdapter;

/**
 * 海报文字颜色面板：点选色块后以 "#RRGGBB" 回调所选颜色。
 */
public class ColorSelectPosterView extends LinearLayout implements OnItemClickListener {

    private OnColorSelectPosterCallBack onColorSelectPosterCallBack;

    public ColorSelectPosterView(Context context) {
        super(context);
    }

    /**
     * Builds the colour grid; call once before the view is shown.
     */
    public void init(Context context) {
        // Clearing first lets init run again without stacking a second grid.
        removeAllViews();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 9));
        recyclerView.setAdapter(new ColorSelectAdapter(context, this, 0));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnColorSelectPosterCallBack(OnColorSelectPosterCallBack onColorSelectPosterCallBack) {
        this.onColorSelectPosterCallBack = onColorSelectPosterCallBack;
    }

    @Override
    public void onItemClick(View view, int positon) {
        // ColorSelectAdapter tags each circle with its colour string.
        if (onColorSelectPosterCallBack != null) {
            // Taps before a callback is set are dropped; String.valueOf turns a missing tag into
            // the text "null".
            onColorSelectPosterCallBack.onColorSelectBack(String.valueOf(view.getTag()));
        }
    }
}
