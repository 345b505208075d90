// Stand-in for ARCore's Frame (com.google.ar:core, not served). No camera image: the world is one
// horizontal plane at height planeY, and the camera looks straight down on it (screen x -> world
// +x, screen y -> world +z, focal length = the larger view side in pixels). hitTest casts the ray
// through a screen pixel onto that plane, so hit positions and distances are real metres.
package com.google.ar.core;

import java.util.Collections;
import java.util.List;

public class Frame {
  private final Camera camera;
  private final Plane plane;
  private final float planeY;
  private final int viewWidth;
  private final int viewHeight;

  public Frame(Camera camera, Plane plane, float planeY, int viewWidth, int viewHeight) {
    this.camera = camera;
    this.plane = plane;
    this.planeY = planeY;
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
  }

  public Camera getCamera() { return camera; }

  /**
   * At most one hit, and none when the camera is at or below the floor; ARCore can return several,
   * nearest first.
   */
  public List<HitResult> hitTest(float xPx, float yPx) {
    Pose c = camera.getPose();
    float height = c.ty() - planeY;
    if (height <= 0f) return Collections.emptyList();
    float focal = Math.max(1f, Math.max(viewWidth, viewHeight));
    float dx = (xPx - viewWidth / 2f) / focal;
    float dz = (yPx - viewHeight / 2f) / focal;
    // ray = camera + t * (dx, -1, dz); it meets the plane at t = height
    float hx = c.tx() + dx * height;
    float hz = c.tz() + dz * height;
    float distance = (float) Math.sqrt(dx * dx + 1f + dz * dz) * height;
    return Collections.singletonList(new HitResult(distance, new Pose(hx, planeY, hz), plane));
  }
}
