// Stand-in for ARCore's Anchor (com.google.ar:core, not served): a fixed world position.
package com.google.ar.core;

public class Anchor {
  private final Pose pose;
  private TrackingState state = TrackingState.TRACKING;

  public Anchor(Pose pose) { this.pose = pose; }

  public Pose getPose() { return pose; }

  public TrackingState getTrackingState() { return state; }

  public void detach() { state = TrackingState.STOPPED; }
}
