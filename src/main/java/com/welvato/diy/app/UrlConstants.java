/*
 * Collects the server endpoints the app uses. A few are absolute addresses; most are relative
 * paths with no scheme or host, each versioned by a v3, v4 or v5 prefix. As interface fields they
 * are implicitly public static final. Their string values are compile-time constants copied into
 * every class that reads them, so changing one requires recompiling those classes. Several names
 * hold exactly the same path, and three int result codes sit among the strings.
 */
package com.welvato.diy.app;

public interface UrlConstants {

    /**
     * Absolute base ending in a slash, and most relative paths here start without one, so plain
     * concatenation yields a single separator.
     */
    String HOST_SITE_HTTPS_INDEX = "https://www.site.example/";
    String HOST_URL2 = "http://res.media.example/";
    /**
     * The two share-link bases hold identical values but are separate constants, so editing one
     * leaves the other unchanged.
     */
    String SHAREURLH5 = "https://h5.site.example/v/";
    String SHAREURLH5_WORK = "https://h5.site.example/v/";
    /**
     * A complete address that already ends in its own id, not a relative path.
     */
    String TEST_URL = "http://ht.backend.example/api/user/getscenepage/2411";

    String POST_SMS = "v3/token/getSmsCode";//获取验证码
    String LOGINIMPOWER = "v3/token/oauth"; //第三方授权登录
    String BIND_MOBILE = "v3/user/bindingmobile";//绑定手机号

    String TOKEN_MOBILE = "v3/token/mobile";//密码登录
    String ABOUT_US = "v3/index/aboutus";//我的页面信息
    /**
     * Already carries a scheme, host and query string, unlike the relative paths around it.
     */
    String HELP_CENTER = "https://www.site.example/v3/index/feqnew?drivers=android";//帮助中心

    /**
     * Already contains a query string, so any further parameter must be joined with an ampersand
     * rather than a question mark.
     */
    String UPDATE_APK = "v3/index/version?client_type=1";//提交更新apk
    /**
     * Holds the same path as RECHARGE_V3 below; both names reach one endpoint.
     */
    String RECHARGE = "v3/account/rechargeWithSvip";//充值
    String RECHARGE_V3 = "v3/account/rechargeWithSvip";//充值
    String PCWORK = "v3/works/webindex";//pc端作品列表
    String PCWORK_PREVIEW = "v3/works/webpreview";//pc端作品预览
    String INDEXPLANSCATEGORY = "v3/index/indexPlansCategory";//海报下首页审核公益信息
    String POSTERTEMPLATE = "v3/template/poster";//普通海报模板列表
    String TEMPLATE_CATEGORY = "v3/category/specialCategoryLists";//特殊模板分类
    String H5_GETPAY = "v3/h5scene/getpay";//h5获取照片数量方式

    String H5_TEMPLATE_VIEW = "v3/h5scene/views";//h5模板详情
    String OPEN_SCREEN = "v3/index/openscreen";// 启动屏
    String EXPENSERECORD = "v3/order/index";// 消费记录
    String CHARGERECORD = "v3/account/index";// 充值记录
    String CLIP_STATUS = "v3/works/qworksstatus";/*剪辑单人模板查询作品状态*/

    /**
     * Its query sits after the fragment marker, and fragments are not sent in HTTP requests, so
     * those parameters stay on the client side.
     */
    String templateUrl = "https://www.site.example/sedit/#/?drivers=android";

    /**
     * Ends in a question mark inside the fragment, so pairs appended directly become part of the
     * fragment and are not sent to the server.
     */
    String POSTER_WELVATO = "https://www.site.example/hedit.html#/pages/Poster/index?";

    /**
     * Like UPDATE_APK, this path already carries a query string.
     */
    String AGREEMENT = "v3/index/protocol?isNewApp=1";//协议

