/*
 * Adapts the SpeechSynthesizer singleton to TtsEngine and tracks a speaking flag of its own.
 * init() has to run first; until then synthesizer is null, so speak and stop leave the engine
 * untouched. The flag is set when speak returns 0. It is cleared by stop, or by the synthesizer's
 * finish callback, which also reports 0 to the TtsListener.
 */
package com.galdaro.commonsdk.utils.tts;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.commonsdk.utils.speech.TtsEngine;
import com.galdaro.commonsdk.utils.speech.TtsListener;

/**
 * The Baidu (online) speech engine behind TtsEngine. Speaks nothing until init().
 */
public class BaiduTtsWrapper implements TtsEngine, SpeechSynthesizerListener {

    private Context context;
    private SpeechSynthesizer synthesizer;
    private TtsListener listener;
    private boolean speaking;

    public BaiduTtsWrapper(Context context) {
        // Only the application context is kept, so the wrapper does not hold on to an activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    public void init() {
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(this);
        // A non-zero result is only logged; synthesizer stays set, so later speak calls still
        // reach it.
        int result = synthesizer.initTts(TtsMode.ONLINE);
        if (result != 0) {
            Logger.logErrorWithTag("===TTS", "===>百度语音初始化失败" + result);
        }
    }

    @Override
    public void speak(String content, int speed, int volume) {
        if (synthesizer == null) {
            return;
        }
        // Speed and volume go in as strings before every utterance, so each call can use its own
        // values.
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, String.valueOf(volume));
        // speaking is true only when the synthesizer accepted the text with result 0.
        speaking = synthesizer.speak(content) == 0;
    }

    @Override
    public void stop() {
        speaking = false;
        if (synthesizer != null) {
            synthesizer.stop();
        }
    }

    @Override
    public boolean isSpeaking() {
        return speaking;
    }

    @Override
    public void setListener(TtsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        speaking = false;
        if (listener != null) {
            listener.onSpeechFinished(0);
        }
    }
}
