/*
 * Keeps a list of PushDetail in a package-private field with no accessors.
 */
package com.galdaro.commondata.model;

import java.util.List;

public class PushInfo {
    List<PushDetail> items;
}