    String ACQUIRE_SOURCE = "v3/LocalRenderTemplate/getSource";/*获取本地音视频资源*/
    String LOCAL_VIDEO_PREVIEW = "v3/LocalRenderTemplate/preview";/*本地AE信息*/
    /**
     * The version prefix is part of the string, so moving an endpoint to another API version means
     * editing it here.
     */
    String AI_WRITE = "v5/aiwriting/writing";// ai写作

    String EXPORT_LOG = "v3/LocalRenderTemplate/addOptLog";/*导出日志记录*/
    String LOCAL_VIDEO_CREATE = "v3/LocalRenderTemplate/create";/*本地ae数据*/

    String AEFREEEDIT = "v3/works/aefredit";/*AEfree导出*/

    String QUESTION = "v3/index/question";/*常见问题*/

    /**
     * Holds the same path as GET_TEMPLATE_LIST, even though the name ends in V3 and the path
     * begins with v4.
     */
    String FILTER_V3 = "v4/template/index";/*筛选换肤*/
    String TEMPLATE_PREVIEW = "v3/plans/preview";/*请求模板详情*/
    String USERINDEX = "v4/user/index";/* 个人信息 */
    String MUSIC_DATA = "v3/template/musics";/*更换音乐界面音乐*/

    String USER_WORKS_SAVE = "v3/works/save";/*保存作品页*/
    String USER_WORKS_EDIT = "v3/works/edit";/*编辑作品页*/
    String COLLECTION_TEMPLATE = "v3/user/collection";/*模板收藏*/
    String ID_PHOTO = "v4/user/idphotoAmountDeduction";/*证件照相片数量换取*/
    String PHOTO_EDIT_CREATE = "v5/PhotoEdit/create";/*人像抠图*/
    String USER_CLIP_CREATE = "v3/template/createQtemplate";/*剪辑模版渲染*/

    /**
     * Holds the same path as VIDEO_CREATE.
     */
    String USER_WORKS_CREATE = "v3/template/create";/*个人模板创建*/

    /**
     * POSTER_SET and POST_DOWNLOAD hold the same path, so the path alone cannot tell the two
     * actions apart.
     */
    String POSTER_SET = "v3/plans/setplans";/*海报生成预览*/
    String POST_DOWNLOAD = "v3/plans/setplans";/*海报下载*/
    String POSTER_NEW = "v3/template/posternew";/*最新版本海报接口*/
    String POSTER_GET_PAY = "v3/plans/getpay";/*海报获取支付信息*/
    String POSTER_PLANS_CATEGORYLIST = "v3/plans/categoryLists";/*海报分类列表*/
    String POSTER_PLANS_TEMPLISTS = "v3/plans/tempSysLists";/*海报系统模板列表*/


    String MONEYUSECOUPON = "v3/account/moneysUseCoupon";/*获取APP金额及vip优惠券*/
    String VIPUSECOUPON = "v3/account/vipUseCoupon";/*vip返回积分优惠券结果*/
    String READ_ALL_MESSAGE = "v4/message/readAll";/*消息全部已读*/
    String READ_MESSAGE = "v4/message/readMessage";/*消息已读*/
    String MINE_MESSAGE = "v4/message/messageCount";/*我的tab 消息数量接口*/

    String DEDUCTION_CHECKPAY = "v4/deduction/checkPay";//优惠券检测
    String MY_DEDUCTION = "v4/deduction/myDeduction";//抵扣券列表
    String SHARE_GIFT = "v4/deduction/share";//分享领取优惠券

    String WORKS_SETTING = "v3/works/setting";/*作品设置*/
    String POSTER_WORK_LIST = "v3/plans/myplans";/*我的-作品列表*/
    String POSTER_DELETE = "v3/plans/delplans";/*我的-作品列表删除*/

    String SEARCHLIST = "v3/h5scene/searchLists";/*搜索音乐*/

    String ELIGIBILITY = "v3/works/getrenderingcount";/*判断是否有资格渲染*/

    String HOT_WORD = "v3/index/hotwords";/*热搜词*/

    String indexCategory = "v3/category/indexIndexCate"; //首页分类接口

