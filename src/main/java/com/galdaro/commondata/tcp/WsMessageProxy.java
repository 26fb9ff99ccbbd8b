/*
 * Watches one websocket connection for MessageService and keeps it alive. Socket events arrive
 * through the SocketEventListener methods and update shared state: the current socket, the time of
 * the last frame and two RxJava timer loops. onOpen starts a heartbeat that every 15 seconds sends
 * a PING frame plus an HTTP socket-ping, tearing the socket down on a nonzero answer. onFailure
 * starts a detection loop that reconnects after 30 seconds without a frame. Positions from
 * LocationDispatcher are stored and put into each heartbeat.
 */
package com.galdaro.commondata.tcp;

import com.galdaro.commondata.common.BaseCallback;
import com.galdaro.commondata.common.ParamsUtils;
import com.galdaro.commondata.model.TcpPingModel;
import com.galdaro.commondata.tcp.location.LocationDispatcher;
import com.galdaro.commondata.tcp.location.LocationListener;
import com.galdaro.commondata.tcp.service.MessageService;
import com.galdaro.commondata.tcp.service.listener.SocketEventListener;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.network.HttpManager;
import com.galdaro.network.config.AppConfig;
import com.galdaro.network.exception.ApiException;

import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;

public class WsMessageProxy implements LocationListener, SocketEventListener {

    /**
     * 发送心跳 检测判断当前的连接是否失效
     */
    private volatile WebSocket webSocket;
    /**
     * 连接检测超时
     */
    private static int detectTimeoutMs = 30000;
    /**
     * 上一次传过来message的时间
     */
    private volatile long lastReceiveTime = 0;

    /**
     * 心跳数目
     */
    private int pingCount = 0;

    /**
     * Gets each socket event passed on; every use checks for null, so it may stay unset.
     */
    private SocketEventListener listener;
    private MessageService messageService;

    /**
     * Registration is what routes LocationDispatcher updates into onLocationChanged.
     */
    public WsMessageProxy(MessageService messageService) {
        LocationDispatcher.getInstance().addListener(this);
        this.messageService = messageService;
    }

    /**
     * Drops the socket and stops the heartbeat so no more frames go to the old connection; a
     * running detection loop keeps going until onOpen or onMessage ends it.
     */
    @Override
    public void onReconnect() {
        Logger.logError("===》WsMessageProxy==》onClose");
        if (listener != null) {
            listener.onReconnect();
        }
        webSocket = null;
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
    }


    /**
     * Written by onLocationChanged and read on each heartbeat tick; both stay 0.0 until the first
     * update, so early pings send "0.0".
     */
    private double latitude, longitude;

    @Override
    public void onLocationChanged(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        Logger.logWarn("===>changeLocation" + latitude + ",lng" + longitude);
    }

    /**
     * Any incoming text counts as a sign of life: it refreshes the timestamp and ends a detection
     * loop started by an earlier failure.
     */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        lastReceiveTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onMessage(webSocket, text);
        }
        if (detectDisposable != null) {
            detectDisposable.dispose();
        }
    }

    /**
     * Does not reconnect at once; the detection loop reconnects only once 30 seconds pass with no
     * frame.
     */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (listener != null) {
            listener.onFailure(webSocket, t, response);
        }
        startDetectConnect();
    }

    /**
     * Stores the new socket before starting the heartbeat, because the first tick fires
     * immediately and must find it.
     */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        this.webSocket = webSocket;
        lastReceiveTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onOpen(webSocket, response);
        }
        if (detectDisposable != null) {
            detectDisposable.dispose();
        }
        startHeartbeat();
    }

    private Disposable heartbeatDisposable;

    /**
     * Disposes any earlier loop first, so repeated opens leave a single heartbeat running.
     */
    public void startHeartbeat() {
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
        /**
         * 心跳，每隔一段时间发送一次
         */
        heartbeatDisposable = Observable.interval(0, 15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long longTime) throws Exception {
                        // webSocket is null before onOpen and after onReconnect; a null skips only
                        // the frame, while the HTTP ping below still goes out.
                        if (webSocket != null) {
                            webSocket.send(TcpMessageFactory.buildMessage(TcpMessageFactory.MessageAction.PING, latitude, longitude));
                        }

                        pingCount++;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("msg", "ping");
                        // Each tick also sends an HTTP ping, separate from the socket, to the base
                        // URL in AppConfig.value with token params added.
                        HttpManager.getInstance().baseUrl(AppConfig.value).request(TcpPingModel.class, "kcx-operation-platform/api/v1/task/socket-ping", ParamsUtils.addTokenParams(params),
                                new BaseCallback<TcpPingModel>() {
                                    @Override
                                    public void onError(ApiException ex) {

                                    }

                                    @Override
                                    public void onSuccessResult(TcpPingModel dataModel) {
                                        // Only a successful answer with a nonzero result tears the
                                        // socket down; request errors reach the empty onError and
                                        // change nothing.
                                        if (dataModel.getResult() != 0) {
                                            Logger.logErrorWithTag("detectWsConnectStatus", "===>主动断开ws");
                                            // The detection loop is stopped first so it does not
                                            // also call reconnect for the same drop.
                                            if (detectDisposable != null) {
                                                detectDisposable.dispose();
                                            }
                                            if (webSocket != null) {
                                                // close asks for a normal 1000 closure and its
                                                // boolean result is logged; cancel then drops the
                                                // connection without waiting for the close
                                                // handshake.
                                                Logger.logError("====》主动断开" + webSocket.close(1000, "主动断开"));
                                                webSocket.cancel();
                                            }
                                            messageService.reconnect();
                                        }

                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.logErrorWithTag("------>hearHeat", "throwable" + throwable.getMessage());
                    }
                });
    }


    /**
     * 关闭心跳
     */
    public void stopHeartbeat() {
        // Stops both loops but leaves the socket open and does not reconnect.
        if (detectDisposable != null) {
            detectDisposable.dispose();
        }
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
    }

    private Disposable detectDisposable;

    public void startDetectConnect() {
        // A loop still running from an earlier failure ends here, so only one checks at a time.
        if (detectDisposable != null) {
            detectDisposable.dispose();
        }
        // Example: last frame at 100 s and failure at 110 s give ticks at 110 and 125 with gaps of
        // 10 and 25 s; the tick at 140 sees 40 s and reconnects.
        detectDisposable = Observable.interval(0, 15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long detectWsConnectCount) throws Exception {
                        Logger.logErrorWithTag("detectWsConnectStatus", "detectWsConnectCount" + detectWsConnectCount);
                        // lastReceiveTime starts at 0, so if no socket ever opened, the first tick
                        // sees a huge gap and reconnects at once.
                        if (System.currentTimeMillis() - lastReceiveTime >= detectTimeoutMs) {
                            Logger.logErrorWithTag("detectWsConnectStatus", "===>主动断开ws");
                            if (detectDisposable != null) {
                                // Disposing its own loop stops later ticks, so each detection run
                                // calls reconnect at most once.
                                detectDisposable.dispose();
                            }

                            if (webSocket != null) {
                                Logger.logError("====》主动断开" + webSocket.close(1000, "主动断开"));
                                webSocket.cancel();
                            }
                            messageService.reconnect();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.logErrorWithTag("detectWsConnectStatus", "throwable" + throwable.getMessage());
                    }
                });

    }
}
