// Stand-in for Sceneform's ViewSizer (com.google.ar.sceneform, not served): how large a view is in
// the scene; without a renderer nothing measures it.
package com.google.ar.sceneform.rendering;

public interface ViewSizer {}
