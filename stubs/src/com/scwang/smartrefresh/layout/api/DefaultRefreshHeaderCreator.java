// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served by the registry: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the header of every SmartRefreshLayout; see SmartRefreshLayout.setDefaultRefreshHeaderCreator.
 */
public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
