package com.galdaro.commondata.model;

import com.galdaro.net.response.BaseResponse;

/**
 * Typed response that binds the BaseResponse payload type to UserInfo.
 */
public class AccountModel extends BaseResponse<UserInfo> {
}
