// Stand-in for Sceneform's Node (com.google.ar.sceneform, not served): a scene-graph node with a
// position, rotation and scale relative to its parent. Nothing is drawn; onUpdate runs every frame.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
  private NodeParent parent;
  private Vector3 localPosition = Vector3.zero();
  private Quaternion localRotation = Quaternion.identity();
  private Vector3 localScale = Vector3.one();
  private Renderable renderable;

  /** The parent node, or null when the parent is the Scene (or none). */
  public Node getParent() { return parent instanceof Node ? (Node) parent : null; }

  public void setParent(NodeParent newParent) {
    if (parent == newParent) return;
    if (parent != null) parent.detach(this);
    parent = newParent;
    if (newParent != null) newParent.attach(this);
  }

  public Scene getScene() {
    NodeParent p = parent;
    while (p instanceof Node) p = ((Node) p).parent;
    return p instanceof Scene ? (Scene) p : null;
  }

  public Quaternion getLocalRotation() { return new Quaternion(localRotation); }

  public void setLocalRotation(Quaternion rotation) { localRotation = new Quaternion(rotation); }

  public Vector3 getLocalScale() { return new Vector3(localScale); }

  public void setLocalScale(Vector3 scale) { localScale = new Vector3(scale); }

  public Vector3 getWorldPosition() {
    Node p = getParent();
    if (p == null) return new Vector3(localPosition);
    // Parent scale is left out, so the offset is only rotated, unlike Sceneform, where a scaled
    // parent also scales its children's world offset.
    return Vector3.add(p.getWorldPosition(), Quaternion.rotateVector(p.getWorldRotation(), localPosition));
  }

  public void setWorldPosition(Vector3 position) {
    Node p = getParent();
    if (p == null) {
      localPosition = new Vector3(position);
    } else {
      Vector3 offset = Vector3.subtract(position, p.getWorldPosition());
      localPosition = Quaternion.rotateVector(p.getWorldRotation().inverted(), offset);
    }
  }

  public Quaternion getWorldRotation() {
    Node p = getParent();
    if (p == null) return getLocalRotation();
    return Quaternion.multiply(p.getWorldRotation(), localRotation);
  }

  public void setWorldRotation(Quaternion rotation) {
    Node p = getParent();
    localRotation = p == null ? new Quaternion(rotation)
        : Quaternion.multiply(p.getWorldRotation().inverted(), rotation);
  }

  public Renderable getRenderable() { return renderable; }

  public void setRenderable(Renderable renderable) { this.renderable = renderable; }

  /** Called once per frame while the node is in a scene. */
  public void onUpdate(FrameTime frameTime) {}

  final void dispatchUpdate(FrameTime frameTime) {
    onUpdate(frameTime);
    for (Node child : getChildren()) child.dispatchUpdate(frameTime);
  }
}
