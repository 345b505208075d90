// Stand-in for ARCore's Trackable (com.google.ar:core, not served): what a hit landed on.
package com.google.ar.core;

public interface Trackable {}
