package com.welvato.diy.utils;

import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.XPostCallBack;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Posts and downloads through xUtils; its callbacks arrive on the main thread. When the setting
 * "welvato.host" (a system property, e.g. http://127.0.0.1:8080/) is set, URLs on the app's own
 * hosts (any *.example host) go to that host instead, path and query kept; other URLs stay as
 * they are.
 */
public class XutilsHttp {

    private static final Pattern OWN_HOST = Pattern.compile("^https?://[^/?#]+\\.example(:\\d+)?(?=[/?#]|$)");
    private static XutilsHttp instance;

    public static synchronized XutilsHttp getInstance() {
        if (instance == null) {
            instance = new XutilsHttp();
        }
        return instance;
    }

    /**
     * POSTs the params (headers and body parameters as set) and hands back the answer's text.
     */
    public void getData(RequestParams params, final XPostCallBack callBack) {
        params.setUri(toHost(params.getUri()));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onFail(message(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callBack.onFinished();
            }
        });
    }

    /**
     * Downloads url into the file at path (its folder is made when missing), reporting progress.
     */
    public void downFile(String url, String path, final XDownLoadCallBack callBack) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        RequestParams params = new RequestParams(toHost(url));
        params.setSaveFilePath(path);
        params.setAutoRename(false);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                callBack.onstart();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                callBack.onLoading(total, current, isDownloading);
            }

            @Override
            public void onSuccess(File result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onFail(message(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callBack.onFinished();
            }
        });
    }

    public static String toHost(String url) {
        String host = System.getProperty("welvato.host");
        if (host == null || host.isEmpty() || url == null) {
            return url;
        }
        Matcher matcher = OWN_HOST.matcher(url);
        if (!matcher.find()) {
            return url;
        }
        String rest = url.substring(matcher.end());
        if (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        return (host.endsWith("/") ? host : host + "/") + rest;
    }

    private static String message(Throwable ex) {
        return ex.getMessage() != null ? ex.getMessage() : ex.toString();
    }
}
