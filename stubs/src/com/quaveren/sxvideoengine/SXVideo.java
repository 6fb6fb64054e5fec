// Stand-in for the native half of the video engine (com.quaveren.sxvideoengine, the JNI library is not served and
// cannot exist here). It renders nothing: a template handle keeps only the composition size and frame rate read
// from the template's config.json ("size": [width, height], "fps"); every other call does nothing and answers
// 0, null or false. A template without a size gets no handle, which the engine reports as a failed init.
package com.quaveren.sxvideoengine;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SXVideo {
    private static final String TAG = "SXVideo";
    private static final SXVideo sShared = new SXVideo();
    private static final AtomicLong sNextHandle = new AtomicLong(1);
    /**
     * Template handle to {width, height, frame rate}.
     */
    private static final Map<Long, int[]> sTemplates = new ConcurrentHashMap<>();

    public static SXVideo shared() {
        return sShared;
    }

    long nativeInitVideoTemplate(String configFolder) {
        try {
            JSONObject config = new JSONObject(readText(new File(configFolder, "config.json")));
            JSONArray size = config.getJSONArray("size");
            int[] info = {size.getInt(0), size.getInt(1), config.optInt("fps")};
            long handle = sNextHandle.getAndIncrement();
            sTemplates.put(handle, info);
            return handle;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "template config unreadable: " + configFolder, e);
            return 0;
        }
    }

    private static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static int templateValue(long config, int index) {
        int[] info = sTemplates.get(config);
        return info != null ? info[index] : 0;
    }

    int nativeMainCompWidth(long config) {
        return templateValue(config, 0);
    }

    int nativeMainCompHeight(long config) {
        return templateValue(config, 1);
    }

    int nativeFrameRate(long config) {
        return templateValue(config, 2);
    }

    static void releaseTemplate(long config, long renderContext) {
        sTemplates.remove(config);
    }

    /**
     * Without decoders, a file counts as supported when it exists.
     */
    static boolean checkFileSupport(String file) {
        return file != null && new File(file).isFile();
    }

    long nativeCommitConfig(long config, boolean sourcePrepare, long cacheSize) {
        return sTemplates.containsKey(config) ? sNextHandle.getAndIncrement() : 0;
    }

    static void getFeatureInfo(int feature, SXTemplate.FeatureInfo info) {
        info.valid = false;
        info.needReqServer = false;
        info.info = "渲染引擎不可用";
    }

    // Nothing below has an engine behind it.

    int nativeConfigDuration(long config) {
        return 0;
    }

    int nativeGetBackgroundColor(long config) {
        return 0;
    }

    void nativeSetBackgroundColor(long config, float red, float green, float blue, float alpha) {
    }

    void nativeSetReplaceableFilePaths(long config, String[] paths, boolean localSourcePrepare) {
    }

    void nativeSetFileForAsset(long config, String assetName, String path) {
    }

    String nativeGetAssetJsonForUIKey(long config, String key) {
        return null;
    }

    String nativeGetExtraDataForUIKey(long config, String key) {
        return null;
    }

    static long createVideoRenderContext(String path, int width, int height, int frameRate, long frameCount) {
        return 0;
    }

    long createCameraRenderContext(int width, int height, int frameRate, int frameCount, SXCamera camera) {
        return 0;
    }

    static long createCameraTemplateRenderContext(int width, int height, int frameRate, SXCamera camera) {
        return 0;
    }

    static long getConfig(long renderContext) {
        return 0;
    }

    int nativeRealDuration(long renderContext) {
        return 0;
    }

    long[] nativeGetCompsForUIKey(long renderContext, String key) {
        return new long[0];
    }

    long nativeSegmentThatUsesFile(long renderContext, String file) {
        return 0;
    }

    boolean nativeReplaceFileForSegment(long segment, String assetName, String file) {
        return false;
    }

    long nativeGetLayerForUIKey(long renderContext, String key) {
        return 0;
    }

    String nativeGetLayerExtraData(long layer) {
        return null;
    }

    boolean nativeIsLayerEnable(long layer) {
        return false;
    }

    void nativeSetLayerEnabled(long layer, boolean enabled) {
    }

    int[] nativeGetLayerSize(long layer) {
        return new int[]{0, 0};
    }

    String nativeGetLayerAssetJson(long layer) {
        return null;
    }

    boolean nativeSetLayerAVSource(long renderContext, long layer, String source) {
        return false;
    }

    String nativeAddWatermark(long renderContext, String json, int x, int y, float scaleX, float scaleY,
                              float rotation, float opacity) {
        return null;
    }

    String nativeAddWatermark1(long renderContext, String[] jsons, int x, int y, float scaleX, float scaleY,
                               float rotation, float opacity) {
        return null;
    }

    void nativeRemoveWatermark(long renderContext, String watermarkId) {
    }

    static int nativeGetFeatureType(long config) {
        return 0;
    }

    String nativeAddFilter(long renderContext, long filterConfig, String filterId) {
        return null;
    }

    static void removeFilter(long renderContext, String filterId) {
    }

    static String preloadFilter(long renderContext, long filterConfig) {
        return null;
    }

    static void transitToFilter(long renderContext, String filterId, float progress, int orientation) {
    }

    static String getConfigVersion(long config) {
        return null;
    }

    static int compareTemplateVersion(long config) {
        return 0;
    }

    static String getVECurrentVersion() {
        return BuildConfig.VERSION_NAME;
    }

    static void setDynamicSubFiles(long renderContext, String json) {
    }

    static void setDynamicSubTexts(long renderContext, String json, String drawCacheDir) {
    }

    static boolean SetDynamicReplaceableFiles(long config, String json, boolean localPrepare) {
        return false;
    }

    static void setCameraTemplate(long renderContext, long cameraTemplateConfig) {
    }

    static void setFontFiles(String[] files) {
    }

    static void setFontFolder(String folder) {
    }

    static long nGetNativeStickerManager(long renderContext) {
        return 0;
    }

    static void nSetResolutionRatio(long config, int ratio) {
    }

    static int nGetOutputWidth(long config) {
        return templateValue(config, 0);
    }

    static int nGetOutputHeight(long config) {
        return templateValue(config, 1);
    }
}
