/*
 * Holds typed references to the layout_image_to_pdf_page layout's two image views and its
 * ScanWaterMarkView. inflate builds the tree without attaching, optionally adds it to the parent,
 * and passes it to bind. bind finds image1, image2 and watermark_view in that order and throws
 * naming the first one that is missing. A complete binding is created only when all three lookups
 * succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;
import com.tools.app.ui.view.ScanWaterMarkView;

public final class LayoutImageToPdfPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * Its type comes from the com.tools.app.ui.view package, so the view under watermark_view must
   * be of that class for bind to succeed.
   */
  @NonNull
  public final ScanWaterMarkView watermarkView;

  private LayoutImageToPdfPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ScanWaterMarkView watermarkView) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.watermarkView = watermarkView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageToPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageToPdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; when attachToParent is true,
    // addView below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.layout_image_to_pdf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageToPdfPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // If the view with this id is not a ScanWaterMarkView, the assignment throws a
      // ClassCastException rather than reaching the null check.
      id = R.id.watermark_view;
      ScanWaterMarkView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; the root must be a ConstraintLayout for the cast.
      return new LayoutImageToPdfPageBinding((ConstraintLayout) rootView, image1, image2, watermarkView);
    }
    // Example: with image1 present and image2 absent, the message names image2's resource, and
    // watermark_view is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
