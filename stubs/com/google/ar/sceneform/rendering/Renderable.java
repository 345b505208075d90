// Stand-in for Sceneform's Renderable (com.google.ar.sceneform, not served): no renderer here.
package com.google.ar.sceneform.rendering;

public class Renderable {
  private boolean shadowCaster = true;

  public boolean isShadowCaster() { return shadowCaster; }

  public void setShadowCaster(boolean castsShadows) { shadowCaster = castsShadows; }
}
