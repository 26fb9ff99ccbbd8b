/*
 * Binds ApiException's type parameter to a list of ProcessInfo, adding no members.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

import java.util.List;

public class ProcessInfoModel extends ApiException<List<ProcessInfo>> {

}
