/*
 * Delivers compressed results either as a list of plain files or as a list of FileMvModelBean
 * entries.
 */
package com.welvato.diy.callback;

import com.welvato.diy.model.bean.FileMvModelBean;

import java.io.File;
import java.util.List;

public interface OnBackCompressFileListener {
    void backCompressFile(List<File> list);

    void backCompressFileMvModel(List<FileMvModelBean> list);
}
