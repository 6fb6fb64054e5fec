/*
 * Reports an item click with its view and position, plus that row's Button and CustomSeekBar.
 */
package com.welvato.diy.callback;

import android.view.View;
import android.widget.Button;

import com.welvato.diy.utils.views.CustomSeekBar;

public interface OnItem2ClickListener {
    void onItemClick(View view, int positon, Button button, CustomSeekBar seekBar);
}
