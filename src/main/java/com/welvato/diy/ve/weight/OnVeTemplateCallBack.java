package com.welvato.diy.ve.weight;

import org.jetbrains.annotations.NotNull;

/**
 * Told by VeTemplatePresenter when a template folder is loaded and its editor can open.
 */
public interface OnVeTemplateCallBack {
    void pickMultiImage(@NotNull String path);
}
