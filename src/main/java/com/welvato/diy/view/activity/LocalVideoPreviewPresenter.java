package com.welvato.diy.view.activity;

import android.app.Activity;
import android.content.Context;

import com.cykjlibrary.util.FileUtil;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.XutilsHttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Gets a local template's resource package ready. The zip (ZipModelBean url) is saved as
 * files/download/&lt;ve|local&gt;/zipname.zip, must have the MD5 hash the server gives, and is unpacked
 * afresh into files/unZip/&lt;ve|local&gt;/zipname (the editors write their replacements into that folder;
 * the editor's exit and the cache clearing delete files/unZip and files/download); a zip already there
 * with that hash is not fetched again. The folder's path, or the reason it failed,
 * reaches the callback on the main thread.
 */
public class LocalVideoPreviewPresenter implements XDownLoadCallBack {

    private final Activity activity;
    private final Context context;
    private final ZipDownloadCallback callback;
    /**
     * Video-engine templates are kept apart from the Lottie ones.
     */
    private boolean isVeTemplate;
    private ZipModelBean zipModelBean;

    public LocalVideoPreviewPresenter(Activity activity, Context context, ZipDownloadCallback callback) {
        this.activity = activity;
        this.context = context;
        this.callback = callback;
    }

    public void setVeTemplate(boolean veTemplate) {
        isVeTemplate = veTemplate;
    }

    /**
     * Runs off the main thread. Unpacks the zip when it is already saved, else downloads it first.
     */
    public void judgeZip(ZipModelBean zipModelBean) {
        this.zipModelBean = zipModelBean;
        if (zipModelBean == null || zipModelBean.getZipname() == null) {
            postFailure("模板资源不存在");
            return;
        }
        if (FileUtil.judgeZipFileExits(zipPath(), zipModelBean.getHash())) {
            unZip();
        } else {
            XutilsHttp.getInstance().downFile(zipModelBean.getUrl(), zipPath(), this);
        }
    }

    private File templateDir(String folder) {
        return new File(new File(context.getFilesDir(), folder), isVeTemplate ? "ve" : "local");
    }

    private String zipPath() {
        return new File(templateDir("download"), zipModelBean.getZipname() + ".zip").getPath();
    }

    private void unZip() {
        File target = new File(templateDir("unZip"), zipModelBean.getZipname());
        FileUtil.deleteFile(target);
        target.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath()))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out, buffer);
                }
            }
        } catch (IOException e) {
            postFailure("模板解压失败");
            return;
        }
        final String path = target.getPath();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(path);
            }
        });
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private void postFailure(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.failure(message);
            }
        });
    }

    @Override
    public void onstart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(File file) {
        ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (FileUtil.judgeZipFileExits(zipPath(), zipModelBean.getHash())) {
                    unZip();
                } else {
                    FileUtil.deleteFile(new File(zipPath()));
                    postFailure("模板资源校验失败");
                }
            }
        });
    }

    @Override
    public void onFail(String msg) {
        callback.failure(msg);
    }

    @Override
    public void onFinished() {
    }
}
