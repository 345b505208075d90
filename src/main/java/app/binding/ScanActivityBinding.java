/*
 * Gives typed access to every view of the activity_scan layout. This includes containers, buttons,
 * a radio group with four radio buttons, a mask view, a recycler view, a preview frame, an
 * animation view and tip texts. The one-argument inflate delegates to the three-argument form,
 * which inflates the layout and calls bind. bind resolves each required child in a fixed order and
 * throws at the first one that is absent. For the zoom child it nests a second binding by handing
 * that view to ZoomControllerBinding.bind. The holder's fields are final and assigned once in the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hnmg.scanner.go.R;
import com.tools.app.ui.view.ScanMaskView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * app binding 代码
 */
public final class ScanActivityBinding implements ViewBinding {
  /**
   * Private root; callers reach it through getRoot, for example to pass it to an activity's
   * setContentView.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ConstraintLayout bottomContainer;

  @androidx.annotation.NonNull
  public final ConstraintLayout topContainer;

  @androidx.annotation.NonNull
  public final ImageView captureButton;

  @androidx.annotation.NonNull
  public final ConstraintLayout captureModeLayout;

  @androidx.annotation.NonNull
  public final ImageView closeButton;

  @androidx.annotation.NonNull
  public final ImageView flashButton;

  @androidx.annotation.NonNull
  public final RadioButton autoFlashRadio;

  @androidx.annotation.NonNull
  public final ConstraintLayout flashChooser;

  @androidx.annotation.NonNull
  public final RadioGroup flashGroup;

  @androidx.annotation.NonNull
  public final RadioButton lightFlashRadio;

  @androidx.annotation.NonNull
  public final RadioButton offFlashRadio;

  @androidx.annotation.NonNull
  public final RadioButton onFlashRadio;

  @androidx.annotation.NonNull
  public final FrameLayout previewArea;

  @androidx.annotation.NonNull
  public final ImageView scanCloseImage;

  @androidx.annotation.NonNull
  public final LottieAnimationView scanAnimation;

  @androidx.annotation.NonNull
  public final ConstraintLayout scanLottiePart;

  @androidx.annotation.NonNull
  public final ImageView galleryButton;

  @androidx.annotation.NonNull
  public final ImageView helpButton;

  @androidx.annotation.NonNull
  public final TextView imageProgressText;

  /**
   * A custom view type, so the layout's mask element must be a ScanMaskView or a subclass.
   */
  @androidx.annotation.NonNull
  public final ScanMaskView maskView;

  @androidx.annotation.NonNull
  public final RecyclerView modeRecyclerView;

  @androidx.annotation.NonNull
  public final TextView scanTipsDownText;

  @androidx.annotation.NonNull
  public final TextView scanTipsUpText;

  /**
   * Not a view but a nested binding wrapping the zoom child. Its own views are reached through
   * this object rather than through fields of this class.
   */
  @androidx.annotation.NonNull
  public final ZoomControllerBinding zoomBinding;

