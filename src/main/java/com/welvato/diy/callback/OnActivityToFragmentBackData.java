/*
 * Hands a Bundle of data back from an activity to a fragment.
 */
package com.welvato.diy.callback;

import android.os.Bundle;

public interface OnActivityToFragmentBackData {
    void backData(Bundle bundle);
}
