/*
 * Binds ApiException's type parameter to OrderListInfo, adding no members or behaviour.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class OrderListModel extends ApiException<OrderListInfo> {
}
