// Stand-in for Sceneform UX's PlaneDiscoveryController (com.google.ar.sceneform.ux, not served):
// shows or hides the "move your phone" instruction view.
package com.google.ar.sceneform.ux;

import android.view.View;

public class PlaneDiscoveryController {
  private View instructionView;
  private boolean enabled = true;

  public PlaneDiscoveryController(View instructionView) { this.instructionView = instructionView; }

  public void setInstructionView(View view) {
    instructionView = view;
    if (enabled) show(); else hide();
  }

  public void show() {
    enabled = true;
    if (instructionView != null) instructionView.setVisibility(View.VISIBLE);
  }

  public void hide() {
    enabled = false;
    if (instructionView != null) instructionView.setVisibility(View.GONE);
  }
}
