// Stand-in for Sceneform's PlaneRenderer (com.google.ar.sceneform, not served): draws nothing.
package com.google.ar.sceneform.rendering;

public class PlaneRenderer {
  private boolean enabled = true;

  public boolean isEnabled() { return enabled; }

  public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
