/*
 * Wraps the activity_scan_result layout under a root ConstraintLayout. It exposes a top bar, a
 * bottom layout, five action TextViews and a PhotoView. It also exposes back, edit, share and two
 * numbered ImageViews, plus portrait and landscape preview layouts, each with a ScanWaterMarkView.
 * The one-argument inflate forwards with no parent to the three-argument form, which inflates and
 * calls bind. bind finds all nineteen children in a fixed order, or throws a NullPointerException
 * naming the first missing ID.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.hnmg.scanner.go.R;
import com.tools.app.ui.view.ScanWaterMarkView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScanResultBinding implements ViewBinding {
  /**
   * The inflated view itself, returned by getRoot. It is the view to set as the screen content
   * when inflate was called without a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionEdit;

  @NonNull
  public final TextView actionOcr;

  @NonNull
  public final TextView actionPdf;

  @NonNull
  public final TextView actionSave;

  @NonNull
  public final TextView actionWatermark;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView editTitle;

  /**
   * A PhotoView from the chrisbanes photoview library, found under R.id.image.
   */
  @NonNull
  public final PhotoView image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView landscapeImage;

  @NonNull
  public final ConstraintLayout landscapePreview;

  /**
   * bind requires both the landscape and the portrait sets, so the layout must contain both,
   * whichever one is shown.
   */
  @NonNull
  public final ScanWaterMarkView landscapeWatermark;

  @NonNull
  public final ConstraintLayout portraitPreview;

  @NonNull
  public final ScanWaterMarkView portraitWatermark;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Only bind calls this, once every lookup has succeeded, so no field is ever null.
   */
  private ScanResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionEdit,
      @NonNull TextView actionOcr, @NonNull TextView actionPdf, @NonNull TextView actionSave,
      @NonNull TextView actionWatermark, @NonNull ImageView back,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView edit,
      @NonNull TextView editTitle, @NonNull PhotoView image, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView landscapeImage,
      @NonNull ConstraintLayout landscapePreview,
      @NonNull ScanWaterMarkView landscapeWatermark,
      @NonNull ConstraintLayout portraitPreview,
      @NonNull ScanWaterMarkView portraitWatermark, @NonNull ImageView share,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.actionEdit = actionEdit;
    this.actionOcr = actionOcr;
    this.actionPdf = actionPdf;
    this.actionSave = actionSave;
    this.actionWatermark = actionWatermark;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.edit = edit;
    this.editTitle = editTitle;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.landscapeImage = landscapeImage;
    this.landscapePreview = landscapePreview;
    this.landscapeWatermark = landscapeWatermark;
    this.portraitPreview = portraitPreview;
    this.portraitWatermark = portraitWatermark;
    this.share = share;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root element's layout attributes produce no layout parameters until
   * the view is added somewhere.
   */
  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view, not parent, is returned and passed to bind.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every listed ID among its descendants.
   * findChildViewById does not test rootView itself.
   */
  @NonNull
  public static ScanResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Example: if share is missing, the seventeen lookups before it succeed, the break leaves id
    // at R.id.share, and top_bar is never checked.
    missingId: {
      id = R.id.action_edit;
      TextView actionEdit = ViewBindings.findChildViewById(rootView, id);
      if (actionEdit == null) {
        break missingId;
      }

      id = R.id.action_ocr;
      TextView actionOcr = ViewBindings.findChildViewById(rootView, id);
      if (actionOcr == null) {
        break missingId;
      }

      id = R.id.action_pdf;
      TextView actionPdf = ViewBindings.findChildViewById(rootView, id);
      if (actionPdf == null) {
        break missingId;
      }

      id = R.id.action_save;
      TextView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.action_watermark;
      TextView actionWatermark = ViewBindings.findChildViewById(rootView, id);
      if (actionWatermark == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_title;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.image;
      // A view under image that is not a PhotoView causes a ClassCastException on this assignment,
      // not the missing-ID exception.
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      id = R.id.landscape_image;
      ImageView landscapeImage = ViewBindings.findChildViewById(rootView, id);
      if (landscapeImage == null) {
        break missingId;
      }

      id = R.id.landscape_preview;
      ConstraintLayout landscapePreview = ViewBindings.findChildViewById(rootView, id);
      if (landscapePreview == null) {
        break missingId;
      }

      id = R.id.landscape_watermark;
      // The lookup's generic type is ScanWaterMarkView, so the view under landscape_watermark must
      // be that class or a subclass.
      ScanWaterMarkView landscapeWatermark = ViewBindings.findChildViewById(rootView, id);
      if (landscapeWatermark == null) {
        break missingId;
      }

      id = R.id.portrait_preview;
      ConstraintLayout portraitPreview = ViewBindings.findChildViewById(rootView, id);
      if (portraitPreview == null) {
        break missingId;
      }

      id = R.id.portrait_watermark;
      ScanWaterMarkView portraitWatermark = ViewBindings.findChildViewById(rootView, id);
      if (portraitWatermark == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Many share a type, so a swap between two
      // TextViews or two ImageViews would compile but bind the wrong views.
      return new ScanResultBinding((ConstraintLayout) rootView, actionEdit, actionOcr, actionPdf,
          actionSave, actionWatermark, back, bottomLayout, edit, editTitle, image, image1, image2,
          landscapeImage, landscapePreview, landscapeWatermark, portraitPreview, portraitWatermark,
          share, topBar);
    }
    // Reached only by a break. getResourceName gives the package:type/name form of the ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
