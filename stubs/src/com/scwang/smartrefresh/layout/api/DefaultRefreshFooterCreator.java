// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served by the registry: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the footer of every SmartRefreshLayout; see SmartRefreshLayout.setDefaultRefreshFooterCreator.
 */
public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
