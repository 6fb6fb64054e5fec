/*
 * Holds app-wide values of two kinds. The final codes and texts are compile-time constants that
 * callers inline. The non-final static fields are process-wide shared state that any class can
 * read or overwrite. The mode codes 1, 4, 5, 6, 7, 9 and 10 are all distinct, so a switch over
 * them has no clashing cases.
 */
package com.welvato.diy.app;

public class CommonConstants {
    public static final String SIYUAN = "SourceHan";
    public static final int VETEMPLATE = 5;//h5视频编辑界面
    public static final int AEFREE = 4;//aefree制作
    public static final int AE = 1;//ae导出
    public static final int AELOCAL = 6;//本地ae导出
    public static final int AENEWH5 = 7;//h5制作
    public static final int CLIP = 9;//剪辑
    public static final int CROP_SUCCESS = 10;
    /**
     * Not final, so any class may replace these values at run time, and later readers see the
     * replacement.
     */
    public static String MOBILE = "0000-00000000";
    public static String QQ = "10000";

    public static final String WX_PUBLIC_NUM = "示例号";
    public static final String WE_CHAT_COPY = "已复制公众号，去微信关注后发送您的问题即可";
    /**
     * Has no initializer, so it reads null until some caller assigns it.
     */
    public static String out_no_trade;
    public static final int SPCAEITEM = 20;
    public static String REAL_MONEY;//优惠券使用后得金额
    public static int MUSIC_DURATION;

    public static int PAGENUM = 20;
    public final static String UNIT = "小白豆";
    public static String CREATEWORKHINT = "您的上一次作品还在生成中,请等待生成结束后再生成其他作品。充值或开通VIP可解锁同时渲染多个作品特权";

    /*------------------------------------ App常量 ------------------------------------*/


    public static String TAB_SEARCH = "history_search";

    /**
     * Defaults to false, and the two ints below default to 0, until something assigns them.
     */
    public static boolean VIP_RECHANGE;//充值还是续费
    public static int RECHARGE_VIP_CATEGORY;//vip充值类型
    public static int RECHARGE_TYPE;

    //注册
    public static final String REGISTER = "1";
    //找回密码
    public final static String FINDBACK = "2";
    //密码登录 绑定手机
    public final static String LOGINORBIND = "3";

}
