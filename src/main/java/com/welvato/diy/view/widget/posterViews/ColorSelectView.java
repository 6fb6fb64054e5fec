/*
 * Builds a nine-column color grid for one text item of the poster being edited and writes the
 * tapped color into that item's CSS. The (Context, int) constructor creates the grid and its
 * adapter over the fixed palette, and registers this view as the click listener. A tap moves the
 * adapter's highlight, stores the color on the PosterEditActivity.bean content entry at index, and
 * then passes that entry to changeTextColor.
 */
package com.welvato.diy.view.widget.posterViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.utils.NonScrollGridView;
import com.welvato.diy.view.activity.PosterEditActivity;

/**
 * 描述：颜色选择
 */


public class ColorSelectView extends LinearLayout implements AdapterView.OnItemClickListener {
    /**
     * 54 entries, six rows of nine, matching setNumColumns(9) and the adapter's one-ninth row
     * height.
     */
    private String[] colors = {"#000000", "#BA4B4B", "#A6441E", "#B59900", "#43A937", "#008499", "#016CB4", "#35218D", "#7B2762",
            "#2C3136", "#DA5A5A", "#CF673E", "#D5B603", "#5ABC4E", "#069FB9", "#0B82D1", "#543DBA", "#96297D",
            "#616A73", "#E66D80", "#DB7E5A", "#E1C62E", "#72CB68", "#35B8D1", "#3593D1", "#6956BE", "#AE5199",
            "#9B9FA8", "#F68E9E", "#EBB768", "#E6D25F", "#86D77D", "#5AD2DB", "#5AA7DB", "#7969C2", "#BB69A9",
            "#CDD0D6", "#FAC1CA", "#F6C57B", "#E6E284", "#A9F0A2", "#8BE0EA", "#8BC3EA", "#ADA3DE", "#D68EC6",
            "#FFFFFF", "#FBDAE0", "#FFD89E", "#F7F39C", "#CAFDC5", "#B3FCFB", "#B3DEFC", "#C5BBF4", "#ECADDE"};

    private NonScrollGridView gridView;
    private ColorSecletAdapter adapter;
    private Context context;
    private int index;

    /**
     * The two layout-inflation constructors leave context null and never call initData, so they
     * add no grid.
     */
    public ColorSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ColorSelectView(Context context, int index) {
        super(context);
        this.context = context;
        // index selects the entry in PosterEditActivity.bean.getContent() that taps recolor, so it
        // must lie within that list.
        this.index = index;
        initData();
    }

    private void initData() {
        gridView = new NonScrollGridView(context);
        LinearLayout.LayoutParams params = new LayoutParams(-1, -1);
        int px = DensityUtil.dp2px(context, 25);
        int topPx = DensityUtil.dp2px(context, 15);
        params.setMargins(px, topPx, px, topPx);
        gridView.setLayoutParams(params);
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(9);
        adapter = new ColorSecletAdapter(context, colors);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        addView(gridView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //设置编辑页的字体颜色
        String color = colors[position];
        // The selection is stored before notifyDataSetChanged so that the redrawn rows frame the
        // tapped swatch.
        adapter.setSeclection(position);
        adapter.notifyDataSetChanged();
        PosterEditActivity.bean.getContent().get(index).getIn().getCss().setColor(color);
        new PosterEditActivity().changeTextColor(PosterEditActivity.bean.getContent().get(index));

    }
}
