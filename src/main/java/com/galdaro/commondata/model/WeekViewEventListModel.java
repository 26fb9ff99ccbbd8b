/*
 * Result is a list of lists of WeekViewEventInfo, nested two levels deep.
 */
package com.galdaro.commondata.model;

import com.galdaro.network.exception.ApiException;

import java.util.List;

public class WeekViewEventListModel extends ApiException<List<List<WeekViewEventInfo>>> {
}
