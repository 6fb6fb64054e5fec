package com.welvato.diy.xfspeak;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Speech input and read-aloud through the iFlytek SDK. The SDK in stubs/ has neither a recogniser
 * nor a synthesiser, so both report an error to their listener, on the main thread.
 */
public class XunFeiUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable pendingRecognition;
    private static Runnable pendingSpeech;

    /**
     * Starts recognising speech; the listener hears the outcome unless cancelAudioToTxt comes
     * first.
     */
    public static void startVoice(Context context, final XunFeiCallbackListener listener) {
        cancelAudioToTxt();
        pendingRecognition = new Runnable() {
            @Override
            public void run() {
                pendingRecognition = null;
                listener.onError("语音识别暂不可用");
            }
        };
        handler.post(pendingRecognition);
    }

    public static void cancelAudioToTxt() {
        if (pendingRecognition != null) {
            handler.removeCallbacks(pendingRecognition);
            pendingRecognition = null;
        }
    }

    /**
     * The words of a recognition result in iFlytek's dictation JSON ({"ws":[{"cw":[{"w":"..."}]}]}),
     * taking the first candidate of each word; "" when the text is not such JSON.
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * Reads text aloud; the listener hears how it goes unless stopMusic comes first.
     */
    public static void tts(Context context, String text, final XunFeiSpeakCallbackListener listener) {
        stopMusic();
        pendingSpeech = new Runnable() {
            @Override
            public void run() {
                pendingSpeech = null;
                listener.onError("语音朗读暂不可用");
            }
        };
        handler.post(pendingSpeech);
    }

    /**
     * Nothing is ever being read aloud, so there is nothing to pause.
     */
    public static void pauseMusic() {
    }

    public static void stopMusic() {
        if (pendingSpeech != null) {
            handler.removeCallbacks(pendingSpeech);
            pendingSpeech = null;
        }
    }
}
