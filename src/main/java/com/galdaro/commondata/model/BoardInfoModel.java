package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

/**
 * Typed response that binds the ApiException payload type to BoardInfo.
 */
public class BoardInfoModel extends ApiException<BoardInfo>{
}
