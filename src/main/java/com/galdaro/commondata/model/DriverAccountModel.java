package com.galdaro.commondata.model;

import com.galdaro.net.response.BaseResponse;

/**
 * Typed response that binds the BaseResponse payload type to DriverAccountInfo.
 */
public class DriverAccountModel extends BaseResponse<DriverAccountInfo> {
}
