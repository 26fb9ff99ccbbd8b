package com.galdaro.commondata.model;

/**
 * The result item of DriverLocationModel. Nothing in the app reads its fields.
 */
public class DriverLocationInfo {
}
