/*
 * Turns the broadcasts from MessageService into app events. A receiver, registered once in the
 * constructor, decompresses each message text and parses it as WSDataInfo. PONG answers are only
 * logged. PUSH data goes to EventBus as a MessageEvent with tag 6. Any other type, including an
 * empty one, goes as raw text to the StringCallback listeners. Failure broadcasts go to the same
 * listeners through onMessageFailed.
 */
package com.galdaro.commondata.tcp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galdaro.commondata.common.event.MessageEvent;
import com.galdaro.commondata.model.WSDataInfo;
import com.galdaro.commondata.tcp.TcpMessageFactory;
import com.galdaro.commondata.tcp.service.listener.StringCallback;
import com.galdaro.commondata.tcp.zip.Base64ZipCodec;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.network.config.AppContextHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class MessageDispatcher {

    /**
     * A copy-on-write list lets a listener add or remove listeners while a notify loop runs; the
     * loop keeps going over the snapshot it started with.
     */
    private List<StringCallback> listeners = new CopyOnWriteArrayList<>();
    private Gson gson = new Gson();

    private static MessageDispatcher instance;

    /**
     * When no instance exists yet, it builds one against the AppContextHolder context, and that
     * registers the receiver.
     */
    public static MessageDispatcher getInstance() {
        return instance == null
                ? instance = new MessageDispatcher(AppContextHolder.getContext())
                : instance;
    }

    public MessageDispatcher(Context context) {
        // The one the application creates is the one getInstance hands out, so no second receiver
        // gets every broadcast again.
        instance = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction(MessageService.ACTION_FAILED);
        filter.addAction(MessageService.ACTION_MESSAGE);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null) {
                        switch (action) {
                            case MessageService.ACTION_MESSAGE:
                                // The extra holds the text MessageService packed with
                                // Base64ZipCodec.compress; the emptiness check below drops a
                                // message that decompresses to nothing.
                                String messageData = Base64ZipCodec.decompress(intent.getStringExtra("message"));
                                Logger.logError("解压数据--->" + messageData);
                                if (!TextUtils.isEmpty(messageData))
                                    handleMessage(messageData);
                                break;
                            case MessageService.ACTION_FAILED:
                                // The key must match the one MessageService puts on ACTION_FAILED;
                                // the value is the failure's message as text.
                                String failMessage = intent.getStringExtra("elita_get_data_failed");
                                notifyFailed(failMessage);
                                break;
                        }
                    }
                }
            }
        }, filter);
    }

    public void addListener(StringCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(StringCallback listener) {
        listeners.remove(listener);
    }

    private void handleMessage(String messageData) {
        Logger.logWarn("===>receivedMessage==>   " + messageData);
        try {
            // Malformed JSON throws here and is caught below, so one bad message is logged and
            // later broadcasts are still handled.
            WSDataInfo wsDataInfo = gson.fromJson(messageData, WSDataInfo.class);
            if (wsDataInfo != null) {
                String type = wsDataInfo.getType();
                // Heartbeat answers stop here and never reach listeners.
                if (!TextUtils.isEmpty(type) && type.equals(TcpMessageFactory.OnlineState.PONG.getValue())) {
                    Logger.logWarn("===>ws==>pong");
                } else if (!TextUtils.isEmpty(type) && type.equals(TcpMessageFactory.OnlineState.PUSH.getValue())) {
                    // PUSH payloads reach EventBus subscribers only; StringCallback listeners
                    // never see them.
                    EventBus.getDefault().post(new MessageEvent.Builder()
                            .setTag(6)
                            .setData(wsDataInfo.getData())
                            .build());
                } else {
                    // Listeners get the decompressed JSON unchanged and parse it themselves.
                    notifyListeners(messageData);
                }
            }
        } catch (Exception e) {
            Logger.logError("===>receivedMessage not parsed: " + e.getMessage());
        }
    }

    private synchronized void notifyListeners(String message) {
        if (listeners.size() > 0) {
            for (StringCallback listener : listeners) {
                listener.onMessageReceived(message);
            }
        }
    }

    private void notifyFailed(String message) {
        if (listeners.size() > 0) {
            for (StringCallback listener : listeners) {
                listener.onMessageFailed(message);
            }
        }
    }

}
