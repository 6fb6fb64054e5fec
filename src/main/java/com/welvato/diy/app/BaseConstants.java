/*
 * Holds four string name constants; as interface fields they are implicitly public, static and
 * final.
 */
package com.welvato.diy.app;

public interface BaseConstants {
    String APP_IMAGE = "image";
    String APP_TMP = "temp";
    String APP_SHARE = "app_share";
    String APP_SHARE_USER = "app_user_share";
}
