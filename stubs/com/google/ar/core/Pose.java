// Stand-in for ARCore's Pose (com.google.ar:core, not served): a position in world metres (no device).
package com.google.ar.core;

public class Pose {
  private final float tx;
  private final float ty;
  private final float tz;

  public Pose(float tx, float ty, float tz) {
    this.tx = tx;
    this.ty = ty;
    this.tz = tz;
  }

  public float tx() { return tx; }

  public float ty() { return ty; }

  public float tz() { return tz; }
}
