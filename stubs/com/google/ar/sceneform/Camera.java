// Stand-in for Sceneform's Camera node (com.google.ar.sceneform, not served): the viewer of the
// scene. Its world position is the device pose the stand-in ARCore frames report (see ArSceneView);
// moving it moves the "device".
package com.google.ar.sceneform;

public class Camera extends Node {}
