/*
 * Application subclass that prepares the whole process. attachBaseContext installs MultiDex and
 * the security library, and the static block registers the default pull-to-refresh header and
 * footer. onCreate then stores the application context, starts routing, runs initSDK for
 * analytics, sharing, push and the crash handler, and creates working folders through initDir. It
 * also restores the saved login object and starts the device-id lookup. Shared state lives in
 * public static fields that other code reads directly, such as directory paths, font lists, the
 * login bean and oaid. A tap on a push notification either shows a warning or is turned into an
 * Intent by handleData.
 */
package com.welvato.diy.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bun.miitmdid.core.JLibrary;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.cykjlibrary.ChuangYingApplication;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.FontsData;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.poster.activity.PosterTopicTemplateActivity;
import com.welvato.diy.utils.MiitHelper;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.StringUtils;
import com.welvato.diy.ve.bean.VeFontBean;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.activity.ChangeCommonMusicActivity;
import com.welvato.diy.view.activity.ChangeMusicActivity;
import com.welvato.diy.view.activity.ChangeMusicForLocalRender;
import com.welvato.diy.view.activity.ChangeNewH5MusicActivity;
import com.welvato.diy.view.activity.CreateActivity;
import com.welvato.diy.view.activity.CreateMvActivity;
import com.welvato.diy.view.activity.CreateNewH5Activity;
import com.welvato.diy.view.activity.GalleryMvActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.activity.LocalVideoEditActivity;
import com.welvato.diy.view.activity.LocalVideoPreviewActivity;
import com.welvato.diy.view.activity.NewH5EditActivity;
import com.welvato.diy.view.activity.PosterMakeActivity;
import com.welvato.diy.view.activity.SubjectActivity;
import com.welvato.diy.view.activity.VideoEditActivity;
import com.welvato.diy.view.activity.VideoPreviewActivity;
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;

import org.xutils.x;