    String UPLOAD_FILE = "v3/Upload/file";/*获取oss表头*/
    String SAVE_POSTER = "v3/works/saveposter";/*保存海报*/
    String SAVE_VIDEO = "v3/works/savevideo";/*保存视频*/
    String SAVELIGHTVIDEO = "v3/works/savelightvideo";/*保存轻视频*/
    String UPLOAD_IMG = "v3/Upload/pic";/*获取上传图片测试控件*/
    String USER_PROTOCEL = "mobile/help/useragreement";/*用户协议*/
    String PRIVACY_AGREEMENT = "mobile/help/privacyagreement.html";/*隐私政策*/
    String SERVICE_AGREEMENT = "mobile/help/termservice.html";/*服务协议*/

    String My_COLLECTION = "v3/user/holdList";/*用户收藏列表*/
    String COLLECT_LIST = "v3/user/collects";/*收藏列表*/
    /**
     * Each _V3 name from here on holds the same path as the name just before it, so both names
     * reach the same endpoint.
     */
    String COLLECT_TEMPLATE_V3 = "v3/user/collects";/*收藏列表*/
    String JUDGE_COLLECT = "v3/user/iscollect";/*判断是否收藏模板*/
    String JUDGE_COLLECT_V3 = "v3/user/iscollect";/*判断是否收藏模板*/
    String COLLECT_WORK = "v3/user/collect";/*模板收藏 1是 2否*/
    String COLLECT_WORK_V3 = "v3/user/collect";/*模板收藏 1是 2否*/
    String VIDEO_DO_PAY = "v3/order/dopay";/*个人作品 去购买*/
    String VIDEO_RENDER = "v3/order/render";/*个人作品 渲染*/
    String VIDEO_RENDER_V3 = "v3/order/render";/*个人作品 渲染*/
    String STSSERVER = "v3/oss/signature";/*阿里云 oss 用户信息查询*/
    String QUERY_LIGHT_RENDER = "v3/h5videonew/queryRender";/*轻视频渲染查询*/
    String MV_REMOVE_WATERMARK_STATUS = "v3/mv/buildRender";
    String NEWH5_CREATE_DATA_CONTAINS_VIDEO = "v3/h5videonew/createNew";/*轻视频创建(含视频)*/
    String NEWH5_CREATE_DATA = "v3/h5videonew/create";/*轻视频创建*/
    String RENDER_LIGHT_VIP = "v3/h5videonew/renderNew";/*轻视频渲染*/
    String RENDER_LIGHT = "v3/h5videonew/render";/*轻视频渲染*/
    /**
     * Holds the same path as SCENE_LIST below.
     */
    String SCENE_URL = "v4/index/indexSpecialLists";/*首页专题 地址*/
    String H5VIDEO_RENDERDATA = "v3/h5video/render";/*H5视频获取网址信息*/
    String MV_MV_EDIT = "v3/mv/edit";/*mv编辑*/
    String MV_POLLSTATUS = "v3/mv/queryRender";/*mv视频渲染查询*/
    String H5VIDEO_DO_WATERMARK = "v3/order/dowatermark";/*h5视频获取水印*/
    String SAVE_MV_DATA = "v3/mv/save";/*mv保存渲染*/
    String MV_RENDER = "v3/mv/render";/*渲染*/
    String MV_DO_PAY = "v3/mv/dopay";/*支付*/
    String MV_WORK_PREVIEW = "v3/mv/worksPreview";/*mv作品预览*/
    String MV_WORK_LIST = "v3/mv/works";/*mv作品列表*/
    String MV_PREVIEW = "v3/mv/preview";/*mv预览*/
    String TEMPLATE_MV = "v3/mv/index";/*mv模板*/
    String GET_MV_DATA = "v3/mv/create";/*mv创建*/

