/*
 * Gives typed access to the views of the item_home_more layout, so callers do not repeat ID
 * lookups. A caller can call inflate, which creates the layout and passes the new root to bind. A
 * caller can also call bind directly on a view it already has. bind finds each required child,
 * throws if one is absent, and otherwise builds the holder through the private constructor. Every
 * field is final and set once, so a holder keeps pointing at the same view objects for its whole
 * life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.hnmg.scanner.go.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * app binding 代码
 */
public final class HomeMoreItemBinding implements ViewBinding {
  /**
   * Root of the bound layout; it is private and reached only through getRoot, while the children
   * are public.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ShapeableImageView coverImage;

  @androidx.annotation.NonNull
  public final ImageView hotImage;

  @androidx.annotation.NonNull
  public final TextView titleText;

  private HomeMoreItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ShapeableImageView coverImage, @androidx.annotation.NonNull ImageView hotImage,
      @androidx.annotation.NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.hotImage = hotImage;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static HomeMoreItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params for the root.
    // The root is then attached by hand only when asked, and bind runs on it in both cases.
    View root = inflater.inflate(R.layout.item_home_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HomeMoreItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    // The label and the String declared after the block share the name missingId without clashing,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.cover;
      // findChildViewById returns null when no view with this ID exists under the root. If a view
      // with this ID has another class, the cast to ShapeableImageView fails here with a
      // ClassCastException.
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.hot;
      ImageView hotImage = ViewBindings.findChildViewById(rootView, id);
      if (hotImage == null) {
        break missingId;
      }

      // This ID comes from the com.youth.banner R class rather than the app's own R, so the layout
      // must declare its title with that library's ID.
      id = com.youth.banner.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException at this point.
      return new HomeMoreItemBinding((ConstraintLayout) rootView, coverImage, hotImage, titleText);
    }
    // Reached only through a break, with id still holding the first ID not found. For example, if
    // cover exists but hot and title are both absent, the message names only hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
