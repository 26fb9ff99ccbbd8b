/*
 * Binds ApiException's result type to UserInfo for the user response.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class UserModel extends ApiException<UserInfo>{

}
