/*
 * Binds ApiException's type parameter to IsClockInfo, adding no members or behaviour.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class IsClockModel extends ApiException<IsClockInfo> {

}
