/*
 * Callbacks that asset UI models receive for picking media or editing text.
 */
package com.quaveren.sxve.ui;

import com.quaveren.sxve.ui.model.MediaUiModel;
import com.quaveren.sxve.ui.model.TextUiModel;

public interface AssetDelegate {
    void pickMedia(MediaUiModel mediaModel);
    void editText(TextUiModel textUiModel);
}
