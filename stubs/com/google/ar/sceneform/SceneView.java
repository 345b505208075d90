// Stand-in for Sceneform's SceneView (com.google.ar.sceneform, not served): a SurfaceView that owns
// a Scene and, while resumed, runs one scene update per display frame (Choreographer). Nothing is
// rendered.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.SurfaceView;

public class SceneView extends SurfaceView implements Choreographer.FrameCallback {
  private final Scene scene = new Scene(this);
  private boolean running;
  private long lastFrameNanos;

  public SceneView(Context context) { super(context); }

  public SceneView(Context context, AttributeSet attrs) { super(context, attrs); }

  public Scene getScene() { return scene; }

  public void resume() throws Exception {
    if (running) return;
    running = true;
    lastFrameNanos = 0;
    Choreographer.getInstance().postFrameCallback(this);
  }

  public void pause() {
    running = false;
    Choreographer.getInstance().removeFrameCallback(this);
  }

  public void destroy() { pause(); }

  /** Called before the scene update of each frame. */
  protected void onBeginFrame(long frameTimeNanos) {}

  @Override
  public void doFrame(long frameTimeNanos) {
    if (!running) return;
    long delta = lastFrameNanos == 0 ? 0 : frameTimeNanos - lastFrameNanos;
    lastFrameNanos = frameTimeNanos;
    onBeginFrame(frameTimeNanos);
    scene.dispatchUpdate(new FrameTime(frameTimeNanos, delta));
    if (running) Choreographer.getInstance().postFrameCallback(this);
  }
}
