/*
 * Backs a grid of color swatches. Each row paints its TextView with a hex color string, sets its
 * height to a ninth of the screen width less padding, and draws a selected or normal frame on
 * colorLay depending on the index set through setSeclection.
 */
package com.welvato.diy.view.widget.posterViews;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;

public class ColorSecletAdapter  extends BaseAdapter{
    private Context context;
    /**
     * Defaults to 0, so the first swatch is framed as selected until setSeclection is called.
     */
    private int selector;
    private String[] colors;

	public ColorSecletAdapter(Context context, String[] colors) {
		this.context = context;
        this.colors = colors;
	}
	

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for the rows to redraw, as
     * ColorSelectView does.
     */
    public void setSeclection(int position) {
        selector = position;
    }
	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cy_adapter_colorselect, parent,false);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
        // Color.parseColor throws IllegalArgumentException on a malformed string, so every entry
        // must be a valid color such as #RRGGBB.
        holderView.tv.setBackgroundColor(Color.parseColor(colors[position]));
        // 每格高度为可用屏幕宽度的九分之一
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int paddingLeft = DensityUtil.dp2px(context,50);
        int paddingRight = 90;
        // Example: with a 1080-pixel screen and a paddingLeft of 150, (1080 - 150 - 90) / 9 = 93,
        // so each row is 93 pixels tall. Integer division drops any remainder.
        int width = (screenWidth-paddingLeft-paddingRight)/9;
        // -1 is MATCH_PARENT for the width.
        convertView.setLayoutParams(new AbsListView.LayoutParams(-1,width));
        if (position == selector) {
            holderView.colorLay.setBackgroundResource(R.drawable.cy_color_selector);
        } else {
            holderView.colorLay.setBackgroundResource(R.drawable.cy_color_selector_nor);
        }

		return convertView;
	}

    class HolderView {
        @BindView(R.id.colorClick)
        TextView tv;
        @BindView(R.id.colorLay)
        RelativeLayout colorLay;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