    String VIDEO_TOPIC_TEMPLATE = "v3/index/indexVideoTopicTemplate";/*首页视频模板分类*/
    String GETTOPICTEMPLATE = "v3/index/posterTopicTemplate";/*首页海报模板分类*/
    String SCENE_LIST = "v4/index/indexSpecialLists";/*专题首页*/
    String TOPIC_LIST = "v3/index/topic";/*专题列表*/
    String SUBJECT_URL = "v3/index/topicTemplate";/*专题模板*/
    String GET_INDEX_HANDPICK = "v3/Index/index";/*首页精选*/
    String NEW_H5_TOPIC = "v4/index/indexSceneTopicTemplate";/*H5视频首页主题*/
    /**
     * The v4 counterpart of VIDEO_TOPIC_TEMPLATE; the two paths differ only in their version
     * prefix.
     */
    String NEW_VIDEO_TOPIC = "v4/index/indexVideoTopicTemplate";/*视频首页主题*/
    /**
     * Holds the same path as POSTER_TOPIC_TEMPLATE.
     */
    String NEW_POST_TOPIC = "v4/index/indexPlansTopicTemplate";/*海报首页主题*/
    String NEW_INDEX_HOME = "v5/category/indexTopic";/*新首页*/
    String H5_TOPIC_INDEX_TEMPLATE = "v3/template/indexPosterCategory";/*首页自定义模板分类*/
    String H5VIDEO_TEMPLATELIST = "v3/h5video/scenePage";/* 轻视频模板*/
    String GETTEMPLATEPOSTER = "v3/template/indexPoster";/* 首页加载海报模板  */
    String GETTEMPLATEVIDEO = "v3/template/indexVideo";/* 首页加载模板  */
    String POSTER_PLANSTOPICTEMPLATE = "v3/index/plansTopicTemplate";/*新版海报自定义模板*/
    String POSTER_CHECK = "v3/plans/check";/*ai换脸是否有权限*/


    String POSTER_TOPIC_TEMPLATE = "v3/index/indexPlansTopicTemplate";/*海报首页主题*/
    String UPLOAD_MUSIC = "v3/Upload/music";/*获取用户上传音频信息*/
    /**
     * Holds the same path as POSTERTEMPLATE.
     */
    String POSTER_TEMPLATELIST = "v3/template/poster";/*海报模板*/
    String VIDEO_PREVIEW_DETAIL = "v3/works/preview";/*作品预览页面*/
    String VIDEO_PREVIEW = "v3/template/preview";/*视频预览*/
    String VIDEO_CREATE = "v3/template/create";/*模版页操作*/
    String VIDEO_DOWNLOAD = "v3/works/setworks";/*视频下载*/
    String POLLWORK = "v3/works/worksStatus";/*查询作品状态*/
    String WORKSLIST = "v3/works/index";/*用户作品列表*/
    String VOUCHER = "v3/user/coupon";/*获取优惠券信息*/
    String DELETE_WORK = "v3/works/delete";/*删除-作品*/
    /**
     * Holds the same path as H5VIDEO_DO_WATERMARK.
     */
    String DOPAY_VIDEO_DELTET_WTERMARK = "v3/order/dowatermark";/*个人作品支付并去除水印*/
    /**
     * Holds the same path as H5VIDEO_REMOVE_WATERMARK.
     */
    String VIDEO_DELTET_WATERMARK = "v3/works/removewatermark";/*渲染并删除水印*/

    String H5VIDEO_BUILD_REDNER = "v3/h5video/buildRender";/*查询是否已经去除水印*/
    String H5VIDEO_QUERYRENDER = "v3/h5video/queryRender";/*查询是否已经去除水印*/
    String H5VIDEO_REMOVE_WATERMARK = "v3/works/removewatermark";/*开始渲染进行有效实现回滚*/
    String H5VIDEO_preview = "v3/h5video/preview";/*轻视频预览*/
    String H5VIDEO_SUM_PRICE = "v3/h5video/worksprice";/*处理完成金额*/
    String H5VIDEO_WORKSPREVIEW = "v3/h5video/worksPreview";/*轻视频作品预览*/
    String H5VIDEO_WORKEDIT = "v3/h5video/edit";/*h5视频编辑作品*/
    String H5VIDEO_SAVE = "v3/h5video/save";/*作品保存*/
    String H5VIDEO_DO_PAY = "v3/h5video/dopay";/*轻视频下载去渲染*/
    String H5VIDEO_DETAIL = "v3/h5video/create";/*轻视频模板详情*/
    String H5VIDEO_WORKLIST = "v3/h5video/works";/*轻视频作品列表*/
    String H5VIDEO_CATEGORY = "v3/h5video/sceneCategory";/*轻视频分类*/
    String H5VIDEO_INDEX = "v3/h5video/index";/*轻视频首页*/

