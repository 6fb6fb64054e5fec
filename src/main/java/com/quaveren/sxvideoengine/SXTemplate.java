/*
 * Wraps one render source behind native handles owned by SXVideo: a video file, a live camera, a
 * camera-driven template, or a template folder holding config.json. The constructor used fixes the
 * type and records size and frame rate. commit() then builds the render context for that type.
 * Layer, watermark, filter, sticker and camera-template calls act on the render context, so they
 * belong after commit. Asset, replaceable-file and background-color calls act on the template
 * config handle. Filters are kept as one current filter plus at most one preloaded filter per
 * transition direction, and transitToFilter blends and swaps them.
 */
package com.quaveren.sxvideoengine;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quaveren.sxvideoengine.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VideoTemplate 可以是视频（产出物之一）、camera、模板配置文件
 */
public class SXTemplate {
    /**
     * Result of getFeatureInfo: valid is false with a message in info when a license check fails,
     * otherwise SXVideo.getFeatureInfo fills every field.
     */
    static class FeatureInfo {
        public boolean valid;
        public boolean needReqServer;
        public String info;
    }

    /**
     * Set once by the constructor used and then chosen on by the size, frame-rate and commit
     * switches.
     */
    enum TemplateType {
        CONFIG,
        CAMERA,
        VIDEO,
        CAMERA_TEMPLATE,
        TEXTURE_TEMPLATE
    }

    public enum TemplateUsage {
        kForPreview,
        kForRender
    }

    /**
     * 分辨率
     */
    public enum SXResolutionRatio {
        /**
         * The percentage is passed as an int to nSetResolutionRatio by setResolutionRatio.
         */
        Ratio30(30), // 30%
        Ratio50(50), // 50%
        Ratio80(80), // 80%
        Ratio100(100); // 100%

        private int ratio;


        SXResolutionRatio(int ratio) {
            this.ratio = ratio;
        }


        public int getRatio() {
            return ratio;
        }
    }

    /**
     * Called by drawText, which treats a null or empty string as no output.
     */
    public interface SXTextRender {
        String drawReplaceTextWithJson(String json);
    }

    private TemplateType mType;
    /**
     * Native config handle. For CONFIG it is set in the constructor; for the other types commit()
     * reads it back from the new render context.
     */
    private long mTemplateConfig;
    /**
     * Stays 0 until commit(); getRenderContext commits lazily when it is still 0.
     */
    private long mRenderContext;
    private SXCamera mCamera;
    private SXCameraTemplate mCameraTemplate;

    private String mVideoPath;
    private int mWidth;
    private int mHeight;
    private int mFrameRate;
    /**
     * Duration in seconds times frame rate, worked out once in the video constructor.
     */
    private long mFrameCount;
    /**
     * -1 marks that MediaFormat gave no rotation, which triggers the metadata fallback.
     */
    private int mRotation;

    /**
     * Single shared SXVideo instance used for every instance-level native call.
     */
    private SXVideo mSXVideo = SXVideo.shared();

    private SXFilter mFilter;
    /**
     * Maps filter ids to their SXFilter objects for preloaded filters, so a finished transition
     * can look up the incoming filter.
     */
    private Map<String, SXFilter> mFilters;
    private String mFilterId;
    /**
     * Created lazily on the first preload; each direction holds one filter id.
     */
    private Map<SXFilter.SXFilterTransitDirection, String> preloadFilters;

    private boolean mEnableSourcePrepare;
    /**
     * 300 << 20 = 314,572,800 bytes, i.e. 300 MB, handed to nativeCommitConfig unless setCacheSize
     * changes it.
     */
    private long mCacheSize = 300 << 20;

    private String mDrawTextCacheDir;
    private SXTextRender mSXTextRender;
    private boolean mKeepAssetAudio = false;
    /**
     * Null when every path passed checkFileSupport; rebuilt on each setReplaceableFilePaths call.
     */
    private String[] unsupportedFiles;
    private String mTemplatePath;

    private SXStickerManager mStickerManager;

    private TemplateUsage mTemplateUsage;

    public TemplateType getType() {
        return mType;
    }

    SXCamera getCamera() {
        return mCamera;
    }

