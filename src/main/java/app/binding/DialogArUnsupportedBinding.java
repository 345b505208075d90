/*
 * Wraps the dialog_ar_unsupported layout and exposes a content TextView and a dialogButton
 * TextView alongside its ConstraintLayout root. Callers either inflate or bind, and in both cases
 * bind confirms that both IDs exist before the private constructor runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class DialogArUnsupportedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dialogButton;

  private DialogArUnsupportedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull TextView dialogButton) {
    this.rootView = rootView;
    this.content = content;
    this.dialogButton = dialogButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArUnsupportedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent view; the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArUnsupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so this call returns the dialog layout's own root. The
    // attachToParent flag is honoured separately through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ar_unsupported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArUnsupportedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Checked only after content succeeds, so when both views are missing the exception names
      // content.
      id = R.id.dialog_button;
      TextView dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      return new DialogArUnsupportedBinding((ConstraintLayout) rootView, content, dialogButton);
    }
    // Failure path: the missing view's numeric ID is turned into its resource name and thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
