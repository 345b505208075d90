/*
 * Gives typed access to the description, image and title views of the item_home_image_recognition
 * layout. inflate creates the layout and hands its root to bind; bind also works on an existing
 * view. bind resolves the children in a fixed order and stops at the first absent one with an
 * exception. Otherwise it returns a holder whose final fields keep the same view references from
 * then on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hnmg.scanner.go.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * app binding 代码
 */
public final class ImageRecognitionItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView descText;

  @androidx.annotation.NonNull
  public final ImageView cardImage;

  @androidx.annotation.NonNull
  public final TextView titleText;

  private ImageRecognitionItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView descText, @androidx.annotation.NonNull ImageView cardImage,
      @androidx.annotation.NonNull TextView titleText) {
    this.rootView = rootView;
    this.descText = descText;
    this.cardImage = cardImage;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ImageRecognitionItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent, boolean attachToParent) {
    // The root is always inflated without attaching, so the parent's layout params still apply.
    // addView is called only when attachToParent is true, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.item_home_image_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ImageRecognitionItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order is description, image, then title. That order decides which ID the error
      // reports when more than one view is absent.
      id = R.id.ocr_card_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.ocr_card_img;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.ocr_card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with another root type fails here with
      // ClassCastException.
      return new ImageRecognitionItemBinding((ConstraintLayout) rootView, descText, cardImage,
          titleText);
    }
    // id still holds the ID that caused the break. getResourceName turns it into the full
    // package:type/entry name, so the exception names the absent view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
