/*
 * Binds ApiException's result type to StaffInfo for the staff-record response.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class StaffinfoModel extends ApiException<StaffInfo> {
}
