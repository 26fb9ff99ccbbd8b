/*
 * Re-exposes two of this module's string resource ids as constants, so callers reach them through
 * one class.
 */
package com.galdaro.commonsdk.res;

import com.galdaro.commonsdk.R;

/**
 * The string resources commonsdk's helpers read.
 */
public class StringResources {
    public static final int mg_base_refuse_permission_start_setting = R.string.mg_base_refuse_permission_start_setting;
    public static final int mg_base_refuse_permission_next_ask = R.string.mg_base_refuse_permission_next_ask;
}
