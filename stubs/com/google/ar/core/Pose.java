// Stand-in for ARCore's Pose (com.google.ar:core, not served): a position in world metres (no device).
package com.google.ar.core;

public class Pose {
  private final float[] translation;

  public Pose(float[] translation, float[] rotation) {
    this.translation = new float[] {translation[0], translation[1], translation[2]};
  }

  public float tx() { return translation[0]; }

  public float ty() { return translation[1]; }

  public float tz() { return translation[2]; }

  public float[] getTranslation() { return translation.clone(); }
}
