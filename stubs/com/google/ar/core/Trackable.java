// Stand-in for ARCore's Trackable (com.google.ar:core, not served).
package com.google.ar.core;

public interface Trackable {
  TrackingState getTrackingState();

  Anchor createAnchor(Pose pose);
}
