/*
 * Stand-in for the Baidu TTS SDK's listener: the one report BaiduTtsWrapper takes, an utterance
 * played to its end.
 */
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSpeechFinish(String utteranceId);
}
