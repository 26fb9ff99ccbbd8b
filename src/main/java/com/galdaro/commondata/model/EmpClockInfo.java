package com.galdaro.commondata.model;

/**
 * The clock-in record emp-clock-info answers with; the home tab reads none of its fields.
 */
public class EmpClockInfo {
}
