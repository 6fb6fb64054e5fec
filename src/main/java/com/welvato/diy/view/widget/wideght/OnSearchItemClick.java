/*
 * Receives the index, within the word list, of the tapped tag.
 */
package com.welvato.diy.view.widget.wideght;

/**
 * 搜索标签点击回调，参数为标签在列表中的位置。
 */
public interface OnSearchItemClick {
    void onSearchClick(int position);
}
