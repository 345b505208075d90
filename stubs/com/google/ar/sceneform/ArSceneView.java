// Stand-in for Sceneform's ArSceneView (com.google.ar.sceneform, not served). There is no camera or
// ARCore session: the stand-in world is one horizontal floor plane PLANE_Y metres below the origin,
// and the device is the scene's Camera node (start: the origin, looking straight down). Each frame
// builds an ARCore Frame from that pose (tracking while resumed), so hit tests land on the floor at
// real positions; a caller moves the device with scene.camera.worldPosition = Vector3(x, y, z).
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends SceneView {
  public static final float PLANE_Y = -1.0f;

  private final PlaneRenderer planeRenderer = new PlaneRenderer();
  private final Plane floor = new Plane(new Pose(new float[] {0f, PLANE_Y, 0f}, new float[] {0f, 0f, 0f, 1f}));
  private Frame arFrame;

  public ArSceneView(Context context) { super(context); }

  public ArSceneView(Context context, AttributeSet attrs) { super(context, attrs); }

  public PlaneRenderer getPlaneRenderer() { return planeRenderer; }

  /** The frame of the latest update, or null before the first one. */
  public Frame getArFrame() { return arFrame; }

  @Override
  public void pause() {
    super.pause();
    if (arFrame != null) arFrame = newFrame(TrackingState.PAUSED);
  }

  @Override
  protected void onBeginFrame(long frameTimeNanos) {
    arFrame = newFrame(TrackingState.TRACKING);
  }

  private Frame newFrame(TrackingState state) {
    Vector3 p = getScene().getCamera().getWorldPosition();
    Camera camera = new Camera(new Pose(new float[] {p.x, p.y, p.z}, new float[] {0f, 0f, 0f, 1f}), state);
    return new Frame(camera, floor, PLANE_Y, getWidth(), getHeight());
  }
}
