// Stand-in for the video encoder and muxer (an FFmpeg-like native library, which cannot run here). It does not
// make an MP4: it writes a plain container of its own from what it is handed: a header ("WVID", width, height,
// frame rate), each frame as a PNG picture, then the music (start and length in milliseconds, and the audio
// file's bytes, none when there is no readable file). VideoEncoder.Reader reads such a file back frame by frame.
package com.welvato.stub.encoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VideoEncoder implements Closeable {
    private static final int MAGIC = 0x57564944; // "WVID"
    private static final int END_OF_FRAMES = -1;

    private final DataOutputStream mOut;
    private String mAudioPath;
    private float mAudioStart;
    private float mAudioDuration;
    private int mFrameCount;

    public VideoEncoder(String outputPath, int width, int height, float frameRate) throws IOException {
        File file = new File(outputPath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        mOut = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        mOut.writeInt(MAGIC);
        mOut.writeInt(width);
        mOut.writeInt(height);
        mOut.writeFloat(frameRate);
    }

    public void addFrame(Bitmap frame) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        if (!frame.compress(Bitmap.CompressFormat.PNG, 100, png)) {
            throw new IOException("frame " + mFrameCount + " could not be encoded");
        }
        mOut.writeInt(png.size());
        png.writeTo(mOut);
        mFrameCount++;
    }

    /**
     * The music of the video: the part of the audio file from startSeconds, durationSeconds long.
     */
    public void setAudio(String audioPath, float startSeconds, float durationSeconds) {
        mAudioPath = audioPath;
        mAudioStart = startSeconds;
        mAudioDuration = durationSeconds;
    }

    public int getFrameCount() {
        return mFrameCount;
    }

    /**
     * Writes the music after the frames and closes the file.
     */
    public void finish() throws IOException {
        mOut.writeInt(END_OF_FRAMES);
        File audio = mAudioPath == null ? null : new File(mAudioPath);
        mOut.writeInt((int) (mAudioStart * 1000));
        mOut.writeInt((int) (mAudioDuration * 1000));
        if (audio != null && audio.isFile()) {
            mOut.writeLong(audio.length());
            InputStream in = new FileInputStream(audio);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    mOut.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } else {
            mOut.writeLong(0);
        }
        mOut.close();
    }

    @Override
    public void close() throws IOException {
        mOut.close();
    }

    /**
     * Reads the frames of a file that VideoEncoder wrote.
     */
    public static class Reader implements Closeable {
        private final DataInputStream mIn;
        private final int mWidth;
        private final int mHeight;
        private final float mFrameRate;
        private boolean mEnd;

        public Reader(String path) throws IOException {
            mIn = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
            if (mIn.readInt() != MAGIC) {
                mIn.close();
                throw new IOException(path + " was not written by VideoEncoder");
            }
            mWidth = mIn.readInt();
            mHeight = mIn.readInt();
            mFrameRate = mIn.readFloat();
        }

        /**
         * Whether path is a file that VideoEncoder wrote.
         */
        public static boolean canRead(String path) {
            if (path == null || !new File(path).isFile()) {
                return false;
            }
            try {
                DataInputStream in = new DataInputStream(new FileInputStream(path));
                try {
                    return in.readInt() == MAGIC;
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                return false;
            }
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public float getFrameRate() {
            return mFrameRate;
        }

        /**
         * The next frame, or null after the last one.
         */
        public Bitmap nextFrame() throws IOException {
            if (mEnd) {
                return null;
            }
            int length;
            try {
                length = mIn.readInt();
            } catch (EOFException e) {
                length = END_OF_FRAMES;
            }
            if (length == END_OF_FRAMES) {
                mEnd = true;
                return null;
            }
            byte[] png = new byte[length];
            mIn.readFully(png);
            return BitmapFactory.decodeByteArray(png, 0, length);
        }

        @Override
        public void close() throws IOException {
            mIn.close();
        }
    }
}
