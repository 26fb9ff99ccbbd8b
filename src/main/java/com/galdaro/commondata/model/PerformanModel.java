package com.galdaro.commondata.model;

import com.galdaro.base.response.ApiException;

import java.util.List;

/**
 * Binds ApiException's type parameter to List<PerformanInfo>; it adds no members.
 */
public class PerformanModel extends ApiException<List<PerformanInfo>> {

}
