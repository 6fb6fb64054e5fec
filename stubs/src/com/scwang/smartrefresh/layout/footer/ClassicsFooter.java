// Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh), not served by the registry: only the
// members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

/**
 * Footer with a state text.
 */
public class ClassicsFooter extends ClassicsView implements RefreshFooter {

    /**
     * Shown when a load-more finishes. Static, so it is read at that moment by every footer.
     */
    public static String REFRESH_FOOTER_FINISH = "加载完成";

    public ClassicsFooter(Context context) {
        super(context);
    }

    @Override
    protected String textFor(int state) {
        switch (state) {
            case RefreshLayout.STATE_RELEASE:
                return "释放立即加载";
            case RefreshLayout.STATE_WORKING:
                return "正在加载...";
            case RefreshLayout.STATE_FINISHED:
                return REFRESH_FOOTER_FINISH;
            case RefreshLayout.STATE_NO_MORE:
                return "没有更多数据了";
            default:
                return "上拉加载更多";
        }
    }
}
