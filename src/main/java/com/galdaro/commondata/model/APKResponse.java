package com.galdaro.commondata.model;

import com.galdaro.net.response.BaseResponse;

/**
 * Typed response that binds the BaseResponse payload type to APKBean.
 */
public class APKResponse extends BaseResponse<APKBean> {

}