    String INDEX_BASICS_ACTIVITY = "v4/basics/activity";/*第三方视频行为*/
    String GETWATERMARKDATA = "v3/LocalRenderTemplate/getWatermark";/*本地ae渲染去水印*/
    String INDEX_BASICS_GO_ACTIVITY = "v3/basics/goactivity";/*第三方视频用户行为上传*/
    String INDEX_RECOMMEND_TOPIC = "v5/category/recommendTopic";/*轻视频首页轮播*/


    String CHECK_PAY = "v3/plans/checkpay";/*海报下载检测是否渲染*/
    String GET_POSTER_CATRGORY = "v3/template/category";/*H5模板跳模板分类*/
    String CATEGORY = "v3/template/musicscategory";/*更换音乐界面分类*/
    String CHILDCATEGORYBYPID = "v3/template/getChildCategoryByPid";/*获取某分类的子分类*/
    String POSTR_CATEGORY = "v3/template/getPosterCategory";/*首页海报分类检索*/
    String POSTR_DOWNLOAD_PIC = "v3/plans/download_pic";/*下载海报去水印操作*/
    String EXCHANGE_COUPON = "v3/CouponDetail/exchange";/*兑换优惠券码*/
    String EXCHANGE_EXPLAIN = "v3/index/getExplain";/*兑换说明*/
    String GET_COUPON_DATA = "v3/CouponDetail/index";/*获取可用的优惠券详情*/
    String GETSCENEH5 = "v3/h5scene/getscene";/*获取h5场景*/
    String CLIP_RENDER = "v3/order/qrender";/*剪辑渲染*/
    String NEW_VOUCHER = "v4/Template/voucher";/*模板信息渲染*/
    String MESSAGE_LIST = "v4/message/messageLists";/*消息列表*/
    String BUYSHOW = "v4/order/buyshow";// 套餐
    String VIP_RECHARGE = "v3/account/vipnew";// vip充值
    String SHAREURL = "https://www.site.example/appvideo/";//点击分享跳转
    String GET_TEMPLATE_LIST = "v4/template/index";//模板列表

    String POSTER_CREATE = "v3/plans/createTemplate";  /*生成模板接口*/
    String GET_CAROUSEL = "v3/index/slide"; /*获取轮播图*/
    /**
     * Integer codes rather than paths; their values are distinct compile-time constants, so all
     * three can serve as case labels in one switch.
     */
    int CANCEL = 2;  /*复制作品取消*/
    int ERROR = 1;  /*复制作品失败*/
    int SUCCESS = 0; /*复制作品成功*/
    String ACCOUNT_ACTIVE = "v3/token/activate_account"; /*激活账号*/
    String H5_TEMPLATE_LIST = "v3/h5scene/tempLists"; /*热门模板列表*/
    String H5_BASIC_FODDERSYS = "v3/basics/foddersys"; /*去除水印*/
    String H5_REMOVE_LOGO_PAY = "v3/h5scene/removelogopay"; /*去除水印下载*/
    String H5_SCENE_CREATE = "v3/h5scene/create"; /*h5场景创建*/
    String H5_DEL_SCENE = "v3/h5scene/delscene"; /*删除场景*/
    /**
     * Holds the same path as GET_H5_CATRGORY.
     */
    String H5_CATEGORY = "v3/h5scene/leftCate"; /*h5场景分类*/
    String H5_TEMPLATE_SCREENFACTOR = "v3/h5scene/screenFactor"; /*h5推荐风格*/
    String H5_SAVE_MUSIC = "v3/h5scene/setscene"; /*保存h5推荐风格*/
    String H5_REMOVE_LOGO = "v3/h5scene/removelogo"; /*去除水印*/
    /**
     * Holds the same path as H5_BASIC_PAY.
     */
    String H5_REMOVE_LOGO_GOPAY = "v3/basics/gopay"; /*去除水印支付*/
    String H5_MY_SCENE = "v3/h5scene/myscene";/*我的h5视频场景*/
    String H5_TOPICLIST = "v3/h5scene/topiclist"; /*获取专题列表*/
    String GET_H5_CATRGORY = "v3/h5scene/leftCate"; /*h5场景分类*/
    /**
     * This path, like recommendTopic, GET_FONT_LIST and GET_RECOMMEND_AIS, begins with a slash, so
     * concatenating it onto a base that ends in a slash gives a doubled separator.
     */
    String H5_TOPIC_TEMPLATE = "/v3/index/indexSceneTopicTemplate"; /*获取专题模板*/

