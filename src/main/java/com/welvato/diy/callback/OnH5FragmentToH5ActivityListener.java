/*
 * Forwards a clicked VideoEditH5Bean element, its type string and a float px value from the
 * fragment to the activity.
 */
package com.welvato.diy.callback;

import com.welvato.diy.model.bean.VideoEditH5Bean;

public interface OnH5FragmentToH5ActivityListener {
    void onClickType(VideoEditH5Bean.ListsBean.ElementsBean elementsBean, String type, float px);
}
