/*
 * Binds ApiException's result type to ResultBean for the task-start response.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class TaskStartModel extends ApiException<ResultBean> {


}
