/*
 * Wraps the item_ocr_all_header layout, with a LottieAnimationView from the Lottie library and a
 * nested ConstraintLayout, in a typed binding. inflate creates the tree, attaches it only when
 * asked, and then calls bind. bind looks up both children and throws naming the missing id if
 * either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hnmg.scanner.go.R;

public final class ItemOcrAllHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ConstraintLayout ocr;

  private ItemOcrAllHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottie, @NonNull ConstraintLayout ocr) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.ocr = ocr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOcrAllHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOcrAllHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be made; the inflater never attaches, and
    // a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_ocr_all_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOcrAllHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // lottie is checked first, so if both children are missing the error names lottie.
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.ocr;
      ConstraintLayout ocr = ViewBindings.findChildViewById(rootView, id);
      if (ocr == null) {
        break missingId;
      }

      // Both children were found; the root itself must be a ConstraintLayout for this cast to
      // pass.
      return new ItemOcrAllHeaderBinding((ConstraintLayout) rootView, lottie, ocr);
    }
    // Turns the stored id into its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
