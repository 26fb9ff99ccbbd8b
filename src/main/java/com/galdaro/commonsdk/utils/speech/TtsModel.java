/*
 * Holds one queued utterance: its text, speed, volume and whether it goes ahead of the queue, with
 * plain getters and setters. No value is checked.
 */
package com.galdaro.commonsdk.utils.speech;

/**
 * tts播报的模型
 *
 */

public class TtsModel {
    /**
     * 播报内容
     */
    private String content;
    /**
     * 播报速度
     */
    private int speed;

    /**
     * 播报音量 音量，取值范围 [0, 15]. 表示[最小, 最大]音量.
     */
    private int volume;

    /**
     * 播报内容优先级
     */
    private boolean highPriority;

    public String getContent() {
        return content;
    }

    /**
     * No range check; TtsManager uses 5 for normal items and 9 for priority items.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * High-priority items are put at the queue head and taken off the queue when they start
     * playing.
     */
    public void setHighPriority(boolean highPriority) {
        this.highPriority = highPriority;
    }

    public int getSpeed() {
        return speed;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isHighPriority() {
        return highPriority;
    }

    @Override
    public String toString() {
        // Used when the playback queue is written to the log.
        return "TTSModel{" +
               "content='" + content + '\'' +
               ", speed=" + speed +
               ", volum=" + volume +
               ", isHighPri=" + highPriority +
               '}';
    }
}
