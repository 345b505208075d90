// Stand-in for ARCore's Camera (com.google.ar:core, not served): the device pose of one frame.
// Frames exist only while the scene runs, and the stand-in never loses tracking.
package com.google.ar.core;

public class Camera {
  private final Pose pose;

  public Camera(Pose pose) { this.pose = pose; }

  public Pose getPose() { return pose; }

  /**
   * Always TRACKING here; ARCore's camera can also report PAUSED or STOPPED.
   */
  public TrackingState getTrackingState() { return TrackingState.TRACKING; }
}
