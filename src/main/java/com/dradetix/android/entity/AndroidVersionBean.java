/*
 * Holder for a version-check result: public fields are accessed directly, and each explanation
 * line sits in its own nested object.
 */
package com.dradetix.android.entity;

import java.util.List;

public class AndroidVersionBean {

  public String versionName;
  public int versionForce;
  public int versionNote;
  public String downloadUrl;
  public String last_get;
  public List<AndroidVersionText> mobile_apk_explain;

  public static class AndroidVersionText {

    public String text;
  }
}
