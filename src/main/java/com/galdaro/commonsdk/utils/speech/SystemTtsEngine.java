/*
 * Wraps the platform TextToSpeech as a single shared TtsEngine. init() creates the engine, whose
 * start-up finishes later in onInit. A successful start sets the Chinese locale, a fixed pitch and
 * rate, and registers this object for progress callbacks. Those callbacks reach the TtsListener as
 * status 0 when an utterance finishes and 1 on error. If Chinese voice data is unavailable, speak
 * does nothing from then on.
 */
package com.galdaro.commonsdk.utils.speech;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.galdaro.commonsdk.utils.Logger;

import java.util.Locale;

/**
 * android自带的
 */
@SuppressLint("NewApi")
public class SystemTtsEngine extends UtteranceProgressListener implements TtsEngine,
        TextToSpeech.OnUtteranceCompletedListener {

    private Context context;

    private TextToSpeech tts;

    private static SystemTtsEngine instance;

    /**
     * Starts true, so speak is allowed before onInit; it is cleared only when setLanguage reports
     * missing data or no support.
     */
    private boolean chineseSupported = true;

    TtsListener listener = null;

    private SystemTtsEngine(Context ctx) {
        // Holding the application context keeps the shared instance from keeping an Activity
        // alive.
        context = ctx.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static SystemTtsEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (SystemTtsEngine.class) {
                if (instance == null)
                    instance = new SystemTtsEngine(context);

            }
        }
        return instance;

    }

    public void init() {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {

                    int result = tts.setLanguage(Locale.CHINA);
                    tts.setPitch(1.0f);
                    tts.setSpeechRate(1.0f);
                    // Progress callbacks are registered only on successful start-up, so after a
                    // failed init onDone and onError never fire.
                    tts.setOnUtteranceProgressListener(SystemTtsEngine.this);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // 指定语音不支持的情况,需要换一种处理方式
                        Logger.logErrorWithTag("===TTS", "===>不支持中文播报");
                        chineseSupported = false;
                    }
                }
            }
        });

    }

    @Override
    public void setListener(TtsListener l) {
        listener = l;
    }

    @Override
    public void speak(String text, int speechRate, int volume) {
        if (!chineseSupported) {
            return;
        }
        if (tts != null) {
            // QUEUE_ADD appends to the engine's own queue instead of interrupting the current
            // utterance. The platform reports progress (onDone) only for an utterance with an id.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }

    }

    @Override
    public void stop() {
        if (tts != null) {
            tts.stop();
        }

    }

    @Override
    public boolean isSpeaking() {
        // Before init() there is no engine, so nothing is speaking.
        return tts != null && tts.isSpeaking();
    }

    @Override
    public void onDone(String utteranceId) {
        Logger.logError("====>TTS==>onDone");
        if (null != listener) {
            // Status 0 marks normal completion.
            listener.onSpeechFinished(0);
        }

    }

    @Override
    public void onError(String utteranceId) {
        Logger.logError("====>TTS==>onError");
        if (null != listener) {
            // Status 1 marks a failed utterance; the listener still treats it as finished.
            listener.onSpeechFinished(1);
        }

    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
    }

}
