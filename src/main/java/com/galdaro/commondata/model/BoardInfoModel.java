package com.galdaro.commondata.model;

import com.galdaro.net.response.BaseResponse;

/**
 * Typed response that binds the BaseResponse payload type to BoardInfo.
 */
public class BoardInfoModel extends BaseResponse<BoardInfo>{
}
