/*
 * Binds ApiException's type parameter to OrderTaskInfo, adding no members or behaviour.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class OrderTaskInfoModel extends ApiException<OrderTaskInfo> {

}
