/*
 * Gives typed access to the views of the activity_scan_edit layout: navigation and operation
 * controls, a ViewPager2 of images, multi-image and recognition panels, and a VIP section. As with
 * the other bindings, inflate creates the layout and passes its root to bind, and callers may also
 * call bind on an existing root. bind looks up 21 required children in a fixed order and throws at
 * the first absent one. Otherwise it passes them in constructor parameter order to build a holder
 * with final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.hnmg.scanner.go.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * app binding 代码
 */
public final class ScanEditActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView backButton;

  @androidx.annotation.NonNull
  public final ImageView blurImage;

  @androidx.annotation.NonNull
  public final ConstraintLayout cameraTopLayout;

  @androidx.annotation.NonNull
  public final TextView cropText;

  @androidx.annotation.NonNull
  public final ImageView nextButton;

  /**
   * A ViewPager2 rather than a ViewGroup subclass the caller manages directly; pages come from
   * whatever adapter the caller sets on it.
   */
  @androidx.annotation.NonNull
  public final ViewPager2 imagePager;

  @androidx.annotation.NonNull
  public final TextView leftText;

  @androidx.annotation.NonNull
  public final ImageView previousButton;

  @androidx.annotation.NonNull
  public final ConstraintLayout multiImageGroup;

  @androidx.annotation.NonNull
  public final TextView multiImageStageText;

  @androidx.annotation.NonNull
  public final TextView multiImageTipsText;

  @androidx.annotation.NonNull
  public final TextView operationTipsText;

  @androidx.annotation.NonNull
  public final TextView recogText;

  @androidx.annotation.NonNull
  public final TextView rightText;

  @androidx.annotation.NonNull
  public final TextView recognizingText;

  @androidx.annotation.NonNull
  public final ConstraintLayout recognitionLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout scanningLayout;

  @androidx.annotation.NonNull
  public final TextView vipButton;

  @androidx.annotation.NonNull
  public final TextView vipLine1Text;

  @androidx.annotation.NonNull
  public final TextView vipLine2Text;

  @androidx.annotation.NonNull
  public final ConstraintLayout vipLayout;

  /**
   * Parameter order differs from field declaration order; for example cropText comes after
   * multiImageTipsText here but is declared right after cameraTopLayout. Twelve parameters are
   * TextViews, so a swapped argument compiles silently.
   */
  private ScanEditActivityBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView backButton, @androidx.annotation.NonNull ImageView blurImage,
      @androidx.annotation.NonNull ConstraintLayout cameraTopLayout, @androidx.annotation.NonNull ImageView nextButton,
      @androidx.annotation.NonNull ViewPager2 imagePager, @androidx.annotation.NonNull ImageView previousButton,
      @androidx.annotation.NonNull ConstraintLayout multiImageGroup,
      @androidx.annotation.NonNull TextView multiImageStageText, @androidx.annotation.NonNull TextView multiImageTipsText,
      @androidx.annotation.NonNull TextView cropText, @androidx.annotation.NonNull TextView leftText,
      @androidx.annotation.NonNull TextView recogText, @androidx.annotation.NonNull TextView rightText,
      @androidx.annotation.NonNull TextView operationTipsText, @androidx.annotation.NonNull ConstraintLayout recognitionLayout,
      @androidx.annotation.NonNull TextView recognizingText, @androidx.annotation.NonNull ConstraintLayout scanningLayout,
      @androidx.annotation.NonNull TextView vipButton, @androidx.annotation.NonNull TextView vipLine1Text,
      @androidx.annotation.NonNull TextView vipLine2Text, @androidx.annotation.NonNull ConstraintLayout vipLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blurImage = blurImage;
    this.cameraTopLayout = cameraTopLayout;
    this.nextButton = nextButton;
    this.imagePager = imagePager;
    this.previousButton = previousButton;
    this.multiImageGroup = multiImageGroup;
    this.multiImageStageText = multiImageStageText;
    this.multiImageTipsText = multiImageTipsText;
    this.cropText = cropText;
    this.leftText = leftText;
    this.recogText = recogText;
    this.rightText = rightText;
    this.operationTipsText = operationTipsText;
    this.recognitionLayout = recognitionLayout;
    this.recognizingText = recognizingText;
    this.scanningLayout = scanningLayout;
    this.vipButton = vipButton;
    this.vipLine1Text = vipLine1Text;
    this.vipLine2Text = vipLine2Text;
    this.vipLayout = vipLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ScanEditActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is created detached and without parent LayoutParams
    // for its root. This suits a root that becomes the activity's content view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ScanEditActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment is a separate step controlled by
    // attachToParent.
    View root = inflater.inflate(R.layout.activity_scan_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ScanEditActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blur_image;
      ImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      // camera_top is looked up in this layout's own hierarchy. The same ID in another layout does
      // not affect this lookup.
      id = R.id.camera_top;
      ConstraintLayout cameraTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopLayout == null) {
        break missingId;
      }

      id = R.id.image_next;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // If the image_pager element is not a ViewPager2, this assignment throws ClassCastException
      // rather than returning null.
      id = R.id.image_pager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.image_previous;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.multi_image_group;
      ConstraintLayout multiImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (multiImageGroup == null) {
        break missingId;
      }

      id = R.id.multi_image_stage;
      TextView multiImageStageText = ViewBindings.findChildViewById(rootView, id);
      if (multiImageStageText == null) {
        break missingId;
      }

      id = R.id.multi_image_tips;
      TextView multiImageTipsText = ViewBindings.findChildViewById(rootView, id);
      if (multiImageTipsText == null) {
        break missingId;
      }

      // The five operation_* IDs bind to TextViews, so each control in the layout must be a
      // TextView or a subclass such as Button.
      id = R.id.operation_crop;
      TextView cropText = ViewBindings.findChildViewById(rootView, id);
      if (cropText == null) {
        break missingId;
      }

      id = R.id.operation_left;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.operation_recog;
      TextView recogText = ViewBindings.findChildViewById(rootView, id);
      if (recogText == null) {
        break missingId;
      }

      id = R.id.operation_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.operation_tips;
      TextView operationTipsText = ViewBindings.findChildViewById(rootView, id);
      if (operationTipsText == null) {
        break missingId;
      }

      id = R.id.recognition_layout;
      ConstraintLayout recognitionLayout = ViewBindings.findChildViewById(rootView, id);
      if (recognitionLayout == null) {
        break missingId;
      }

      id = R.id.recognizing;
      TextView recognizingText = ViewBindings.findChildViewById(rootView, id);
      if (recognizingText == null) {
        break missingId;
      }

      // The ID is spelled scaning, and the layout must use that exact spelling for the lookup to
      // succeed.
      id = R.id.scaning;
      ConstraintLayout scanningLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanningLayout == null) {
        break missingId;
      }

      id = R.id.vip_btn;
      TextView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.vip_line1;
      TextView vipLine1Text = ViewBindings.findChildViewById(rootView, id);
      if (vipLine1Text == null) {
        break missingId;
      }

      id = R.id.vip_line2;
      TextView vipLine2Text = ViewBindings.findChildViewById(rootView, id);
      if (vipLine2Text == null) {
        break missingId;
      }

      // vip_part is the last lookup, so it is reported only if every earlier ID was found.
      id = R.id.vip_part;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // The argument order follows the constructor's parameters, starting with the cast root. The
      // root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ScanEditActivityBinding((ConstraintLayout) rootView, backButton, blurImage,
          cameraTopLayout, nextButton, imagePager, previousButton, multiImageGroup,
          multiImageStageText, multiImageTipsText, cropText, leftText, recogText, rightText,
          operationTipsText, recognitionLayout, recognizingText, scanningLayout, vipButton,
          vipLine1Text, vipLine2Text, vipLayout);
    }
    // id stays at whichever ID broke out of the block, so the message names exactly one absent
    // view, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