public class App extends ChuangYingApplication {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * A SynchronousQueue holds nothing: each put blocks until another thread takes the element,
     * and offer fails unless a taker is already waiting.
     */
    public static SynchronousQueue<String> ff = new SynchronousQueue<>();
    /**
     * Set in onCreate, so getAppContext returns null before then, including during
     * attachBaseContext and the static initializer.
     */
    private static Context appContext;
    /**
     * Holds whatever SPUtils.getObjFromSp returns for the "userBean" key, cast to LoginSmsBean in
     * onCreate.
     */
    public static LoginSmsBean loginSmsBean = null;
    public static FontsData fontsData = new FontsData();
    public static List<FontsNewBean.ListBean.FontlistBean> fonts = new ArrayList<>();
    public static List<VeFontBean.ListBean.FontlistBean> veFonts = new ArrayList<>();
    /**
     * Resolved once at class load: the external storage root when it is mounted, otherwise a fixed
     * fallback path. Static fields initialize in textual order, so the paths below depend on this
     * one being declared first.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard"; // 保存到SD卡
    /**
     * Ends in a slash, so each folder below is formed by plain concatenation.
     */
    public static final String REAL_PIC_PATH = SAVE_PIC_PATH + "/welvato/";
    public static String cacheDir = REAL_PIC_PATH + "cache/";
    public static String cropDir = REAL_PIC_PATH + "crop/";
    public static String videoDir = REAL_PIC_PATH + "video/";
    public static String imageDir = REAL_PIC_PATH + "image/";
    public static String apkDir = REAL_PIC_PATH + "apk/";
    public static String clipVideoDir = REAL_PIC_PATH + "clipvideo/";
    public static String cropVideoDir = REAL_PIC_PATH + "cropvideo/";
    /**
     * Camera folder under the same root, so it follows the same mounted check.
     */
    public static String MEDIADIR = SAVE_PIC_PATH + "/DCIM/Camera/";
    /**
     * Unlike the others, this is built from the external storage directory directly, with no
     * mounted check or fallback.
     */
    public static String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/welvato/";
    public static String videoCatchDir = REAL_PIC_PATH + "videoCatch/";
    public static String musicDir = REAL_PIC_PATH + "music/";
    public static String fontDir = REAL_PIC_PATH + "fonts/";
    public static String filterDir = REAL_PIC_PATH + "filter/";
    public static String videoThumbDir = REAL_PIC_PATH + "videoThumbNail/";
    /**
     * Set by initDir to the internal files directory plus "/generate/"; it stays null before
     * onCreate.
     */
    public static String generate;
    /**
     * Both this list and hashMap are created in onCreate, so uploadFile and getHashMap give null
     * before then.
     */
    public static List<String> uploadFile;
    private static HashMap<String, String> hashMap;
    /**
     * Starts true and is changed through the setIsSupportOaid setters; errorCode stays 0 unless
     * the two-argument form sets it.
     */
    public static boolean isSupportOaid = true;
    public static int errorCode;
    /**
     * Built lazily by getBuilder and then reused for the life of the process.
     */
    private static HttpProxyCacheServer.Builder httpProxyCacheBuilder;
    /**
     * Filled in when MiitHelper calls appIdsUpdater back; it is null until that happens, and
     * getOaid returns it as it is.
     */
    public static String oaid;
    /**
     * Callback handed to MiitHelper in onCreate; all it does is copy the reported id into the
     * static oaid.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String s) {
            oaid = s;
        }
    };

    static {
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Runs for each SmartRefreshLayout that has no footer of its own. The arrow and
                // progress drawables are set to null so no image is shown, and the layout's footer
                // height is forced to 20.
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setArrowDrawable(null);
                classicsFooter.setProgressDrawable(null);
                layout.setFooterHeight(20);
                return classicsFooter;
            }
        });
        // Registered in the same class-load step as the footer. Each header gets page_refresh_1 as
        // its arrow and anim_load as its progress image, and the last-refresh time is turned off.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.anim_load);
                Drawable arrowDrawable = context.getResources().getDrawable(R.mipmap.page_refresh_1);
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setArrowDrawable(arrowDrawable);
                classicsHeader.setEnableLastTime(false);
                //设置 Header 的 Progress 的 Drawable
                classicsHeader.setProgressDrawable(drawable);
                return classicsHeader;
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getOaid() {
        return oaid;
    }

    public static boolean isIsSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        App.isSupportOaid = isSupportOaid;
    }

    /**
     * Sets both values at once, while the one-argument form leaves errorCode as it was.
     */
    public static void setIsSupportOaid(boolean isSupportOaid, int errorCode) {
        App.isSupportOaid = isSupportOaid;
        App.errorCode = errorCode;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first. initSDK reads appContext for UMConfigure.init and
        // PushAgent.getInstance, and the SPUtils lookup below uses getAppContext.
        appContext = getApplicationContext();
        // ARouter expects its log and debug switches to be set before init; as written, debug mode
        // is on in every build.
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
        initSDK();
        initDir();
        // A stored object of another type under "userBean" would make this cast throw
        // ClassCastException.
        loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getAppContext(), "userBean");
        // xUtils is started with the instance from the base class, and its debug output is turned
        // off.
        x.Ext.init(getInstance());
        x.Ext.setDebug(false);

