/*
 * Gives typed access to the two image views of the layout_pic_trans_image_result_item layout. A
 * caller either inflates the layout through inflate or passes an existing root to bind. bind finds
 * both children, throws if either is absent, and wraps them with the root in a holder whose fields
 * never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hnmg.scanner.go.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * app binding 代码
 */
public final class ImageResultItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final ImageView originalImage;

  private ImageResultItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView originalImage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.originalImage = originalImage;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ImageResultItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately and only when
    // attachToParent is true, before bind runs on the root.
    View root = inflater.inflate(R.layout.layout_pic_trans_image_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ImageResultItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Both children are ImageViews, so a layout that swaps the image and original IDs still
      // binds without error. Each field then points at the other view.
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.original;
      ImageView originalImage = ViewBindings.findChildViewById(rootView, id);
      if (originalImage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires that the layout's root is of that type; otherwise
      // ClassCastException is thrown.
      return new ImageResultItemBinding((ConstraintLayout) rootView, imageView, originalImage);
    }
    // id holds image if the first lookup failed and original if only the second did. The exception
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
