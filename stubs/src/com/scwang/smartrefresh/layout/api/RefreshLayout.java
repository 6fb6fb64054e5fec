// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served by the registry: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * What a header or footer creator may set on the layout it is made for.
 */
public interface RefreshLayout {

    /**
     * States shown by a header or footer: idle (pull), pulled far enough to release, refreshing or
     * loading, just finished, and (footer only) no more data.
     */
    int STATE_IDLE = 0, STATE_RELEASE = 1, STATE_WORKING = 2, STATE_FINISHED = 3, STATE_NO_MORE = 4;

    /**
     * Height of the load-more footer, in dp.
     */
    void setFooterHeight(float heightDp);
}
