/*
 * Binds ApiException's type parameter to EmpClockInfo, adding no members or behaviour.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class EmpClockModel extends ApiException<EmpClockInfo> {

}
