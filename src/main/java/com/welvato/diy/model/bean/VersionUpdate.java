/*
 * A read-only record of a version string, two int flags and an apk url; an absent flag reads as 0
 * and an absent string as null.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;

/**
 * Being Serializable, the whole record can be written out and read back unchanged.
 */
public class VersionUpdate implements Serializable {

    private String version;
    private int version_status;
    private int if_forced_update;
    private String apk_url;

    public String getVersion() {
        return version;
    }

    public int getVersion_status() {
        return version_status;
    }

    public int getIf_forced_update() {
        return if_forced_update;
    }

    public String getApk_url() {
        return apk_url;
    }
}
