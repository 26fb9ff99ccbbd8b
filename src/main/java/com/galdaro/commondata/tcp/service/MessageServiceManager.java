package com.galdaro.commondata.tcp.service;

import android.content.Context;

/**
 * Holds the app's one MessageService.
 */
public class MessageServiceManager {

    private static MessageServiceManager instance;

    private MessageService messageService;

    public static synchronized MessageServiceManager getInstance() {
        if (instance == null) {
            instance = new MessageServiceManager();
        }
        return instance;
    }

    /**
     * Creates the MessageService, which opens the websocket; one made before is closed first.
     */
    public synchronized void connect(Context context) {
        if (messageService != null) {
            messageService.close();
        }
        messageService = new MessageService(context);
    }

    public synchronized MessageService getMessageService() {
        return messageService;
    }
}
