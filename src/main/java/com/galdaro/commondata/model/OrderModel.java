/*
 * Binds ApiException's type parameter to OrderInfo, adding no members or behaviour.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class OrderModel extends ApiException<OrderInfo> {
}
