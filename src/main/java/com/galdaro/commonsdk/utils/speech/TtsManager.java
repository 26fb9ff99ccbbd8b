package com.galdaro.commonsdk.utils.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.commonsdk.utils.tts.BaiduTtsWrapper;

import java.util.LinkedList;

public class TtsManager implements TtsListener {
    public static TtsManager instance;

    private Context appContext;

    // 引擎
    private TtsEngine engine;
    // 百度
    private BaiduTtsWrapper baiduEngine;
    // 系统自带
    private SystemTtsEngine systemEngine;

    private EngineType engineType;

    /**
     * 最近加入队列的语音模型
     */
    private TtsModel currentModel;

    /**
     * 当前播放的语音模型
     */
    private TtsModel playingModel;
    /**
     * 待播报的语音队列
     */
    private LinkedList<TtsModel> queue = new LinkedList<TtsModel>();

    // 播报下一语音
    private final int msgSpeakNext = 1;

    // 检查是否播放完毕的消息
    private final int msgCheckSpeaking = 2;

    /**
     * Runs on the main looper, so queue advancement happens on the main thread. Engine callbacks
     * (onSpeechFinished) may arrive on another thread, so the queue is read and changed only while
     * holding this manager's lock.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgSpeakNext:
                    synchronized (TtsManager.this) {
                        if (engine != null && queue.size() > 0) {
                            Logger.logError("队列list" + queue.toString());
                            // A normal item stays at the head until onSpeechFinished removes it. A
                            // high-priority item is removed as it starts, so a later interruption
                            // cannot replay it.
                            playingModel = queue.getFirst();
                            if (playingModel.isHighPriority()) {
                                playingModel = queue.removeFirst();
                            }
                            engine.speak(playingModel.getContent(), playingModel.getSpeed(), playingModel
                                    .getVolume());
                        }
                    }
                    break;

                case msgCheckSpeaking:
                    // Starts the next item only when the engine is idle and no start is already
                    // pending (checks queued together would each play the head item). Otherwise
                    // onSpeechFinished advances the queue.
                    if (!engine.isSpeaking() && !handler.hasMessages(msgSpeakNext)) {
                        // 如果已经停止播放
                        handler.obtainMessage(msgSpeakNext).sendToTarget();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public enum EngineType {
        BAIDU, SYSTEMTTS
    }

    private TtsManager(Context ctx) {
        // Baidu is the default engine.
        engineType = EngineType.BAIDU;
        appContext = ctx.getApplicationContext();
        baiduEngine = new BaiduTtsWrapper(appContext);
        systemEngine = SystemTtsEngine.getInstance(appContext);
        setEngineType(engineType);
    }

    public static TtsManager getInstance(Context context) {
        if (instance == null) {
            instance = new TtsManager(context);
        }
        return instance;

    }

    public void init() {
        if (baiduEngine != null) {
            baiduEngine.init();
        }
        if (systemEngine != null) {
            systemEngine.init();
        }
    }

    @Override
    public synchronized void onSpeechFinished(int status) {
        if (playingModel != null && queue.size() > 0) {
            // Removes by reference. If a high-priority item was already removed when it started,
            // this does nothing.
            queue.remove(playingModel);
        }

        if (handler != null) {
            handler.obtainMessage(msgSpeakNext).sendToTarget();
        }

    }

    public void setEngineType(EngineType type) {
        // Any type other than SYSTEMTTS selects Baidu. Only the selected engine reports back to
        // this manager.
        engine = (type == EngineType.SYSTEMTTS) ? systemEngine : baiduEngine;
        engine.setListener(this);
    }

    public synchronized void speak(String content, boolean priority) {
        // Normal items go to the tail at speed 5, so they play in arrival order.
        if (queue != null && !priority) { // 普通信息
            currentModel = new TtsModel();
            currentModel.setContent(content);
            currentModel.setSpeed(5);
            currentModel.setVolume(15); // 最大音量
            currentModel.setHighPriority(false);
            queue.addLast(currentModel);

        } else if (queue != null) {
            currentModel = new TtsModel();
            currentModel.setContent(content);
            // High-priority items play faster, at speed 9. Because each is inserted at the head,
            // the newest one plays first.
            currentModel.setSpeed(9);
            currentModel.setVolume(15); // 最大音量
            currentModel.setHighPriority(true);
            // 将高优先级播报内容加到头部
            queue.addFirst(currentModel);
            // 立刻终止当前播报内容
            handler.removeMessages(msgCheckSpeaking);
            // Drops pending queue messages before stopping, so a stale message cannot start the
            // interrupted item again.
            handler.removeMessages(msgSpeakNext);
            engine.stop();
        }

        // Always queues a check. When the engine is idle this starts playback right away; after an
        // interruption the check waits 300 ms, so the stopped engine no longer reports speaking.
        handler.sendMessageDelayed(handler.obtainMessage(msgCheckSpeaking), priority ? 300 : 0);

    }

}
