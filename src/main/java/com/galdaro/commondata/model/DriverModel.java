/*
 * Binds ApiException's type parameter to DriverInfo, adding no members or behaviour.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class DriverModel extends ApiException<DriverInfo> {

}