    /**
     * Looks for music.mp3 first, then music.aac, in the template folder. Returns null for
     * non-CONFIG types or when neither file exists.
     */
    String getDefaultAudio() {
        if (mType != TemplateType.CONFIG) {
            return null;
        }

        File audio = new File(mTemplatePath, "music.mp3");
        if (!audio.exists()) {
            audio = new File(mTemplatePath, "music.aac");
        }

        return audio.exists() ? audio.getPath() : null;
    }


    /**
     * Used only by createCameraTemplate. Size and frame rate come from the arguments, not from the
     * camera, and mTemplateUsage stays null.
     */
    private SXTemplate(int width, int height, int frameRate, SXCamera camera) {
        mFilters = new HashMap<>(4);
        mType = TemplateType.CAMERA_TEMPLATE;
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
        mCamera = camera;
    }

    public SXTemplate(@NonNull SXCamera camera) {
        mFilters = new HashMap<>(4);
        mCamera = camera;
        mTemplateUsage = TemplateUsage.kForPreview;
        mType = TemplateType.CAMERA;
    }

    /**
     * Reads size, frame rate, rotation and frame count from the file. The loop does not stop at
     * the first video track, so with several video tracks the last one's values are kept. When the
     * track has no frame-rate key, mFrameRate stays 0 and so does mFrameCount.
     */
    public SXTemplate(String path) throws IOException {
        mFilters = new HashMap<>(4);
        mType = TemplateType.VIDEO;
        mVideoPath = path;
        mRotation = -1;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat mediaFormat = extractor.getTrackFormat(i);
                if (mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        mFrameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }

                    mWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                    mHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                        mRotation = mediaFormat.getInteger(MediaFormat.KEY_ROTATION);
                    }
                    // KEY_DURATION is in microseconds. For example, 10,000,000 µs at 30 fps gives
                    // 10.0 s * 30 = 300 frames.
                    float duration = mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000000.0f;
                    mFrameCount = (long)(duration * mFrameRate);
                }
            }
        } finally {
            // The extractor is released even when setDataSource or a format read throws.
            extractor.release();
        }
        // Falls back to MediaMetadataRetriever below API 23, where KEY_ROTATION is not read, or
        // when the format had no rotation. Missing metadata becomes 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mRotation < 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                mRotation = rotation != null ? Integer.parseInt(rotation) : 0;
            } finally {
                retriever.release();
            }
        }

        // Swaps so width and height describe the displayed frame. A 1920x1080 track rotated 90
        // becomes 1080x1920.
        if (mRotation == 90 || mRotation == 270) {
            int tmp = mWidth;
            mWidth = mHeight;
            mHeight = tmp;
        }
    }

    /**
     * Checks in order: folder name not empty, folder exists, config.json exists. Each failure
     * throws IllegalArgumentException before any native work. After native init, a zero main-comp
     * width or height is taken as failure; the handle is released before IllegalStateException is
     * thrown.
     */
    public SXTemplate(String configFolder, TemplateUsage usage) {
        mFilters = new HashMap<>(4);
        if (TextUtils.isEmpty(configFolder)) {
            throw new IllegalArgumentException("template folder is empty!");
        }

        File folder = new File(configFolder);
        if (!folder.exists() || !folder.isDirectory()) {
            throw new IllegalArgumentException("template folder not found!");
        }

        File config = new File(folder, "config.json");
        if (!config.exists() || !config.isFile()) {
            throw new IllegalArgumentException("config.json not found: " + config.getPath());
        }

        mTemplatePath = configFolder;
        mTemplateUsage = usage;
        mTemplateConfig = mSXVideo.nativeInitVideoTemplate(configFolder);
        mType = TemplateType.CONFIG;
        if (mainCompWidth() == 0 || mainCompHeight() == 0) {
            release();
            throw new IllegalStateException("template init failed!");
        }
    }

    /**
     * Hands both the config handle and the render context to SXVideo in one call; either may still
     * be 0.
     */
    public void release() {
        SXVideo.releaseTemplate(mTemplateConfig, mRenderContext);
    }

    public long getRenderContext() {
        if (mRenderContext == 0) {
            commit();
        }

        return mRenderContext;
    }

    /**
     * VIDEO and the fallback return the stored width. CAMERA asks the camera each time, and CONFIG
     * asks the native config.
     */
    public int mainCompWidth() {
        switch (mType) {
            case VIDEO:
                return mWidth;
            case CAMERA:
                return mCamera.getWidth();
            case CONFIG:
                return mSXVideo.nativeMainCompWidth(mTemplateConfig);
            default:
                return mWidth;
        }
    }

    public int mainCompHeight() {
        switch (mType) {
            case VIDEO:
                return mHeight;
            case CAMERA:
                return mCamera.getHeight();
            case CONFIG:
                return mSXVideo.nativeMainCompHeight(mTemplateConfig);
            default:
                return mHeight;
        }
    }

    /**
     * Same source choice as mainCompWidth: stored value, live camera value, or native config.
     */
    public int frameRate() {
        switch (mType) {
            case VIDEO:
                return mFrameRate;
            case CAMERA:
                return mCamera.getFrameRate();
            case CONFIG:
                return mSXVideo.nativeFrameRate(mTemplateConfig);
            default:
                return mFrameRate;
        }
    }


    boolean shouldDeleteConfig() {
        return mType == TemplateType.CONFIG;
    }

    public int configDuration() {
        return mSXVideo.nativeConfigDuration(mTemplateConfig);
    }

    public int backgroundColor() {
        return mSXVideo.nativeGetBackgroundColor(mTemplateConfig);
    }

    /**
     * Splits the ARGB int into four floats from 0 to 1. For example, 0xFF808080 gives red, green
     * and blue of 128/255 ≈ 0.502 and alpha 1.0.
     */
    public void setBackgroundColor(int color) {
        mSXVideo.nativeSetBackgroundColor(mTemplateConfig, ((float) Color.red(color)) / 255.f, ((float) Color.green(color)) / 255.f,
                ((float)Color.blue(color)) / 255.f, ((float)Color.alpha(color)) / 255.f);
    }

    /**
     * All paths go to native first. The ones checkFileSupport rejects are then collected for
     * getUnsupportedFiles, replacing any earlier list.
     */
    public void setReplaceableFilePaths(String[] paths, boolean localSourcePrepare) {
        mSXVideo.nativeSetReplaceableFilePaths(mTemplateConfig, paths, localSourcePrepare);

        List<String> list = null;
        for (String file : paths) {
            if (!SXVideo.checkFileSupport(file)) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(file);
            }
        }

        this.unsupportedFiles = list != null ? list.toArray(new String[0]) : null;
    }

    public void setReplaceableFilePaths(String[] paths) {
        setReplaceableFilePaths(paths, false);
    }

    public void setFileForAsset(String assetName, String path) {
        mSXVideo.nativeSetFileForAsset(mTemplateConfig, assetName, path);
    }

    public String getAssetJsonForUIKey(String key) {
        return mSXVideo.nativeGetAssetJsonForUIKey(mTemplateConfig, key);
    }

    public String getExtraDataForUIKey(String key) {
        return mSXVideo.nativeGetExtraDataForUIKey(mTemplateConfig, key);
    }


    /**
     * Builds the render context according to mType. CONFIG reads mEnableSourcePrepare and
     * mCacheSize here, so enableSourcePrepare and setCacheSize must come before this call.
     * TEXTURE_TEMPLATE creates no context and only reads the config from the existing
     * mRenderContext.
     */
    public void commit() {
        switch (mType) {
            case VIDEO:
                mRenderContext = SXVideo.createVideoRenderContext(mVideoPath, mWidth, mHeight, mFrameRate, mFrameCount);
                mTemplateConfig = SXVideo.getConfig(mRenderContext);
                break;
            case CAMERA:
                // Integer.MAX_VALUE is passed as the frame count because a camera feed has no
                // fixed length.
                mRenderContext = mSXVideo.createCameraRenderContext(mCamera.getWidth(), mCamera.getHeight(), mCamera.getFrameRate(), Integer.MAX_VALUE, mCamera);
                mTemplateConfig = SXVideo.getConfig(mRenderContext);
                break;
            case CONFIG:
                mRenderContext = mSXVideo.nativeCommitConfig(mTemplateConfig, mEnableSourcePrepare, mCacheSize);
                break;
            case CAMERA_TEMPLATE:
                mRenderContext = SXVideo.createCameraTemplateRenderContext(mWidth, mHeight, mFrameRate, mCamera);
                mTemplateConfig = SXVideo.getConfig(mRenderContext);
                break;
            case TEXTURE_TEMPLATE:
                mTemplateConfig = SXVideo.getConfig(mRenderContext);
                break;
            default:
                break;
        }
    }

    /**
     * This and the following render-context calls pass mRenderContext as it stands, which is 0
     * before commit().
     */
    public int realDuration() {
        return mSXVideo.nativeRealDuration(mRenderContext);
    }

    public long[] getCompsForUIKey(String key) {
        return mSXVideo.nativeGetCompsForUIKey(mRenderContext, key);
    }

    public long segmentThatUsesFile(String file) {
        return mSXVideo.nativeSegmentThatUsesFile(mRenderContext, file);
    }

    /**
     * Works on a segment handle such as the one segmentThatUsesFile returns, not on the render
     * context.
     */
    public boolean replaceFileForSegment(long segment, String assetName, String file) {
        return mSXVideo.nativeReplaceFileForSegment(segment, assetName, file);
    }

    public long getLayerForUIKey(String key) {
        return mSXVideo.nativeGetLayerForUIKey(mRenderContext, key);
    }

    public String getLayerExtraData(long layer) {
        return mSXVideo.nativeGetLayerExtraData(layer);
    }

    public boolean isLayerEnabled(long layer) {
        return mSXVideo.nativeIsLayerEnable(layer);
    }

    public void setLayerEnabled(long layer, boolean enabled) {
        mSXVideo.nativeSetLayerEnabled(layer, enabled);
    }

    /**
     * The native array holds width at index 0 and height at index 1.
     */
    public Point getLayerSize(long layer) {
        int[] size = mSXVideo.nativeGetLayerSize(layer);
        return new Point(size[0], size[1]);
    }

    public String getLayerAssetJson(long layer) {
        return mSXVideo.nativeGetLayerAssetJson(layer);
    }

    public boolean setLayerAVSource(long layer, String source) {
        return mSXVideo.nativeSetLayerAVSource(mRenderContext, layer, source);
    }

    /**
     * Returns the watermark id that removeWatermark later takes.
     */
    public String addWatermark(String jsonString, Point position, PointF scale, float rotation, float opacity) {
        return mSXVideo.nativeAddWatermark(mRenderContext, jsonString, position.x, position.y,
                scale.x, scale.y, rotation, opacity);
    }

    public String addWatermark(String[] jsonStrings, Point position, PointF scale, float rotation, float opacity) {
        return mSXVideo.nativeAddWatermark1(mRenderContext, jsonStrings, position.x, position.y,
                scale.x, scale.y, rotation, opacity);
    }

    public void removeWatermark(String watermarkId) {
        mSXVideo.nativeRemoveWatermark(mRenderContext, watermarkId);
    }

    public void enableSourcePrepare() {
        this.mEnableSourcePrepare = true;
    }

    /**
     * Converts megabytes to bytes. The long cast comes before the multiply so large values do not
     * overflow int: 4096 MB gives 4,294,967,296, past int range.
     */
    public void setCacheSize(int size) { // MB
        this.mCacheSize = (long) size * 1024 * 1024;
    }

    /**
     * Checks run in order: license validity, then the feature bits. The first failure returns
     * early with a message. Only when both pass does native code fill the result.
     */
    FeatureInfo getFeatureInfo() {
        FeatureInfo featureInfo = new FeatureInfo();
        if (!License.instance().isValid()) {
            featureInfo.valid = false;
            featureInfo.info = "license无效";
            return featureInfo;
        }

        int feature = getFeatureType();
        if (!License.instance().checkFeature(feature)) {
            featureInfo.valid = false;
            featureInfo.info = "license不包含部分功能";
            return featureInfo;
        }

        SXVideo.getFeatureInfo(feature, featureInfo);
        return featureInfo;
    }

    /**
     * ORs the feature bits of the template config, the current filter and any camera template, so
     * the license check covers all three.
     */
    int getFeatureType() {
        int feature = SXVideo.nativeGetFeatureType(mTemplateConfig);
        if (mFilter != null) {
            feature  |= SXVideo.nativeGetFeatureType(mFilter.mNativeConfig);
        }

        if (mCameraTemplate != null) {
            feature |= SXVideo.nativeGetFeatureType(mCameraTemplate.config());
        }

        return feature;
    }

    public SXFilter getCurrentFilter() {
        return mFilter;
    }

    /**
     * Removes the current native filter by its id before adding the new one. The old id is passed
     * to nativeAddFilter, and its return becomes the current id.
     */
    public String setFilter(SXFilter filter) {
        if (mFilter != null) {
            SXVideo.removeFilter(mRenderContext, mFilterId);
        }

        mFilter = filter;
        mFilterId = mSXVideo.nativeAddFilter(mRenderContext, filter.mNativeConfig, mFilterId);
        return mFilterId;
    }

    /**
     * Keeps one preloaded filter per direction. An existing one for dir is removed from native
     * code and from both maps before the new filter is preloaded and recorded.
     */
    public String preloadFilter(SXFilter filter, SXFilter.SXFilterTransitDirection dir) {
        if (preloadFilters == null) {
            preloadFilters = new HashMap<>(4);
        } else {
            if (preloadFilters.containsKey(dir)) {
                String filterId = preloadFilters.get(dir);
                SXVideo.removeFilter(mRenderContext, filterId);
                preloadFilters.remove(dir);
                mFilters.remove(filterId);
            }
        }

        String filterId = SXVideo.preloadFilter(mRenderContext, filter.mNativeConfig);
        preloadFilters.put(dir, filterId);
        mFilters.put(filterId, filter);
        return filterId;
    }

    /**
     * Returns early when nothing is preloaded for dir. Progress is clamped to [0, 1]. The
     * direction maps it to p for the incoming filter and pc for the current one, and both use the
     * same orientation.
     */
    public void transitToFilter(float progress, SXFilter.SXFilterTransitDirection dir) {
        if (preloadFilters == null || !preloadFilters.containsKey(dir)) {
            return;
        }

        progress = Math.min(Math.max(0.0f, progress), 1.0f);
        String filterId = preloadFilters.get(dir);

        int orientation = dir.mOrientation;
        float p = dir.getProgress(progress);
        float pc = dir.getProgressC(progress);
        SXVideo.transitToFilter(mRenderContext, filterId, p, orientation);
        if (mFilter != null) {
            SXVideo.transitToFilter(mRenderContext, mFilterId, pc, orientation);
        }

        // Exact comparison, but clamping makes any input of 1 or more reach it; an input of 1.3
        // also completes the swap.
        if (Float.compare(progress, 1.0f) == 0) {
            // Completing the swap moves the outgoing filter into the opposite slot from
            // getReplaceDir, discarding whatever filter was preloaded there. The incoming filter
            // then becomes current and leaves mFilters.
            mFilters.put(mFilterId, mFilter);
            preloadFilters.remove(dir);
            SXFilter.SXFilterTransitDirection d = dir.getReplaceDir();
            if (preloadFilters.containsKey(d)) {
                String fid = preloadFilters.get(d);
                SXVideo.removeFilter(mRenderContext, fid);
                preloadFilters.remove(d);
                mFilters.remove(fid);
            }

            preloadFilters.put(d, mFilterId);
            mFilterId = filterId;
            mFilter = mFilters.get(mFilterId);
            mFilters.remove(mFilterId);
        }
    }

    public String getVersion() {
        return SXVideo.getConfigVersion(mTemplateConfig);
    }

    public int compareWithCurrentVersion() {
        return SXVideo.compareTemplateVersion(mTemplateConfig);
    }

    public static String getVECurrentVersion() {
        return SXVideo.getVECurrentVersion();
    }

    public void setDynamicSubFiles(String json) {
        SXVideo.setDynamicSubFiles(mRenderContext, json);
    }

    // drawCacheDir is created if missing; nothing is set when it cannot be used
    public void setDynamicSubTexts(String json, String drawCacheDir) {
        if (!checkDir(drawCacheDir)) {
            return;
        }

        SXVideo.setDynamicSubTexts(mRenderContext, json, drawCacheDir);
    }

    /**
     * When the directory cannot be used, the previous cache dir is kept.
     */
    public void setDrawTextCacheDir(String dir) {
        if (!checkDir(dir)) {
            return;
        }

        mDrawTextCacheDir = dir;
    }

    /**
     * 自定义可替换文件
     * @return true 替换成功，false替换失败
     */
    public boolean setReplaceableJson(String json) {
        return setReplaceableJson(json, false);
    }
    /**
     * Acts on the config handle, not the render context, with localPrepare passed through
     * unchanged.
     */
    public boolean setReplaceableJson(String json, boolean localPrepare) {
        return SXVideo.SetDynamicReplaceableFiles(mTemplateConfig, json, localPrepare);
    }

    String getDrawTextCacheDir() {
        return mDrawTextCacheDir;
    }

    /**
     * A path that exists but is not a directory fails, and a missing path is created with its
     * parents. Each failure is logged and returns false.
     */
    private boolean checkDir(String dir) {
        File f = new File(dir);
        if (f.exists()) {
            if (!f.isDirectory()) {
                Timber.e(dir + " is not directory");
                return false;
            }
        } else {
            if (!f.mkdirs()) {
                Timber.e(dir + " create failed");
                return false;
            }
        }

        return true;
    }

    public String[] getUnsupportedFiles() {
        return unsupportedFiles;
    }

    public static SXTemplate createCameraTemplate(int width, int height, int frameRate, SXCamera camera) {
        return new SXTemplate(width, height, frameRate, camera);
    }

    /**
     * Requires commit() first. Native code receives the camera template only for CAMERA_TEMPLATE
     * and TEXTURE_TEMPLATE, with 0 when it is null. It is stored for every type, so getFeatureType
     * counts it.
     */
    public void setCameraTemplate(SXCameraTemplate cameraTemplate) {
        if (mRenderContext == 0) {
            throw new IllegalStateException("setCameraTemplate must be called after commit");
        }

        mCameraTemplate = cameraTemplate;
        if (mType == TemplateType.CAMERA_TEMPLATE || mType == TemplateType.TEXTURE_TEMPLATE) {
            SXVideo.setCameraTemplate(mRenderContext, cameraTemplate != null ? cameraTemplate.config() : 0);
        }

        if (cameraTemplate != null) {
            cameraTemplate.setRenderContext(mRenderContext);
        }
    }

    public static void setFontFiles(String[] files) {
        SXVideo.setFontFiles(files);
    }

    public static void setFontFolder(String folder) {
        SXVideo.setFontFolder(folder);
    }

    /**
     * Cached once created. It stays null before commit or when native code returns 0, and creation
     * is tried again on later calls.
     */
    public SXStickerManager getStickerManager() {
        if (mStickerManager != null) {
            return mStickerManager;
        }

        if (mRenderContext != 0) {
            long nativeStickerManager = SXVideo.nGetNativeStickerManager(mRenderContext);
            if (nativeStickerManager != 0) {
                mStickerManager = new SXStickerManager(nativeStickerManager);
            }
        }

        return mStickerManager;
    }

    /**
     * 设置分辨率
     */
    public void setResolutionRatio(@NonNull SXResolutionRatio ratio) {
        // Ignored while there is no positive config handle, e.g. a VIDEO template before commit().
        if (mTemplateConfig > 0) {
            SXVideo.nSetResolutionRatio(mTemplateConfig, ratio.getRatio());
        }
    }

    /**
     * Without a config handle, falls back to the main composition size; getOutputHeight does the
     * same for height.
     */
    public int getOutputWidth() {
        if (mTemplateConfig > 0) {
            return SXVideo.nGetOutputWidth(mTemplateConfig);
        }

        return this.mainCompWidth();
    }

    public int getOutputHeight() {
        if (mTemplateConfig > 0) {
            return SXVideo.nGetOutputHeight(mTemplateConfig);
        }

        return this.mainCompHeight();
    }

    public void setTextRender(SXTextRender render) {
        this.mSXTextRender = render;
    }

    /**
     * Returns null when no renderer is set or the renderer yields an empty string.
     */
    String drawText(String data) {
        if (mSXTextRender != null) {
            String out = mSXTextRender.drawReplaceTextWithJson(data);
            if (!TextUtils.isEmpty(out)) {
                return out;
            }
        }

        return null;
    }

    /**
     * Only stored here; isKeepAssetAudio reads it back.
     */
    public void setKeepAssetAudio(boolean keep) {
        this.mKeepAssetAudio = keep;
    }

    public boolean isKeepAssetAudio() {
        return this.mKeepAssetAudio;
    }
}
