// Stand-in for Sceneform's NodeParent (com.google.ar.sceneform, not served): a list of child nodes.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public abstract class NodeParent {
  private final ArrayList<Node> children = new ArrayList<>();

  /**
   * Returns a copy; Sceneform returns a read-only view of the live list.
   */
  public final List<Node> getChildren() { return new ArrayList<>(children); }

  public final void removeChild(Node child) {
    if (children.contains(child)) child.setParent(null);
  }

  final void attach(Node child) {
    if (!children.contains(child)) children.add(child);
  }

  final void detach(Node child) { children.remove(child); }
}
