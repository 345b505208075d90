// Stand-in for ARCore's ArCoreApk (com.google.ar:core, not served). Availability is read from the
// host like ARCore does: the device must declare the feature "android.hardware.camera.ar" and the
// "Google Play Services for AR" package (com.google.ar.core) must be installed.
package com.google.ar.core;

import android.content.Context;
import android.content.pm.PackageManager;

public class ArCoreApk {
  public enum Availability { UNSUPPORTED_DEVICE_NOT_CAPABLE, SUPPORTED_NOT_INSTALLED, SUPPORTED_INSTALLED }

  private static final ArCoreApk INSTANCE = new ArCoreApk();

  public static ArCoreApk getInstance() { return INSTANCE; }

  public Availability checkAvailability(Context context) {
    PackageManager pm = context.getPackageManager();
    if (!pm.hasSystemFeature("android.hardware.camera.ar")) {
      return Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }
    try {
      pm.getPackageInfo("com.google.ar.core", 0);
      return Availability.SUPPORTED_INSTALLED;
    } catch (PackageManager.NameNotFoundException e) {
      return Availability.SUPPORTED_NOT_INSTALLED;
    }
  }
}
