// Stand-in for ARCore's Plane (com.google.ar:core, not served): one infinite horizontal plane
// (the floor of the stand-in world, see ArSceneView).
package com.google.ar.core;

public class Plane implements Trackable {
  public enum Type { HORIZONTAL_UPWARD_FACING, HORIZONTAL_DOWNWARD_FACING, VERTICAL }

  private final Pose centerPose;

  public Plane(Pose centerPose) { this.centerPose = centerPose; }

  public Pose getCenterPose() { return centerPose; }

  public Type getType() { return Type.HORIZONTAL_UPWARD_FACING; }

  @Override
  public TrackingState getTrackingState() { return TrackingState.TRACKING; }

  @Override
  public Anchor createAnchor(Pose pose) { return new Anchor(pose); }
}