        uploadFile = new ArrayList<String>();
        hashMap = new HashMap<>();
        //在自己Application里的onCreate调用接口
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        // Starts the device-id query. Its result reaches oaid through appIdsUpdater, not through a
        // return value.
        miitHelper.getDeviceIds(getApplicationContext());
    }

    private void initSDK() {
        //各个平台的配置
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", getChannel(this, "UMENG_CHANNEL"));
        // When the boolean stored under "user_privacy_key" is true, setup stops here. In that case
        // no share platforms, full analytics init, AppLog, push registration or crash handler are
        // set up in this process.
        if (SPUtils.getElem2sp(this, "user_privacy_key")) {
            return;
        }
        // WeChat and QQ sharing both use the same FileProvider authority, which has to match a
        // provider declared for the app.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.welvato.diy.fileProvider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.welvato.diy.fileProvider");

        //告知QQ SDK用户已同意授权
        Tencent.setIsPermissionGranted(true);
        //初始化各平台的sdk
        UMConfigure.init(appContext, "YOUR_UMENG_APP_KEY", getChannel(this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        UMConfigure.setLogEnabled(true);
        // 设置页面统计的采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // AppLog is set with uri config 0 and IMEI collection off, with auto tracking, logging and
        // play events on. Encryption and compression are set before AppLog.init.
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "toutiao");
        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setAutoTrackEnabled(true);
        config.setLogEnable(true);
        config.setEnablePlay(true);
        //开启上报数据的加密和压缩
        AppLog.setEncryptAndCompress(true);
        AppLog.init(this, config);
        // Registration results are only logged; the device token is not kept anywhere in this
        // class.
        PushAgent mPushAgent = PushAgent.getInstance(getAppContext());
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {

                Log.i("deviceToken", deviceToken);

            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("deviceToken", s + "===" + s1);
            }
        });
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                // The default launch runs first, and the checks below only decide whether to go on
                // to a target screen.
                super.launchApp(context, uMessage);
                // Each check reads the top activity of the running task. If any of these editing
                // or music screens is on top, the user only sees a toast and the message's target
                // is not opened.
                if (isActivityTop(CreateActivity.class, context) || isActivityTop(VideoEditActivity.class, context) || isActivityTop(NewH5EditActivity.class, context)
                        || isActivityTop(CreateNewH5Activity.class, context) || isActivityTop(GalleryMvActivity.class, context) || isActivityTop(CreateMvActivity.class, context)
                        || isActivityTop(LocalVideoEditActivity.class, context) || isActivityTop(LocalVideoPreviewActivity.class, context) || isActivityTop(ChangeMusicForLocalRender.class, context)
                        || isActivityTop(ChangeMusicActivity.class, context) || isActivityTop(ChangeNewH5MusicActivity.class, context) || isActivityTop(ChangeCommonMusicActivity.class, context)
                ) {
                    ToastUtil.show(R.string.current_edit);
                } else {
                    // Reads the three routing keys from the message extras. A missing key gives
                    // null, and only a missing jump_type skips navigation.
                    Map<String, String> map = uMessage.extra;
                    String jumpType = map.get("jump_type");
                    String dataType = map.get("data_type");
                    String linkOrId = map.get("link_or_id");
                    String title = uMessage.title;
                    if (jumpType != null) {
                        handleData(jumpType, dataType, linkOrId, title);
                    }
                }
            }
        });
        // restartHandler is an instance field, so it is already set when onCreate calls this. It
        // replaces the default handler, prints the stack trace and then passes the exception on
        // to the handler that was the default before it.
        Thread.setDefaultUncaughtExceptionHandler(restartHandler); // 捕获程序崩溃异常
    }

    /**
     * Each folder is created only when missing, so repeated launches change nothing. The generate
     * path is assigned only after its folder exists inside the internal files directory.
     */
    private void initDir() {
        createCropImageCache();
        createFilterImageCache();
        createDownloadImageDir();
        createDownloadApkDir();
        createCacheImageDir();
        createVideoThumbDir();
        createFontDir();
        createMusicDir();
        FileUtil.generateDirectory(getFilesDir(), "generate");
        generate = getFilesDir() + "/generate/";
        createClipVideoDir();
        createCropVideoDir();
    }

    /**
     * Maps push data to a screen. jump_type, and data_type when present, must be numeric strings,
     * since Integer.parseInt throws NumberFormatException otherwise. A missing data_type counts as
     * 1.
     */
    private void handleData(String type, String dataType, String linkOrId, String title) {
        int typeValue = Integer.parseInt(type);
        int dataTypeValue = 1;
        if (dataType != null) {
            dataTypeValue = Integer.parseInt(dataType);
        }
        Intent intent = new Intent();
        // Needed because startActivity is called on the Application, not an Activity, and Android
        // refuses such a start without a new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        switch (typeValue) {
            case 1:
                //H5跳转
                intent.setClass(this, AgreementActivity.class);
                bundle.putString("url", linkOrId);
                bundle.putString("title", title);
                break;
            case 2:
                intent.setClass(this, IndexSearchActivity.class);
                break;
            case 3:
                intent.setClass(this, SubjectActivity.class);
                bundle.putString("name", title);
                bundle.putString("link", linkOrId);
                break;
            case 4:
                // data_type 1 opens the poster editor. Values 2, 4 and 5 open VideoPreviewActivity
                // with type 2, 4 and 2, and template_type 2, not set, and 3.
                if (dataTypeValue == 1) {
                    intent.setClass(this, PosterMakeActivity.class);
                    // The id goes through StringUtils.stringToFloat and an int cast, which drops
                    // any fraction.
                    bundle.putInt("id", (int) StringUtils.stringToFloat(linkOrId));
                } else if (dataTypeValue == 2) {
                    intent.setClass(this, VideoPreviewActivity.class);
                    bundle.putInt("id", (int) StringUtils.stringToFloat(linkOrId));
                    bundle.putInt("type", 2);
                    bundle.putInt("template_type", 2);
                } else if (dataTypeValue == 4) {
                    intent.setClass(this, VideoPreviewActivity.class);
                    bundle.putInt("id", (int) StringUtils.stringToFloat(linkOrId));
                    bundle.putInt("type", 4);
                } else if (dataTypeValue == 5) {
                    intent.setClass(this, VideoPreviewActivity.class);
                    bundle.putInt("id", (int) StringUtils.stringToFloat(linkOrId));
                    bundle.putInt("type", 2);
                    bundle.putInt("template_type", 3);
                }
                break;
            case 5:
                intent.setClass(this, MainActivity.class);
                bundle.putInt("flag", 3);
                // Opens MainActivity with flag 3 and a position taken from data_type: 1 gives 2, 2
                // gives 1, and anything else gives 0. For example, a push with no data_type
                // defaults to 1 and so opens position 2.
                if (dataTypeValue == 1) {
                    bundle.putInt("position", 2);
                } else if (dataTypeValue == 2) {
                    bundle.putInt("position", 1);
                } else {
                    bundle.putInt("position", 0);
                }
                intent.putExtras(bundle);
                break;
            case 6:
                intent.setClass(this, UpdateMemberActivity.class);
                break;
            case 7:
                // data_type 1 opens a poster topic by topicId. Values 2 and 3 open
                // SubjectActivityWelvato with type "2" or "5", and "5" also gets category 1. Ids
                // stay strings in this case.
                if (dataTypeValue == 1) {
                    intent.setClass(this, PosterTopicTemplateActivity.class);
                    bundle.putString("topicId", linkOrId);
                    bundle.putString("name", title);
                } else if (dataTypeValue == 2) {
                    intent.setClass(this, SubjectActivityWelvato.class);
                    bundle.putString("link", linkOrId);
                    bundle.putString("name", title);
                    bundle.putString("type", "2");
                } else if (dataTypeValue == 3) {
                    intent.setClass(this, SubjectActivityWelvato.class);
                    bundle.putString("link", linkOrId);
                    bundle.putString("name", title);
                    bundle.putString("type", "5");
                    bundle.putInt("category", 1);
                }
                break;
            default:
                break;
        }
        // Every branch shares this bundle. Case 5 has already attached it, and attaching it again
        // only writes the same keys.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Compares the fully qualified class name of the top activity in the most recent task with
     * cls. getRunningTasks(1) asks for at most one entry, and get(0) reads it.
     */
    private boolean isActivityTop(Class cls, Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
        String cmpNameTemp = runningTaskInfo.topActivity.getClassName();
        return cmpNameTemp.equals(cls.getName());
    }

    /**
     * Each create helper calls mkdirs, which also makes missing parents such as REAL_PIC_PATH, and
     * does nothing when the path already exists.
     */
    private void createCropVideoDir() {
        File videoDirFile = new File(cropVideoDir);
        if (!videoDirFile.exists()) {
            videoDirFile.mkdirs();
        }
    }

    private void createClipVideoDir() {
        File videoDirFile = new File(clipVideoDir);
        if (!videoDirFile.exists()) {
            videoDirFile.mkdirs();
        }
    }

    private void createFontDir() {
        File videoDirFile = new File(fontDir);
        if (!videoDirFile.exists()) {
            videoDirFile.mkdirs();
        }
    }

    private void createMusicDir() {
        File videoDirFile = new File(musicDir);
        if (!videoDirFile.exists()) {
            videoDirFile.mkdirs();
        }
    }

    private void createVideoThumbDir() {
        File videoThumbDirFile = new File(videoThumbDir);
        if (!videoThumbDirFile.exists()) {
            videoThumbDirFile.mkdirs();
        }
    }

    private void createCacheImageDir() {
        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
    }

    private void createDownloadApkDir() {
        File apkDirFile = new File(apkDir);
        if (!apkDirFile.exists()) {
            apkDirFile.mkdirs();
        }
    }

    private void createDownloadImageDir() {
        File imageDirFile = new File(imageDir);
        if (!imageDirFile.exists()) {
            imageDirFile.mkdirs();
        }
    }

    private void createCropImageCache() {
        File cropImageFile = new File(cropDir);
        if (!cropImageFile.exists()) {
            cropImageFile.mkdirs();
        }
    }

    private void createFilterImageCache() {
        File filterDirFile = new File(filterDir);
        if (!filterDirFile.exists()) {
            filterDirFile.mkdirs();
        }
    }

    /**
     * The first call creates the builder with its context. Later calls return that same builder
     * and ignore their context argument.
     */
    public static HttpProxyCacheServer.Builder getBuilder(Context context) {
        if (null == httpProxyCacheBuilder) {
            httpProxyCacheBuilder = new HttpProxyCacheServer.Builder(context);
        }
        return httpProxyCacheBuilder;
    }

    public static HashMap<String, String> getHashMap() {
        return hashMap;
    }

    /**
     * Divides by 1024 at each step with integer division, so results are truncated. For example,
     * 1536 gives "1kb", and 5000000 gives 5000000/1024=4882, then 4882/1024=4, so "4mb". Values
     * below 1024, negatives included, come back unchanged with a "b" suffix.
     */
    public static String kbToMb(long size) {
        if (size < 1024) {
            return size + "b";
        }
        if (size < 1048576) {
            size = size / 1024;
            return size + "kb";
        }
        if (size < 1073741824) {
            size = size / 1024 / 1024;
            return size + "mb";
        }
        size = size / 1024 / 1024 / 1024;
        return size + "gb";
    }

    /**
     * Takes the PackageManager from the static appContext but the package name from the argument,
     * so it needs onCreate to have run. It returns "" when the package is not found.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = appContext.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    //友盟多渠道打包
    private String getChannel(Context context, String channelName) {
        // Reads a string from the application's manifest meta-data under channelName. A missing
        // key gives null from getString, and a failed package lookup gives "".
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channelNumber = appInfo.metaData.getString(channelName);
            return channelNumber;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //解决65536的问题
        MultiDex.install(this);
        // attachBaseContext runs before onCreate, so MultiDex and this library are set up ahead of
        // anything onCreate loads, including the device-id query.
        JLibrary.InitEntry(base); // 初始化安全SDK环境。
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    public Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        // Read when the App instance is constructed, before initSDK installs restartHandler. So it
        // holds the earlier handler, and the chain cannot call itself.
        private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        public void uncaughtException(Thread thread, Throwable exception) {
            exception.printStackTrace();
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, exception);
            }
        }

    };
}
