/*
 * Handles audio-route broadcasts: becoming noisy, wired headset plug and Bluetooth headset
 * connection changes. Each branch looks up the shared AudioRouter and forwards the event to its
 * listener if one is set. The wired branch also switches the speaker itself: off on plug-in, on on
 * removal.
 */
package com.galdaro.commonsdk.utils.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.galdaro.commonsdk.utils.Logger;

/**
 * 同时监听耳机插拔和蓝牙耳机连接外接设备接入的广播
 */
public class HeadsetReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {

    String broadcastAction = intent.getAction();

    Logger.logError("===>HeadsetReceiver" + broadcastAction);

    // A switch on a String throws NullPointerException if the intent has no action.
    switch (broadcastAction) {
      case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
        if(AudioRouter.getInstance(context).getListener() != null){
          AudioRouter.getInstance(context).getListener().onBecomingNoisy();
        }
        break;

      case Intent.ACTION_HEADSET_PLUG: //插入耳机的时候收到广播,boolean isHeadsetPlugged
        // A state of 1 means plugged and 0 means unplugged, and a missing extra counts as 0. Any
        // other value leaves isPlugged false and does not touch the speaker.
        int headsetState = intent.getIntExtra("state", 0);

        boolean isPlugged = false;

        if (headsetState == 1) {
          // 连接耳机
          isPlugged = true;
          AudioRouter.getInstance(context).disableSpeaker();//禁掉扬声器

        } else if (headsetState == 0) {
          // 断开耳机
          isPlugged = false;
          AudioRouter.getInstance(context).enableSpeaker();//打开扬声器
        }
        if(AudioRouter.getInstance(context).getListener() != null){
          AudioRouter.getInstance(context).getListener().onHeadsetPlug(isPlugged);
        }
        break;

      // Ignores the intent's own extras and asks the default adapter for the current HEADSET
      // profile state. Only STATE_CONNECTED reports true; connecting, disconnecting and
      // disconnected report false.
      case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:

        //蓝牙耳机连接状态变化
        if(BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET)!=BluetoothAdapter.STATE_DISCONNECTED &&
            BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET)){
          //"蓝牙耳机已连接";
          if(AudioRouter.getInstance(context).getListener() != null){
            AudioRouter.getInstance(context).getListener().onBluetoothHeadset(true);
          }
        }else {
          //蓝牙耳机已断开";
          if(AudioRouter.getInstance(context).getListener() != null){
            AudioRouter.getInstance(context).getListener().onBluetoothHeadset(false);
          }
        }
        break;
    }
  }
}
