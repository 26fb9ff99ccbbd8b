/*
 * Counts down from a given number of seconds. A Timer task fires once per second on a background
 * thread and relays each new value through a Handler, so the listener's callbacks run on the
 * handler's thread. The constructor sets up the Handler. start schedules ticks from the current
 * remaining count, stop cancels the timer and drops pending messages, and reaching zero stops the
 * timer and calls onFinish.
 */
package com.galdaro.commonsdk.utils;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownHelper {


    /**
     * Remaining seconds; volatile because the timer thread decrements it while start reads it on
     * the caller's thread.
     */
    private volatile int count = 60;

    private Timer timer;
    private TimerTask timerTask;
    private final int period = 1*1000; /* 定时器 循环间隔 */
    private CountDownHandler handler;
    private boolean paused = false;



    public CountDownHelper(int delayTime, CountDownHelper.CountDownListener listener) {
        // With a delayTime of zero or less, handler stays null, which makes start do nothing.
        if (delayTime<=0){//不为0
            Logger.logError("--->定时器不能启动===>delayTime can't is <=0");
            return;
        }
        resetTimer(delayTime);
        handler = new CountDownHandler(listener);
    }




    /***
     * 定时器复位
     */
    private synchronized void resetTimer(int delayTime){
        count = delayTime;
        // Cancels the previous timer and any queued tick messages before the new Timer and task
        // are made, so older tasks stop posting ticks.
        stop();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Example with delayTime 3: the first run fires at once and posts 2, then 1 a
                // second later, then 0, which triggers onFinish. onTick never receives the
                // starting value.
                count -- ;
                Message message = Message.obtain();
                message.what = 0x100;
                message.arg1 = count;
                handler.sendMessage(message);
            }
        };
    }

    private void cancelTimer(){
        if (timer!=null){
            timer.cancel();
            timer = null ;
        }
        if (timerTask!=null){
            timerTask.cancel();
            timerTask = null ;
        }
    }

    // 定时器启动
    public synchronized void start(){

        if (handler == null) {// delayTime <= 0 时定时器不能启动
            return;
        }
        if (paused){
            paused = false;
            resetTimer(count);
        }
        cancelTimer();
        // Rebuilds the task from the current count, so calling start after stop resumes from the
        // remaining seconds instead of the original delay.
        resetTimer(count);
        timer.schedule(timerTask,0,period);
    }

    // 定时器停止
    public void stop(){
        cancelTimer();
        if (handler!=null)
            handler.removeMessages(0x100);
    }


    /**
     * 设置等待时间更新接口
     */
    public interface  CountDownListener {
        @UiThread
        void onTick(int count);
        @UiThread
        void onFinish();
    }





    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructed
     * the helper; that thread must have a Looper.
     */
    private class CountDownHandler extends Handler {

        private CountDownListener listener;
        //        防止内存泄漏
        WeakReference<CountDownListener> listenerRef;
        private CountDownHandler(CountDownListener listener) {
            listenerRef = new WeakReference<>(listener);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The listener is held only weakly, so once it has been garbage-collected, incoming
            // messages are ignored.
            if (listenerRef.get() == null) return;
            listener = listenerRef.get();
            if (msg.what == 0x100) {
                int count = msg.arg1;
                Logger.logError("--->handlerMessage===>count" + count);

                // Stopping here, on the handler thread, cancels the timer and clears pending tick
                // messages before onFinish runs.
                if (count <=0 ){//关闭操作放在主线程内避免多线程操作线程不安全情况
                    stop();//线程安全
                    if (listener!=null)
                        listener.onFinish();
                } else {
                    if (listener == null) return;
                    listener.onTick(count);
                }
            }
        }
    }














}
