/*
 * Binds ApiException's result type to a plain String for text-only answers.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

public class StringResultInfo extends ApiException<String> {
}
