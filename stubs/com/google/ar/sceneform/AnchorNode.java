// Stand-in for Sceneform's AnchorNode (com.google.ar.sceneform, not served): a node that stays at
// its ARCore anchor's world position.
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.math.Vector3;

public class AnchorNode extends Node {
  private final Anchor anchor;

  public AnchorNode(Anchor anchor) { this.anchor = anchor; }

  @Override
  public Vector3 getWorldPosition() {
    Pose p = anchor.getPose();
    return new Vector3(p.tx(), p.ty(), p.tz());
  }
}
