// Stand-in for flowlayout (com.zhy.view.flowlayout), not served by the registry: only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout whose children are the tag views of a TagAdapter.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the children with one view per item of the adapter. This is how a TagAdapter's
     * getView, which the app overrides, is called.
     */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        if (adapter.datas != null) {
            for (int i = 0; i < adapter.datas.size(); i++) {
                addView(adapter.getView(this, i, adapter.datas.get(i)));
            }
        }
    }
}
