/*
 * Wraps the activity_ar layout in typed fields so callers can reach its views without looking them
 * up by id. The inflate methods build the view tree and pass its root to bind, which finds fifteen
 * child views by id, one after another. It then hands them with the root to the private
 * constructor. An instance therefore exists only once every required view has been found; the
 * first absent one stops binding with an exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hnmg.scanner.go.R;

public final class ArActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; bind fills it by casting the view it
   * was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView arAddTip;

  @NonNull
  public final TextView arDistanceTip;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView closeLottie;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final ImageView help;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ConstraintLayout lottiePart;

  @NonNull
  public final ImageView screenshot;

  @NonNull
  public final ImageView screenshotPreview;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView undo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ArActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull TextView arAddTip, @NonNull TextView arDistanceTip, @NonNull ImageView back,
      @NonNull ConstraintLayout bottomBar, @NonNull ImageView clear, @NonNull ImageView closeLottie,
      @NonNull TextView distanceValue, @NonNull ImageView help, @NonNull LottieAnimationView lottie,
      @NonNull ConstraintLayout lottiePart, @NonNull ImageView screenshot,
      @NonNull ImageView screenshotPreview, @NonNull ConstraintLayout topBar,
      @NonNull ImageView undo) {
    this.rootView = rootView;
    this.add = add;
    this.arAddTip = arAddTip;
    this.arDistanceTip = arDistanceTip;
    this.back = back;
    this.bottomBar = bottomBar;
    this.clear = clear;
    this.closeLottie = closeLottie;
    this.distanceValue = distanceValue;
    this.help = help;
    this.lottie = lottie;
    this.lottiePart = lottiePart;
    this.screenshot = screenshot;
    this.screenshotPreview = screenshotPreview;
    this.topBar = topBar;
    this.undo = undo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done separately below.
    View root = inflater.inflate(R.layout.activity_ar, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the code after the labeled block reports.
    int id;
    // Each lookup breaks out of this labeled block on null and skips construction. For example, if
    // add is found but ar_add_tip is not, id equals R.id.ar_add_tip at the break, and the
    // exception message ends with that id's resource name.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.ar_add_tip;
      TextView arAddTip = ViewBindings.findChildViewById(rootView, id);
      if (arAddTip == null) {
        break missingId;
      }

      id = R.id.ar_distance_tip;
      TextView arDistanceTip = ViewBindings.findChildViewById(rootView, id);
      if (arDistanceTip == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close_lottie;
      ImageView closeLottie = ViewBindings.findChildViewById(rootView, id);
      if (closeLottie == null) {
        break missingId;
      }

      id = R.id.distance_value;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottie_part;
      ConstraintLayout lottiePart = ViewBindings.findChildViewById(rootView, id);
      if (lottiePart == null) {
        break missingId;
      }

      id = R.id.screenshot;
      ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.screenshot_preview;
      ImageView screenshotPreview = ViewBindings.findChildViewById(rootView, id);
      if (screenshotPreview == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, even when its children matched.
      return new ArActivityBinding((ConstraintLayout) rootView, add, arAddTip, arDistanceTip, back,
          bottomBar, clear, closeLottie, distanceValue, help, lottie, lottiePart, screenshot,
          screenshotPreview, topBar, undo);
    }
    // Turns the failed id into its full resource name for the message; the NullPointerException is
    // how a layout lacking a required view reaches the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
