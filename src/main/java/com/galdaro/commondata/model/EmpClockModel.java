package com.galdaro.commondata.model;

import com.galdaro.base.response.ApiException;

/**
 * Binds ApiException's type parameter to EmpClockInfo; it adds no members.
 */
public class EmpClockModel extends ApiException<EmpClockInfo> {

}
