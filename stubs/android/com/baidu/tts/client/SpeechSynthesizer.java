/*
 * Stand-in for the Baidu TTS SDK's synthesizer (a cloud speech service that cannot be reached
 * here): only the calls BaiduTtsWrapper makes. It "plays" each text for a time that grows with
 * its length (on the main looper), keeps what it played in `played`, and then reports the
 * utterance done to its listener. stop() cuts the current utterance without a report.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_VOLUME = "vol";
    /** playing time of one character */
    public static final long MS_PER_CHAR = 100;

    private static SpeechSynthesizer instance;

    /** the texts played, in order */
    public final List<String> played = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private Context context;
    private boolean initialized;
    private int utterances;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /** 0 when ready; -1 without a context. */
    public int initTts(TtsMode mode) {
        initialized = context != null;
        return initialized ? 0 : -1;
    }

    /** Starts playing the text; -1 (and no report) before initTts. */
    public int speak(String text) {
        if (!initialized) {
            return -1;
        }
        final String utteranceId = String.valueOf(utterances++);
        played.add(text);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSpeechFinish(utteranceId);
                }
            }
        }, Math.max(1, text.length()) * MS_PER_CHAR);
        return 0;
    }

    public int stop() {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }
}
