/*
 * Binds ApiException's type parameter to a list of DriverLocationInfo, adding no members.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

import java.util.List;

public class DriverLocationModel extends ApiException<List<DriverLocationInfo>> {

}
