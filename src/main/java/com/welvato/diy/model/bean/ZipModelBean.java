package com.welvato.diy.model.bean;

import java.io.Serializable;

/**
 * A local template's resource package: the zip at url, its MD5 (hash) and the name it unpacks under.
 */
public class ZipModelBean implements Serializable {

    private String zipname;
    private String url;
    private String hash;

    public String getZipname() {
        return zipname;
    }

    public String getUrl() {
        return url;
    }

    public String getHash() {
        return hash;
    }
}
