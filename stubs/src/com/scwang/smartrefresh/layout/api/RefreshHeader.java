// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served by the registry: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view that a SmartRefreshLayout shows above its content while it is pulled down or refreshing.
 */
public interface RefreshHeader {

    View getView();

    /**
     * Shows one of the RefreshLayout.STATE_* values.
     */
    void onStateChanged(int state);
}
