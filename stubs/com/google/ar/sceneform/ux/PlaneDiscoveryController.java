// Stand-in for Sceneform UX's PlaneDiscoveryController (com.google.ar.sceneform.ux, not served):
// shows or hides the "move your phone" instruction view.
package com.google.ar.sceneform.ux;

import android.view.View;

public class PlaneDiscoveryController {
  private View instructionView;

  public void setInstructionView(View view) { instructionView = view; }

  public void show() { instructionView.setVisibility(View.VISIBLE); }

  public void hide() { instructionView.setVisibility(View.GONE); }
}
