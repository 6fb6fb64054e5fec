package com.welvato.diy.utils;

/**
 * Clas: 文本工具类  </br>
 * Func:   封装处理文本
 */

public class TextUtils {


    /**
     * Desc:    计算字符数  </br>
     * Des:   中文算两个字符
     *
     * @param filter char[]
     * @return int
     */
    public static int caculateCharNum(char[] filter) {
        int len = 0;
        for (int i = 0, length = filter.length; i < length; i++) {
            // Characters from U+4E00 to U+9FBB count as 2 and all others as 1, e.g. "ab中" gives 4.
            if (checkChinese(filter[i])) {
                len += 2;
            } else {
                len++;

            }
        }
        return len;
    }

    /**
     * Desc:    判断是否是中文  </br>
     * 使用了Unicode 汉字编码表
     *
     * @param c char
     * @return boolean
     */
    public static boolean checkChinese(char c) {
        // Only this block counts, so CJK punctuation and extension-block characters count as one.
        if (c >= '\u4e00' && c <= '\u9fbb') {
            return true;
        }
        return false;
    }
}
