// Stand-in for ARCore's HitResult (com.google.ar:core, not served): where a screen ray met a plane.
package com.google.ar.core;

public class HitResult {
  private final float distance;
  private final Pose hitPose;
  private final Trackable trackable;

  public HitResult(float distance, Pose hitPose, Trackable trackable) {
    this.distance = distance;
    this.hitPose = hitPose;
    this.trackable = trackable;
  }

  /** Distance in metres from the camera to the hit point. */
  public float getDistance() { return distance; }

  public Pose getHitPose() { return hitPose; }

  public Trackable getTrackable() { return trackable; }

  public Anchor createAnchor() { return new Anchor(hitPose); }
}
