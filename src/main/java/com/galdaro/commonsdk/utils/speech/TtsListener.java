/*
 * Notified when an utterance ends; SystemTtsEngine passes 0 on completion and 1 on error.
 */
package com.galdaro.commonsdk.utils.speech;

/**
 * 语音合成的状态回调接口
 */

public interface TtsListener {
    void onSpeechFinished(int status);
}
