// Stand-in for Sceneform's Scene (com.google.ar.sceneform, not served): the root of the node tree;
// each frame it calls the update listeners, then every node's onUpdate.
package com.google.ar.sceneform;

import java.util.ArrayList;

public class Scene extends NodeParent {
  public interface OnUpdateListener {
    void onUpdate(FrameTime frameTime);
  }

  private final SceneView view;
  private final Camera camera = new Camera();
  private final ArrayList<OnUpdateListener> listeners = new ArrayList<>();

  public Scene(SceneView view) { this.view = view; }

  public SceneView getView() { return view; }

  public Camera getCamera() { return camera; }

  public void addOnUpdateListener(OnUpdateListener listener) {
    if (!listeners.contains(listener)) listeners.add(listener);
  }

  void dispatchUpdate(FrameTime frameTime) {
    for (OnUpdateListener l : new ArrayList<>(listeners)) l.onUpdate(frameTime);
    for (Node child : getChildren()) child.dispatchUpdate(frameTime);
  }
}
