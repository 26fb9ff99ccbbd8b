package com.galdaro.commondata.tcp.service.listener;

/**
 * 简单的String类型 消息发送成功、失败或接收到消息通知
 */

public interface StringCallback {
    /**
     * Called with the text of a message once it is sent; onMessageReceived gets each incoming
     * text, onMessageFailed the text of each failure.
     */
    public void onMessageSent(String message);
    public void onMessageReceived(String message);
    public void onMessageFailed(String message);
}
