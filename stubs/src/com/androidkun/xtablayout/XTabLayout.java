// Stand-in for XTabLayout (com.androidkun.xtablayout), not served by the registry: only the members this app calls.
// The support library's TabLayout, which is served, does the work.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * A row of tabs; setupWithViewPager (from TabLayout) makes one tab per page title and keeps the
 * selected tab and the pager's page in step.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
