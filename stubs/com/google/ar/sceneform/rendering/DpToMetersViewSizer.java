// Stand-in for Sceneform's DpToMetersViewSizer (com.google.ar.sceneform, not served): a view is
// (its size in dp / dpPerMeters) metres large; without a renderer nothing reads that size.
package com.google.ar.sceneform.rendering;

public class DpToMetersViewSizer implements ViewSizer {
  public DpToMetersViewSizer(int dpPerMeters) {}
}
