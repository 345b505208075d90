// Stand-in for Sceneform's SceneView (com.google.ar.sceneform, not served): a SurfaceView that owns
// a Scene and, while resumed, runs one scene update per display frame (Choreographer). Nothing is
// rendered.
package com.google.ar.sceneform;

import android.content.Context;
import android.view.Choreographer;
import android.view.SurfaceView;

public class SceneView extends SurfaceView implements Choreographer.FrameCallback {
  private final Scene scene = new Scene(this);
  private boolean running;

  public SceneView(Context context) { super(context); }

  public Scene getScene() { return scene; }

  public void resume() {
    if (running) return;
    running = true;
    Choreographer.getInstance().postFrameCallback(this);
  }

  public void pause() {
    running = false;
    Choreographer.getInstance().removeFrameCallback(this);
  }

  /** Called before the scene update of each frame. */
  protected void onBeginFrame() {}

  @Override
  public void doFrame(long frameTimeNanos) {
    onBeginFrame();
    scene.dispatchUpdate(new FrameTime());
    if (running) Choreographer.getInstance().postFrameCallback(this);
  }
}
