/*
 * Integer result of the socket-ping request; WsMessageProxy reconnects when it is nonzero.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class TcpPingModel extends ApiException<Integer> {
}
