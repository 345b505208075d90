// Stand-in for ARCore's Camera (com.google.ar:core, not served): the device pose of one frame.
package com.google.ar.core;

public class Camera {
  private final Pose pose;
  private final TrackingState trackingState;

  public Camera(Pose pose, TrackingState trackingState) {
    this.pose = pose;
    this.trackingState = trackingState;
  }

  public Pose getPose() { return pose; }

  public TrackingState getTrackingState() { return trackingState; }
}
