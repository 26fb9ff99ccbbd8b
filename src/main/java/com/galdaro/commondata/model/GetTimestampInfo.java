package com.galdaro.commondata.model;

/**
 * The result of GetTimestampModel. Nothing in the app reads its fields.
 */
public class GetTimestampInfo {
}
