// Stand-in for Sceneform's PlaneRenderer (com.google.ar.sceneform, not served): there is no
// renderer, so detected planes are never drawn and switching them off changes nothing.
package com.google.ar.sceneform.rendering;

public class PlaneRenderer {
  public void setEnabled(boolean enabled) {}
}
