/*
 * Holds a base address ending in a slash and two slash-free poster paths.
 */
package com.welvato.diy.app;

public interface PosterApi {

    String baseUtl = "http://203.0.113.10/dbg.php/";


    String posterList = "wxapi/poster";
    String posterItem = "wxapi/poster/views";

}
