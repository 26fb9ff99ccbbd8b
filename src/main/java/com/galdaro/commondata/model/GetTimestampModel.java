package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

/**
 * 获取时间戳
 */
public class GetTimestampModel extends ApiException<GetTimestampInfo> {

}
