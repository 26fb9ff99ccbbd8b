/*
 * Stand-in for the Baidu TTS SDK's synthesis modes: the online (cloud) one the wrapper uses.
 */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
