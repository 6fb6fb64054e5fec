package com.welvato.diy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.welvato.diy.callback.ExportProgressCallback;
import com.welvato.stub.encoder.VideoEncoder;

import java.io.File;
import java.io.IOException;

/**
 * Exports a local (Lottie) template as a video, in two passes that each end in success() (or failure()) of
 * the callback: the generate* methods draw the animation frame by frame, over the frames of the data-source
 * video when one is set, into the Lottie video; the genrate* / generateLottieMusic methods then merge it with
 * the template's other videos (a colour layer through its mask, or a light band blended on top), the watermark
 * and the music into the output. Progress goes to exportProgress as 0..1. Frames go to the video encoder.
 */
public class LottieExportVideo {
    private final LottieComposition composition;
    private final float frameRate;
    private final ImageView imageView;
    private ExportProgressCallback exportProgressCallback;
    private float density = 1f;
    private LottieDrawable lottieDrawable;
    private String dataSource;
    private int width;
    private int height;

    public LottieExportVideo(LottieComposition composition, float frameRate, ExportProgressCallback exportProgressCallback, ImageView imageView) {
        this.composition = composition;
        this.frameRate = frameRate > 0 ? frameRate : 25;
        this.exportProgressCallback = exportProgressCallback;
        this.imageView = imageView;
    }

    /**
     * Screen density: the composition's bounds are in screen pixels, the video is made at the animation's own size.
     */
    public void setDensity(float density) {
        if (density > 0) {
            this.density = density;
        }
    }

    public void init() {
        lottieDrawable = new LottieDrawable();
        lottieDrawable.setComposition(composition);
        lottieDrawable.setScale(1f / density);
        // the image view only hosts the drawable (image layers load through their host's context); it does not show it
        lottieDrawable.setCallback(imageView);
        Rect bounds = composition.getBounds();
        width = Math.max(2, Math.round(bounds.width() / density));
        height = Math.max(2, Math.round(bounds.height() / density));
    }