  private ScanActivityBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout bottomContainer,
      @androidx.annotation.NonNull ConstraintLayout topContainer, @androidx.annotation.NonNull ImageView captureButton,
      @androidx.annotation.NonNull ConstraintLayout captureModeLayout, @androidx.annotation.NonNull ImageView closeButton,
      @androidx.annotation.NonNull ImageView flashButton, @androidx.annotation.NonNull RadioButton autoFlashRadio,
      @androidx.annotation.NonNull ConstraintLayout flashChooser, @androidx.annotation.NonNull RadioGroup flashGroup,
      @androidx.annotation.NonNull RadioButton lightFlashRadio,
      @androidx.annotation.NonNull RadioButton offFlashRadio, @androidx.annotation.NonNull RadioButton onFlashRadio,
      @androidx.annotation.NonNull ImageView galleryButton, @androidx.annotation.NonNull ImageView helpButton,
      @androidx.annotation.NonNull TextView imageProgressText, @androidx.annotation.NonNull ScanMaskView maskView,
      @androidx.annotation.NonNull RecyclerView modeRecyclerView, @androidx.annotation.NonNull FrameLayout previewArea,
      @androidx.annotation.NonNull ImageView scanCloseImage, @androidx.annotation.NonNull LottieAnimationView scanAnimation,
      @androidx.annotation.NonNull ConstraintLayout scanLottiePart,
      @androidx.annotation.NonNull TextView scanTipsDownText, @androidx.annotation.NonNull TextView scanTipsUpText,
      @androidx.annotation.NonNull ZoomControllerBinding zoomBinding) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.topContainer = topContainer;
    this.captureButton = captureButton;
    this.captureModeLayout = captureModeLayout;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.autoFlashRadio = autoFlashRadio;
    this.flashChooser = flashChooser;
    this.flashGroup = flashGroup;
    this.lightFlashRadio = lightFlashRadio;
    this.offFlashRadio = offFlashRadio;
    this.onFlashRadio = onFlashRadio;
    this.previewArea = previewArea;
    this.scanCloseImage = scanCloseImage;
    this.scanAnimation = scanAnimation;
    this.scanLottiePart = scanLottiePart;
    this.galleryButton = galleryButton;
    this.helpButton = helpButton;
    this.imageProgressText = imageProgressText;
    this.maskView = maskView;
    this.modeRecyclerView = modeRecyclerView;
    this.scanTipsDownText = scanTipsDownText;
    this.scanTipsUpText = scanTipsUpText;
    this.zoomBinding = zoomBinding;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ScanActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false. The layout is created without a parent,
    // addView is never reached, and the root's layout_* attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ScanActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the inflater never attaches the view
    // itself. bind then receives the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ScanActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups follow alphabetical ID order, not the visual order of the screen. With 24 required
      // IDs, the error reports only the earliest absent one in this sequence.
      id = R.id.camera_bottom;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.camera_top;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.capture_mode_layout;
      ConstraintLayout captureModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureModeLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      // The four flash radio buttons and their RadioGroup are separate required lookups. Removing
      // any one of them from the layout makes bind throw.
      id = R.id.flash_auto;
      RadioButton autoFlashRadio = ViewBindings.findChildViewById(rootView, id);
      if (autoFlashRadio == null) {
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
      RadioButton lightFlashRadio = ViewBindings.findChildViewById(rootView, id);
      if (lightFlashRadio == null) {
        break missingId;
      }

      id = R.id.flash_off;
      RadioButton offFlashRadio = ViewBindings.findChildViewById(rootView, id);
      if (offFlashRadio == null) {
        break missingId;
      }

      id = R.id.flash_on;
      RadioButton onFlashRadio = ViewBindings.findChildViewById(rootView, id);
      if (onFlashRadio == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.image_progress;
      TextView imageProgressText = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressText == null) {
        break missingId;
      }

      id = R.id.mask;
      ScanMaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.mode_recyclerview;
      // The RecyclerView gets no adapter here. The binding only finds and holds the view.
      RecyclerView modeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modeRecyclerView == null) {
        break missingId;
      }

      id = R.id.preview_area;
      FrameLayout previewArea = ViewBindings.findChildViewById(rootView, id);
      if (previewArea == null) {
        break missingId;
      }

      id = R.id.scan_close_lottie;
      ImageView scanCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (scanCloseImage == null) {
        break missingId;
      }

      id = R.id.scan_lottie;
      // scan_lottie must be a LottieAnimationView, while scan_close_lottie above is taken as a
      // plain ImageView. The ID names alone do not decide the type.
      LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimation == null) {
        break missingId;
      }

      id = R.id.scan_lottie_part;
      ConstraintLayout scanLottiePart = ViewBindings.findChildViewById(rootView, id);
      if (scanLottiePart == null) {
        break missingId;
      }

      id = R.id.scan_tips_down;
      TextView scanTipsDownText = ViewBindings.findChildViewById(rootView, id);
      if (scanTipsDownText == null) {
        break missingId;
      }

      id = R.id.scan_tips_up;
      TextView scanTipsUpText = ViewBindings.findChildViewById(rootView, id);
      if (scanTipsUpText == null) {
        break missingId;
      }

      id = R.id.zoom;
      // The zoom child is found as a plain View because its children are resolved by a different
      // binding.
      View zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }
      // Reached only when the zoom view exists. Any failure inside the nested bind comes from
      // ZoomControllerBinding, not from the lookups in this method.
      ZoomControllerBinding zoomBinding = ZoomControllerBinding.bind(zoomView);

      // There are 25 positional arguments and several share a type, such as the four RadioButtons
      // and the three ImageView buttons. The order must match the constructor parameters exactly,
      // or fields silently receive the wrong views.
      return new ScanActivityBinding((ConstraintLayout) rootView, bottomContainer, topContainer,
          captureButton, captureModeLayout, closeButton, flashButton, autoFlashRadio, flashChooser,
          flashGroup, lightFlashRadio, offFlashRadio, onFlashRadio, galleryButton, helpButton,
          imageProgressText, maskView, modeRecyclerView, previewArea, scanCloseImage, scanAnimation,
          scanLottiePart, scanTipsDownText, scanTipsUpText, zoomBinding);
    }
    // id holds the first absent ID in lookup order, from camera_bottom through zoom.
    // getResourceName gives its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
