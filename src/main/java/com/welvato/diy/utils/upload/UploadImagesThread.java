package com.welvato.diy.utils.upload;

import android.os.Handler;
import android.os.Looper;

import com.welvato.diy.callback.XUploadFilesCallback;
import com.welvato.diy.model.bean.OssModelBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads files one after another to the upload address of an OSS signature (its UploadUrl), each
 * as a multipart POST with the text parts "key" (a new object name), "OSSAccessKeyId" and
 * "x-oss-security-token" and the file part "file". The answer's text goes to onSuccess. progress,
 * onSuccess and onFinished come on the main thread, as the screens update their views there; onError
 * comes on this thread, which has no Looper (the screens prepare one to show their toast). Each
 * callback gets the file's index; the first failure ends the run.
 */
public class UploadImagesThread extends Thread {

    private List<File> files;
    private XUploadFilesCallback callback;
    private OssModelBean ossModelBean;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadImagesThread(List<File> files, XUploadFilesCallback callback, OssModelBean ossModelBean) {
        this.files = new ArrayList<>(files);
        this.callback = callback;
        this.ossModelBean = ossModelBean;
    }

    @Override
    public void run() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        for (int i = 0; i < files.size(); i++) {
            String result = null;
            String error;
            try {
                Response response = client.newCall(buildRequest(files.get(i), i)).execute();
                try {
                    result = response.body() == null ? "" : response.body().string();
                    error = response.isSuccessful() ? null : "HTTP " + response.code() + " " + result;
                } finally {
                    response.close();
                }
            } catch (Exception e) {
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            if (error != null) {
                callback.onError(error, i);
                return;
            }
            final String answer = result;
            final int position = i;
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(answer, position);
                    callback.onFinished(position);
                }
            });
        }
    }

    private Request buildRequest(File file, int position) {
        String objectKey = System.currentTimeMillis() + "_" + position + "_" + file.getName();
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", objectKey)
                .addFormDataPart("OSSAccessKeyId", text(ossModelBean.getAccessKeyId()))
                .addFormDataPart("x-oss-security-token", text(ossModelBean.getSecurityToken()))
                .addFormDataPart("file", file.getName(), new ProgressFileBody(file, position))
                .build();
        return new Request.Builder().url(ossModelBean.getUploadUrl()).post(body).build();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * The file's bytes, reporting progress as they are written.
     */
    private class ProgressFileBody extends RequestBody {
        private final File file;
        private final int position;

        ProgressFileBody(File file, int position) {
            this.file = file;
            this.position = position;
        }

        @Override
        public MediaType contentType() {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return MediaType.parse(type != null ? type : "application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = file.length();
            long current = 0;
            byte[] buffer = new byte[8192];
            InputStream in = new FileInputStream(file);
            try {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, len);
                    current += len;
                    final long sent = current;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.progress(total, sent, position);
                        }
                    });
                }
            } finally {
                in.close();
            }
        }
    }
}
