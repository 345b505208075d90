/*
 * Binds dialog_share to a close ImageView and three TextViews named shareInImage, shareInPdf and
 * shareInWord under a ConstraintLayout root. Only bind creates instances, whether it is called
 * directly or from the inflate overloads. It throws before construction when any of the four IDs
 * is absent.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView shareInImage;

  @NonNull
  public final TextView shareInPdf;

  @NonNull
  public final TextView shareInWord;

  /**
   * Private so that only bind can supply the views, and only after all four lookups succeed.
   */
  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close, @NonNull TextView shareInImage, @NonNull TextView shareInPdf, @NonNull TextView shareInWord) {
    this.rootView = rootView;
    this.close = close;
    this.shareInImage = shareInImage;
    this.shareInPdf = shareInPdf;
    this.shareInWord = shareInWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns an unattached binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the dialog_share root itself. attachToParent
    // is then honoured by addView, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ID checks go close, share_in_image, share_in_pdf, share_in_word. If share_in_pdf is missing,
    // for example, the block ends with id set to R.id.share_in_pdf and share_in_word is never
    // checked.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.share_in_image;
      TextView shareInImage = ViewBindings.findChildViewById(rootView, id);
      if (shareInImage == null) {
        break missingId;
      }

      id = R.id.share_in_pdf;
      TextView shareInPdf = ViewBindings.findChildViewById(rootView, id);
      if (shareInPdf == null) {
        break missingId;
      }

      id = R.id.share_in_word;
      TextView shareInWord = ViewBindings.findChildViewById(rootView, id);
      if (shareInWord == null) {
        break missingId;
      }

      return new DialogShareBinding((ConstraintLayout) rootView, close, shareInImage, shareInPdf, shareInWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
