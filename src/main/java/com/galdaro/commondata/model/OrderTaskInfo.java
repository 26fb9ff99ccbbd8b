/*
 * Stores one task's theme name, video, photo and detail URL lists, and three int figures as a
 * plain bean with no logic. The String and list fields stay null until set, while the ints read 0.
 */
package com.galdaro.commondata.model;

import java.util.List;

public class OrderTaskInfo {

  private String themeName;
  /**
   * hardNum, incomeNum and timeLength are ints with no unit or range check, so 0 means either
   * unset or a real zero.
   */
  private int hardNum;
  private int incomeNum;
  private int timeLength;
  private String themeVideo;
  /**
   * Both lists are stored and returned by reference without copying, so edits through a getter or
   * by the setter's caller change this object; a null list differs from an empty one.
   */
  private List<String> themePhotoUrl;
  private List<String> detailUrl;

  public String getThemeName() {
    return themeName;
  }

  public int getHardNum() {
    return hardNum;
  }

  public int getIncomeNum() {
    return incomeNum;
  }

  public int getTimeLength() {
    return timeLength;
  }

  public String getThemeVideo() {
    return themeVideo;
  }

  public List<String> getThemePhotoUrl() {
    return themePhotoUrl;
  }

  public List<String> getDetailUrl() {
    return detailUrl;
  }

  public void setThemeName(String themeName) {
    this.themeName = themeName;
  }

  public void setHardNum(int hardNum) {
    this.hardNum = hardNum;
  }

  public void setIncomeNum(int incomeNum) {
    this.incomeNum = incomeNum;
  }

  public void setTimeLength(int timeLength) {
    this.timeLength = timeLength;
  }

  public void setThemeVideo(String themeVideo) {
    this.themeVideo = themeVideo;
  }

  public void setThemePhotoUrl(List<String> themePhotoUrl) {
    this.themePhotoUrl = themePhotoUrl;
  }

  public void setDetailUrl(List<String> detailUrl) {
    this.detailUrl = detailUrl;
  }
}
