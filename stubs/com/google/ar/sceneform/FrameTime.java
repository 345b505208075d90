// Stand-in for Sceneform's FrameTime (com.google.ar.sceneform, not served): handed to each frame's
// update; the app reads none of its times.
package com.google.ar.sceneform;

public class FrameTime {}
