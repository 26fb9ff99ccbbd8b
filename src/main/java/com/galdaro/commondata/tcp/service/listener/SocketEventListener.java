/*
 * Callbacks for a WebSocket's life: its opening, each incoming text message, a failure, and a
 * reconnect notice that carries no arguments.
 */
package com.galdaro.commondata.tcp.service.listener;

import okhttp3.Response;
import okhttp3.WebSocket;

/**
 * Socket连接事件监听器
 */
public interface SocketEventListener {
    public void onOpen(WebSocket webSocket,Response response);
    public void onMessage(WebSocket webSocket, String text);
    public void onFailure(WebSocket webSocket, Throwable t, Response response);
    public void onReconnect();
}
