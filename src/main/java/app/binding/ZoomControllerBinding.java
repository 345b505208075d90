/*
 * Wraps a view tree the caller has already inflated, whose root is a ConstraintLayout holding a
 * zoom_controller ConstraintLayout and a zoom_ratio text view. Only bind is offered, so this class
 * locates and stores those two children but never inflates anything.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class ZoomControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout zoomController;

  @NonNull
  public final TextView zoomRatio;

  private ZoomControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout zoomController, @NonNull TextView zoomRatio) {
    this.rootView = rootView;
    this.zoomController = zoomController;
    this.zoomRatio = zoomRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomControllerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; if either lookup returns null, the break leaves it set to that
    // id, and the exception below names it.
    int id;
    missingId: {
      id = R.id.zoom_controller;
      ConstraintLayout zoomController = ViewBindings.findChildViewById(rootView, id);
      if (zoomController == null) {
        break missingId;
      }

      id = R.id.zoom_ratio;
      TextView zoomRatio = ViewBindings.findChildViewById(rootView, id);
      if (zoomRatio == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ZoomControllerBinding((ConstraintLayout) rootView, zoomController, zoomRatio);
    }
    // Converts the failed id into its resource name, so the thrown NullPointerException says which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
