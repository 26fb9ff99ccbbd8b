package com.galdaro.commondata.model;

import com.galdaro.net.response.BaseResponse;

/**
 * Typed response that binds the BaseResponse payload type to CashOutInfo.
 */
public class CashOutModel extends BaseResponse<CashOutInfo> {
}
