// Stand-in for ARCore's Anchor (com.google.ar:core, not served): a fixed world position.
package com.google.ar.core;

public class Anchor {
  private final Pose pose;

  public Anchor(Pose pose) { this.pose = pose; }

  /**
   * The pose never changes here; an ARCore anchor's pose is updated as tracking improves.
   */
  public Pose getPose() { return pose; }
}
