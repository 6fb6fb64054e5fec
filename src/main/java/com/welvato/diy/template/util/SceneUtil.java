/*
 * Maps a channel name to its topic type code, ignoring case: 推荐 gives 0, 海报 gives 1, 视频 gives 2,
 * H5 gives 3, and any other name gives 0.
 */
package com.welvato.diy.template.util;

public class SceneUtil {

    /**
     * 获取主题类型
     */
    public static int getTopicType(String name) {
        if (name.equalsIgnoreCase("推荐")) {
            return 0;
        } else if (name.equalsIgnoreCase("海报")) {
            return 1;
        } else if (name.equalsIgnoreCase("视频")) {
            return 2;
        } else if (name.equalsIgnoreCase("H5")) {
            return 3;
        }
        return 0;
    }
}
