/*
 * Binds ApiException's result type to UserHeaderInfo, which StaffInfo also extends.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class UserHeaderModel extends ApiException<UserHeaderInfo>{


}
