// Stand-in for Sceneform's ArSceneView (com.google.ar.sceneform, not served). There is no camera or
// ARCore session: the stand-in world is one horizontal floor plane PLANE_Y metres below the origin,
// and the device is the scene's Camera node (start: the origin, looking straight down). Each frame
// builds an ARCore Frame from that pose, so hit tests land on the floor at real positions; a caller
// moves the device with scene.camera.worldPosition = Vector3(x, y, z).
package com.google.ar.sceneform;

import android.content.Context;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends SceneView {
  private static final float PLANE_Y = -1.0f;

  private final PlaneRenderer planeRenderer = new PlaneRenderer();
  private final Plane floor = new Plane();
  private Frame arFrame;

  public ArSceneView(Context context) { super(context); }

  public PlaneRenderer getPlaneRenderer() { return planeRenderer; }

  /** The frame of the latest update, or null before the first one. */
  public Frame getArFrame() { return arFrame; }

  @Override
  protected void onBeginFrame() {
    Vector3 p = getScene().getCamera().getWorldPosition();
    arFrame = new Frame(new Camera(new Pose(p.x, p.y, p.z)), floor, PLANE_Y, getWidth(), getHeight());
  }
}