    /**
     * The v4 form of recommendTopic, which also differs from it by having no leading slash.
     */
    String NEW_RECOMMEND_TOPIC = "v4/category/indexRecommendTopic"; /*获取生成后的插屏推荐模板*/
    String recommendTopic = "/v3/category/indexRecommendTopic"; /*获取生成后的插屏推荐模板*/
    /**
     * Holds the same path as newCategory.
     */
    String newVideoCategory = "v3/category/specialScreenFactor"; /*轻视频screen   获取风格*/
    String newCategory = "v3/category/specialScreenFactor"; /*h5选择推荐风格*/
    String GET_FONT_LIST = "/v3/template/fonts";  /*获取字体列表 */
    String GET_NEWFONT_LIST = "v3/basics/getfont";  /*获取字体列表*/
    String GET_VEFONT_LIST = "v4/basics/getfont";  /*获取字体列表*/
    /**
     * An absolute address on a separate host with a fixed timestamp parameter built in, so every
     * use sends that same value.
     */
    String maka_url = "http://maka.im/api/v1/fonts?timestamp=1550721081383";
    String recommendCate = "v3/category/indexRecommendCate"; /*首页推荐分类*/
    String H5_BASIC_FCATEGORY = "v3/basics/fcategory"; /*h5获取h5模板左侧分类*/
    String H5_BASIC_PAY = "v3/basics/gopay"; /* h5支付获取价格*/
    String AEDOPAY = "v3/order/aedopay";  /* ae渲染*/
    String AI_DRAW_CREATE = "v5/aidraw/create";  /* ai作画*/
    String AI_WORKS_LIST = "v5/aidraw/works";  /* 用户ai作品*/
    String AI_DRAW_QUERY = "v5/aidraw/query";  /* 查询作画状态*/
    /**
     * Spelled with a capital A, unlike AI_DRAW_CREATE, and the path is sent exactly as written.
     */
    String GET_HOT_AIS = "v5/Aidraw/hot";  /* 热门风格*/
    String GET_RECOMMEND_AIS = "/v5/Aidraw/recommend";  /* 推荐风格*/
    String GET_MONEY_LIST = "v3/account/moneys";  /*获取充值金额列表*/
    String CHARGE_QUERY = "v3/account/query";  /*获取充值记录轮询*/
    String CHARGE_QUERY_V3 = "v3/account/query";  /*获取充值记录轮询*/
    String GET_PLAYING_MOVIE = "v3/movie/in_theaters";  /*正在上映电影*/
    String GET_COMMING_MOVIE = "v3/movie/coming_soon";  /*即将上映电影*/

    /**
     * Ends with an open code parameter, so a value appended directly becomes that parameter's
     * value.
     */
    String SHARE_TEMPLATE = "https://www.share.example/sharevideo?code=";
}
