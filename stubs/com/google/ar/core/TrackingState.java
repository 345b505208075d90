// Stand-in for ARCore's TrackingState (com.google.ar:core, not served).
package com.google.ar.core;

public enum TrackingState { TRACKING, PAUSED }