    /**
     * The animation's image layers are read from the files of this folder.
     */
    public void setImageFileDelegate(final String imageDir) {
        lottieDrawable.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return BitmapFactory.decodeFile(imageDir + asset.getFileName());
            }
        });
    }

    public void setExportProgressCallback(ExportProgressCallback exportProgressCallback) {
        this.exportProgressCallback = exportProgressCallback;
    }

    /**
     * The video the animation is drawn over.
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The animation alone.
     */
    public void generateLottieFirst(File output) {
        renderLottie(output, null);
    }

    /**
     * The animation over the background video set as data source.
     */
    public void generateLottieFirstMvBg(File output) {
        renderLottie(output, dataSource);
    }

    /**
     * The animation over the colour video set as data source.
     */
    public void generateLottieMp4(File output) {
        renderLottie(output, dataSource);
    }

    /**
     * bottomPath with topPath over it through the mask (white shows the top), the watermark and the music.
     */
    public void genrateFFmpegMp4(String bottomPath, String topPath, String maskPath, String musicPath, String output,
                                 float duration, float musicStart, String waterPath, boolean water) {
        merge(bottomPath, topPath, maskPath, false, musicPath, output, duration, musicStart, waterPath, water);
    }

    /**
     * The Lottie video with the light video blended on top (screen), the watermark and the music. A Lottie video
     * not made yet is drawn first, over the data source.
     */
    public void genrateFFmepgeLight(String lottiePath, String lightPath, String musicPath, String output,
                                    float duration, float musicStart, String waterPath, boolean water) {
        if (!new File(lottiePath).exists() && !renderLottie(new File(lottiePath), dataSource)) {
            return;
        }
        merge(lottiePath, lightPath, null, true, musicPath, output, duration, musicStart, waterPath, water);
    }

    /**
     * The Lottie video with the watermark and the music.
     */
    public void generateLottieMusic(String musicPath, String lottiePath, String output, String waterPath,
                                    float musicStart, float duration, boolean water) {
        merge(lottiePath, null, null, false, musicPath, output, duration, musicStart, waterPath, water);
    }

    private int lottieFrameCount() {
        return Math.max(1, Math.round(composition.getDuration() / 1000f * frameRate));
    }

    private void progress(int index, int total) {
        if (exportProgressCallback != null) {
            exportProgressCallback.exportProgress((index + 1) / (float) total);
        }
    }

    private void finished(boolean ok) {
        if (exportProgressCallback != null) {
            if (ok) {
                exportProgressCallback.success();
            } else {
                exportProgressCallback.failure();
            }
        }
    }

    private boolean renderLottie(File output, String backgroundPath) {
        int total = lottieFrameCount();
        FrameSource background = FrameSource.open(backgroundPath, frameRate);
        VideoEncoder encoder = null;
        boolean ok = false;
        try {
            encoder = new VideoEncoder(output.getPath(), width, height, frameRate);
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            for (int i = 0; i < total; i++) {
                frame.eraseColor(0xFF000000);
                drawFitted(canvas, background.frame(i), null);
                lottieDrawable.setProgress(total > 1 ? i / (float) (total - 1) : 0f);
                lottieDrawable.draw(canvas);
                encoder.addFrame(frame);
                progress(i, total);
            }
            encoder.finish();
            encoder = null;
            ok = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            output.delete();
        } finally {
            closeQuietly(encoder);
            background.close();
        }
        finished(ok);
        return ok;
    }

    private void merge(String bottomPath, String topPath, String maskPath, boolean screenBlend, String musicPath,
                       String output, float duration, float musicStart, String waterPath, boolean water) {
        int total = duration > 0 ? Math.round(duration * frameRate) : lottieFrameCount();
        FrameSource bottom = FrameSource.open(bottomPath, frameRate);
        FrameSource top = FrameSource.open(topPath, frameRate);
        FrameSource mask = FrameSource.open(maskPath, frameRate);
        Bitmap watermark = water && waterPath != null ? BitmapFactory.decodeFile(waterPath) : null;
        VideoEncoder encoder = null;
        boolean ok = false;
        try {
            encoder = new VideoEncoder(output, width, height, frameRate);
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Bitmap layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            Canvas layerCanvas = new Canvas(layer);
            Paint screen = new Paint(Paint.FILTER_BITMAP_FLAG);
            screen.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // the mask's brightness becomes the alpha that keeps the top layer
            maskPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0})));
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            for (int i = 0; i < total; i++) {
                frame.eraseColor(0xFF000000);
                drawFitted(canvas, bottom.frame(i), null);
                Bitmap topFrame = top.frame(i);
                if (topFrame != null) {
                    if (screenBlend) {
                        drawFitted(canvas, topFrame, screen);
                    } else {
                        layer.eraseColor(0);
                        drawFitted(layerCanvas, topFrame, null);
                        Bitmap maskFrame = mask.frame(i);
                        if (maskFrame != null) {
                            drawFitted(layerCanvas, maskFrame, maskPaint);
                        }
                        canvas.drawBitmap(layer, 0, 0, null);
                    }
                }
                if (watermark != null) {
                    float w = width / 4f;
                    float h = w * watermark.getHeight() / Math.max(1, watermark.getWidth());
                    float margin = width / 40f;
                    canvas.drawBitmap(watermark, null, new RectF(width - margin - w, height - margin - h, width - margin, height - margin),
                            new Paint(Paint.FILTER_BITMAP_FLAG));
                }
                encoder.addFrame(frame);
                progress(i, total);
            }
            encoder.setAudio(musicPath, musicStart, total / frameRate);
            encoder.finish();
            encoder = null;
            ok = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            new File(output).delete();
        } finally {
            closeQuietly(encoder);
            bottom.close();
            top.close();
            mask.close();
        }
        finished(ok);
    }

    private void drawFitted(Canvas canvas, Bitmap bitmap, Paint paint) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), paint);
        }
    }

    private static void closeQuietly(VideoEncoder encoder) {
        if (encoder != null) {
            try {
                encoder.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Frames of one input video by index: a file of the video encoder read in order, any other video through
     * the platform's retriever; a missing or unreadable input gives no frames (null).
     */
    private abstract static class FrameSource {
        abstract Bitmap frame(int index) throws IOException;

        abstract void close();

        static FrameSource open(String path, final float frameRate) {
            if (path != null && VideoEncoder.Reader.canRead(path)) {
                try {
                    final VideoEncoder.Reader reader = new VideoEncoder.Reader(path);
                    return new FrameSource() {
                        private Bitmap last;

                        @Override
                        Bitmap frame(int index) throws IOException {
                            Bitmap next = reader.nextFrame();
                            // a shorter input keeps showing its last frame
                            if (next != null) {
                                last = next;
                            }
                            return last;
                        }

                        @Override
                        void close() {
                            try {
                                reader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    };
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (path != null && new File(path).isFile()) {
                final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    return new FrameSource() {
                        @Override
                        Bitmap frame(int index) {
                            return retriever.getFrameAtTime((long) (index / frameRate * 1000000L), MediaMetadataRetriever.OPTION_CLOSEST);
                        }

                        @Override
                        void close() {
                            try {
                                retriever.release();
                            } catch (Exception ignored) {
                            }
                        }
                    };
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
            return new FrameSource() {
                @Override
                Bitmap frame(int index) {
                    return null;
                }

                @Override
                void close() {
                }
            };
        }
    }
}
