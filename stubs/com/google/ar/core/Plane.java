// Stand-in for ARCore's Plane (com.google.ar:core, not served): the one infinite horizontal floor
// of the stand-in world (see ArSceneView).
package com.google.ar.core;

public class Plane implements Trackable {}
