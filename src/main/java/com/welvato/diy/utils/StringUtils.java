/*
 * Small string helpers: literal replacement, float parsing that yields 0 on any failure, suffix
 * stripping and a non-empty check.
 */
package com.welvato.diy.utils;

public class StringUtils {
    public static String replaceStr(String str,String oldStr,String newStr){
        String removePx =  str.replace(oldStr,newStr);
        return removePx;
    }
    public static float stringToFloat(String str){
        float result=0;
        try {
            result= Float.parseFloat(str);
        }catch (Exception e){

        }
        return  result;
    }

    public static String removePx(String str,String removeStr){
        String end =str;
        if(str.contains("px")){
            // replaceAll treats removeStr as a regular expression, and it runs only when the text
            // contains "px" at all.
            end=str.replaceAll(removeStr,"");
        }
        return end;
    }

    /**
     * 字符串不为空判断
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str){
        boolean flag= false;
        if(!"".equals(str) && str != null){
            flag=true;
        }
        return flag;
    }

}
