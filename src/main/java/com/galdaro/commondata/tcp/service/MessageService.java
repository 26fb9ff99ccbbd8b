package com.galdaro.commondata.tcp.service;

import android.content.Context;
import android.content.Intent;

import com.galdaro.commondata.tcp.WsMessageProxy;
import com.galdaro.commondata.tcp.zip.Base64ZipCodec;
import com.galdaro.commonsdk.R;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.network.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The websocket to the backend: opened on creation to the websocket setting (under the base URL
 * as it is then), its events handed to a WsMessageProxy (heartbeat, detect loop), each received
 * text broadcast to MessageDispatcher compressed under "message", a failure under ".Failed".
 */
public class MessageService {

    public static final String ACTION_MESSAGE = "com.magic.commondata.MESSAGE";
    public static final String ACTION_FAILED = "com.magic.commondata.MESSAGE.Failed";
    /** pause before a reconnect opens the new socket, so a backend that is down is not hammered */
    private static final long RECONNECT_DELAY_MS = 1000;

    private final Context context;
    private final String url;
    private final OkHttpClient client = new OkHttpClient();
    private final WsMessageProxy proxy;
    private WebSocket webSocket;
    private boolean closed;

    public MessageService(Context context) {
        this.context = context.getApplicationContext();
        url = AppConfig.value.replaceFirst("^http", "ws") + this.context.getString(R.string.ws_path);
        proxy = new WsMessageProxy(this);
        open();
    }

    private synchronized void open() {
        if (closed) {
            return;
        }
        Logger.logWarn("===>ws connect " + url);
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                if (isCurrent(socket)) {
                    proxy.onOpen(socket, response);
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                if (isCurrent(socket)) {
                    proxy.onMessage(socket, text);
                    context.sendBroadcast(new Intent(ACTION_MESSAGE).putExtra("message", Base64ZipCodec.compress(text)));
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                if (isCurrent(socket)) {
                    proxy.onFailure(socket, t, response);
                    context.sendBroadcast(new Intent(ACTION_FAILED).putExtra("elita_get_data_failed", String.valueOf(t.getMessage())));
                }
            }
        });
    }

    /** Events of a socket already dropped by a reconnect are not passed on. */
    private synchronized boolean isCurrent(WebSocket socket) {
        return socket == webSocket && !closed;
    }

    /**
     * Drops the current socket (its heartbeat stops) and opens a new one after a short pause.
     */
    public void reconnect() {
        synchronized (this) {
            if (closed) {
                return;
            }
            if (webSocket != null) {
                webSocket.cancel();
                webSocket = null;
            }
        }
        proxy.onReconnect();
        Observable.timer(RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) {
                open();
            }
        });
    }

    /** Closes the socket for good: no more heartbeats or reconnects. */
    void close() {
        synchronized (this) {
            closed = true;
            if (webSocket != null) {
                webSocket.close(1000, null);
            }
        }
        proxy.stopHeartbeat();
    }
}
