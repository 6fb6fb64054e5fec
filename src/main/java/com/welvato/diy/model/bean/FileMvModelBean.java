package com.welvato.diy.model.bean;

/**
 * A compressed file handed back to OnBackCompressFileListener.backCompressFileMvModel.
 */
public class FileMvModelBean {
}
