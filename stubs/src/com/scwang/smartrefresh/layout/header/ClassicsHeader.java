// Stand-in for SmartRefreshLayout's ClassicsHeader (com.scwang.smartrefresh), not served by the registry: only the
// members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Header with a state text and, under it, the time of the last finished refresh.
 */
public class ClassicsHeader extends ClassicsView implements RefreshHeader {
    private static final String[] TEXTS = {"下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成"};
    private final TextView lastTimeView;

    public ClassicsHeader(Context context) {
        super(context);
        lastTimeView = new TextView(context);
        lastTimeView.setTextSize(11);
        lastTimeView.setTextColor(Color.GRAY);
        textColumn.addView(lastTimeView);
    }

    /**
     * Shows or hides the last-refresh time.
     */
    public void setEnableLastTime(boolean enable) {
        lastTimeView.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    protected String textFor(int state) {
        return TEXTS[Math.min(state, TEXTS.length - 1)];
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        if (state == RefreshLayout.STATE_FINISHED) {
            lastTimeView.setText("上次更新 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        }
    }
}
