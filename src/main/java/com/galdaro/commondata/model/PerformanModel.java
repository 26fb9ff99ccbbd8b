/*
 * Binds ApiException's type parameter to a list of PerformanInfo, adding no members.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

import java.util.List;

public class PerformanModel extends ApiException<List<PerformanInfo>> {

}
