// Stand-in for Sceneform's DpToMetersViewSizer (com.google.ar.sceneform, not served): a view is
// (its size in dp / dpPerMeters) metres large.
package com.google.ar.sceneform.rendering;

import android.view.View;
import com.google.ar.sceneform.math.Vector3;

public class DpToMetersViewSizer implements ViewSizer {
  private final int dpPerMeters;

  public DpToMetersViewSizer(int dpPerMeters) {
    if (dpPerMeters <= 0) throw new IllegalArgumentException("dpPerMeters must be greater than zero.");
    this.dpPerMeters = dpPerMeters;
  }

  public int getDpPerMeters() { return dpPerMeters; }

  @Override
  public Vector3 getSize(View view) {
    float density = view.getResources().getDisplayMetrics().density;
    int w = view.getLayoutParams() != null ? view.getLayoutParams().width : view.getWidth();
    int h = view.getLayoutParams() != null ? view.getLayoutParams().height : view.getHeight();
    return new Vector3(Math.max(w, 0) / density / dpPerMeters, Math.max(h, 0) / density / dpPerMeters, 0f);
  }
}
