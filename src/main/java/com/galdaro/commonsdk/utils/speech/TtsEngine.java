/*
 * Common contract for speech engines: speak text, stop, report whether speaking, and signal
 * completion through a TtsListener.
 */
package com.galdaro.commonsdk.utils.speech;

/**
 * 语音合成的公用接口，支持百度tts以及android的tts
 */

public interface TtsEngine {
    /**
     * 播报内容
     *
     * @param content
     */
    void speak(String content, int speed, int volume);

    /**
     * 停止播报
     */
    void stop();

    /**
     * 是否播放中
     *
     * @return
     */
    boolean isSpeaking();

    void setListener(TtsListener listener);
}
