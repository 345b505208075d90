/*
 * Binds the activity_saved screen: a ConstraintLayout root holding two action text views, an
 * image, a tips text and a title bar. The one-argument inflate passes a null parent to the
 * three-argument form, which inflates the layout and hands its root to bind. bind looks up all
 * five children before creating the binding. It throws on the first one that is absent, so every
 * public field is set to a view that was found.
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

import com.hnmg.scanner.go.R;
import com.tools.app.view.TitleBar;

public final class SavedActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView savedTips;

  /**
   * This field uses the TitleBar type, not the TranslateTitleBar used by the OCR and
   * picture-translate bindings. bind casts the title_bar view to it.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView toDocuments;

  /**
   * The constructor is private, so a binding exists only after bind has found all five views. Its
   * argument order follows those lookups.
   */
  private SavedActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView complete,
      @NonNull ImageView image, @NonNull TextView savedTips, @NonNull TitleBar titleBar,
      @NonNull TextView toDocuments) {
    this.rootView = rootView;
    this.complete = complete;
    this.image = image;
    this.savedTips = savedTips;
    this.titleBar = titleBar;
    this.toDocuments = toDocuments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null or the
    // addView below throws.
    View root = inflater.inflate(R.layout.activity_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Lookups run from complete to to_documents. For example, if saved_tips is absent, complete
    // and image are found, id becomes R.id.saved_tips, the break leaves the block, title_bar and
    // to_documents are skipped, and the message names saved_tips.
    missingId: {
      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      // R.id.image is the same id constant OcrActivityBinding looks up. Because each binding
      // searches only beneath its own root, the two layouts can reuse it.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.saved_tips;
      TextView savedTips = ViewBindings.findChildViewById(rootView, id);
      if (savedTips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.to_documents;
      TextView toDocuments = ViewBindings.findChildViewById(rootView, id);
      if (toDocuments == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new SavedActivityBinding((ConstraintLayout) rootView, complete, image, savedTips,
          titleBar, toDocuments);
    }
    // getResourceName maps the id of the failed lookup to its full resource name, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
