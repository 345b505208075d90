/*
 * Gives typed access to the views of the activity_image_to_pdf_result layout: a RecyclerView, two
 * image buttons and several text views used as actions. inflate builds the tree without attaching
 * it, optionally adds it to the parent, and then hands it to bind. bind looks up each required id
 * in a fixed order and either builds the binding with every reference filled or throws naming the
 * first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class ImageToPdfResultBinding implements ViewBinding {
  /**
   * Stays private and is returned by getRoot; bind casts the root to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionEdit;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final TextView ocrAction;

  @NonNull
  public final TextView pdfAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveAction;

  @NonNull
  public final TextView watermarkAction;

  private ImageToPdfResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionEdit, @NonNull ImageView backButton, @NonNull ImageView editButton, @NonNull TextView editTitle, @NonNull TextView ocrAction, @NonNull TextView pdfAction, @NonNull RecyclerView recyclerView, @NonNull TextView saveAction, @NonNull TextView watermarkAction) {
    this.rootView = rootView;
    this.actionEdit = actionEdit;
    this.backButton = backButton;
    this.editButton = editButton;
    this.editTitle = editTitle;
    this.ocrAction = ocrAction;
    this.pdfAction = pdfAction;
    this.recyclerView = recyclerView;
    this.saveAction = saveAction;
    this.watermarkAction = watermarkAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no layout parameters are made for the root, so its layout_ attributes take
   * no effect.
   */
  @NonNull
  public static ImageToPdfResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageToPdfResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation instead of through the inflater's own flag; the
    // parent still supplies layout parameters. A true attachToParent with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_to_pdf_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageToPdfResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order decides which id is reported when several are missing: the first missing
    // one stops the search, and the ids after it are never checked.
    missingId: {
      id = R.id.action_edit;
      TextView actionEdit = ViewBindings.findChildViewById(rootView, id);
      if (actionEdit == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.edit_title;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.ocr_action;
      TextView ocrAction = ViewBindings.findChildViewById(rootView, id);
      if (ocrAction == null) {
        break missingId;
      }

      id = R.id.pdf_action;
      TextView pdfAction = ViewBindings.findChildViewById(rootView, id);
      if (pdfAction == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_action;
      TextView saveAction = ViewBindings.findChildViewById(rootView, id);
      if (saveAction == null) {
        break missingId;
      }

      id = R.id.watermark_action;
      TextView watermarkAction = ViewBindings.findChildViewById(rootView, id);
      if (watermarkAction == null) {
        break missingId;
      }

      // Runs only after all nine views are found; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ImageToPdfResultBinding((ConstraintLayout) rootView, actionEdit, backButton, editButton, editTitle, ocrAction, pdfAction, recyclerView, saveAction, watermarkAction);
    }
    // id still holds the value set just before the failed lookup, so if action_edit is present and
    // back_button is absent, the message names back_button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
