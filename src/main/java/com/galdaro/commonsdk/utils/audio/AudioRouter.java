/*
 * Wraps one AudioManager to switch output between the loudspeaker and the non-speaker route, and
 * holds one RouteListener that broadcast receivers forward audio events to. getInstance lazily
 * creates a shared instance from the application context. Callers read the listener each time an
 * event arrives.
 */
package com.galdaro.commonsdk.utils.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Description:选择声音输出设备，打开扬声器，关闭扬声器
 */
public class AudioRouter {

  /**
   * Created by the first getInstance call and reused afterwards, so any context passed on later
   * calls is ignored.
   */
  private static AudioRouter instance;

  private AudioManager audioManager;
  /** 插拔耳机，蓝牙耳机广播监听 */
  private RouteListener listener;

  private Context appContext;

  public AudioRouter(Context context) {
    this.appContext = context.getApplicationContext();
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  /**
   * 单例模式
   */
  public static AudioRouter getInstance(Context appContext) {
    if (instance == null) {
      instance = new AudioRouter(appContext.getApplicationContext());
    }
    return instance;
  }

  /** 设置扬声器为默认通道，输出音量更大 */
  public void enableSpeaker() {
    // Normal mode is set before the speakerphone is turned on.
    audioManager.setMode(AudioManager.MODE_NORMAL);// MODE_NORMAL 扬声器
    audioManager.setSpeakerphoneOn(true);
  }

  public void disableSpeaker() {
    audioManager.setSpeakerphoneOn(false);
  }


  public interface RouteListener {
    void onHeadsetPlug(boolean isPlug);

    void onBluetoothHeadset(boolean isConnected);

    void onBecomingNoisy();
  }

  public RouteListener getListener(){
    return listener;
  }

  public void setListener(RouteListener listener){
    this.listener = listener;
  }

}
