/*
 * Holds typed references to every required view of the activity_ocr screen. These include camera
 * and capture controls, a flash chooser whose radio group has four options, a mode list with tips,
 * a multi-image thumbnail, a title bar and a nested zoom controller binding. The one-argument
 * inflate delegates to the three-argument form with no parent, which inflates the layout and
 * passes the root to bind. bind looks up twenty-two children in a fixed order and wraps the zoom
 * child in its own binding. It then builds the instance through the private constructor, or throws
 * on the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hnmg.scanner.go.R;
import com.tools.app.ui.view.TranslateTitleBar;

public final class OcrActivityBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and returned by getRoot. Every public field
   * below refers to a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraBottom;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final TextView captureCount;

  @NonNull
  public final ConstraintLayout captureModeLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final RadioButton flashAuto;

  @NonNull
  public final ConstraintLayout flashChooser;

  @NonNull
  public final RadioGroup flashGroup;

  @NonNull
  public final RadioButton flashLight;

  @NonNull
  public final RadioButton flashOff;

  @NonNull
  public final RadioButton flashOn;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ImageView guide;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView modeRecyclerView;

  @NonNull
  public final TextView modeTips;

  @NonNull
  public final ConstraintLayout multiImageContainer;

  @NonNull
  public final ShapeableImageView multiImageThumb;

  @NonNull
  public final ImageView selector;

  @NonNull
  public final TranslateTitleBar titleBar;

  /**
   * This field holds a nested binding rather than a view: bind finds the zoom child and passes it
   * to ZoomControllerBinding.bind, and stores the result here.
   */
  @NonNull
  public final ZoomControllerBinding zoom;

  /**
   * The constructor is private, so instances come only from bind, and only after every lookup has
   * succeeded. Its arguments follow the same order as those lookups.
   */
  private OcrActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraBottom, @NonNull ImageView capture,
      @NonNull TextView captureCount, @NonNull ConstraintLayout captureModeLayout,
      @NonNull ImageView close, @NonNull ImageView flash, @NonNull RadioButton flashAuto,
      @NonNull ConstraintLayout flashChooser, @NonNull RadioGroup flashGroup,
      @NonNull RadioButton flashLight, @NonNull RadioButton flashOff, @NonNull RadioButton flashOn,
      @NonNull ImageView gallery, @NonNull ImageView guide, @NonNull ImageView image,
      @NonNull RecyclerView modeRecyclerView, @NonNull TextView modeTips,
      @NonNull ConstraintLayout multiImageContainer,
      @NonNull ShapeableImageView multiImageThumb, @NonNull ImageView selector,
      @NonNull TranslateTitleBar titleBar, @NonNull ZoomControllerBinding zoom) {
    this.rootView = rootView;
    this.cameraBottom = cameraBottom;
    this.capture = capture;
    this.captureCount = captureCount;
    this.captureModeLayout = captureModeLayout;
    this.close = close;
    this.flash = flash;
    this.flashAuto = flashAuto;
    this.flashChooser = flashChooser;
    this.flashGroup = flashGroup;
    this.flashLight = flashLight;
    this.flashOff = flashOff;
    this.flashOn = flashOn;
    this.gallery = gallery;
    this.guide = guide;
    this.image = image;
    this.modeRecyclerView = modeRecyclerView;
    this.modeTips = modeTips;
    this.multiImageContainer = multiImageContainer;
    this.multiImageThumb = multiImageThumb;
    this.selector = selector;
    this.titleBar = titleBar;
    this.zoom = zoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a container: the root gets no layout params from a parent and is left detached
   * for the caller to place.
   */
  @NonNull
  public static OcrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching the root while still letting a
    // non-null parent supply its layout params. When attachToParent is true, parent must be
    // non-null or addView below throws.
    View root = inflater.inflate(R.layout.activity_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // The labeled block has one normal exit, the return at its end; each failed lookup breaks out
    // with id still set to that view. For example, if capture_count is missing, camera_bottom and
    // capture are found first. id then becomes R.id.capture_count, the null check breaks, and the
    // exception names capture_count, while the nineteen later views are never searched.
    missingId: {
      id = R.id.camera_bottom;
      // findChildViewById searches beneath rootView, and its result is cast to the declared type.
      // A view that has this id but another class therefore throws ClassCastException here rather
      // than taking the missing-id path.
      ConstraintLayout cameraBottom = ViewBindings.findChildViewById(rootView, id);
      if (cameraBottom == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.capture_count;
      TextView captureCount = ViewBindings.findChildViewById(rootView, id);
      if (captureCount == null) {
        break missingId;
      }

      id = R.id.capture_mode_layout;
      ConstraintLayout captureModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureModeLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.flash_auto;
      RadioButton flashAuto = ViewBindings.findChildViewById(rootView, id);
      if (flashAuto == null) {
        break missingId;
      }

      id = R.id.flash_chooser;
      ConstraintLayout flashChooser = ViewBindings.findChildViewById(rootView, id);
      if (flashChooser == null) {
        break missingId;
      }

      id = R.id.flash_group;
      RadioGroup flashGroup = ViewBindings.findChildViewById(rootView, id);
      if (flashGroup == null) {
        break missingId;
      }

      id = R.id.flash_light;
      RadioButton flashLight = ViewBindings.findChildViewById(rootView, id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.flash_off;
      RadioButton flashOff = ViewBindings.findChildViewById(rootView, id);
      if (flashOff == null) {
        break missingId;
      }

      id = R.id.flash_on;
      RadioButton flashOn = ViewBindings.findChildViewById(rootView, id);
      if (flashOn == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.guide;
      ImageView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mode_recyclerview;
      RecyclerView modeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modeRecyclerView == null) {
        break missingId;
      }

      id = R.id.mode_tips;
      TextView modeTips = ViewBindings.findChildViewById(rootView, id);
      if (modeTips == null) {
        break missingId;
      }

      id = R.id.multi_image_container;
      ConstraintLayout multiImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiImageContainer == null) {
        break missingId;
      }

      id = R.id.multi_image_thumb;
      ShapeableImageView multiImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (multiImageThumb == null) {
        break missingId;
      }

      id = R.id.selector;
      ImageView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TranslateTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.zoom;
      // The zoom child is fetched as a plain View and checked for null before it is wrapped. A
      // missing zoom view therefore still reports R.id.zoom through the exception below.
      View zoom = ViewBindings.findChildViewById(rootView, id);
      if (zoom == null) {
        break missingId;
      }
      ZoomControllerBinding binding_zoom = ZoomControllerBinding.bind(zoom);

      // Reached only when all twenty-two lookups succeeded. The root cast to ConstraintLayout
      // throws ClassCastException if the layout's root is of another type.
      return new OcrActivityBinding((ConstraintLayout) rootView, cameraBottom, capture,
          captureCount, captureModeLayout, close, flash, flashAuto, flashChooser, flashGroup,
          flashLight, flashOff, flashOn, gallery, guide, image, modeRecyclerView, modeTips,
          multiImageContainer, multiImageThumb, selector, titleBar, binding_zoom);
    }
    // The id left over from the failed lookup is turned into its package:type/entry resource name,
    // so the message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
