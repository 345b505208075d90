/*
 * Wraps the ConstraintLayout root of the item_document_spliter layout. It holds no child views, so
 * the root is its only field. Callers create it with inflate or wrap an existing view with bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hnmg.scanner.go.R;

public final class DocumentSpliterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DocumentSpliterItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSpliterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it. Attachment happens only in the branch below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_document_spliter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSpliterItemBinding bind(@NonNull View rootView) {
    // The parameter is annotated @NonNull, but this explicit check still stops a null root from
    // reaching the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DocumentSpliterItemBinding((ConstraintLayout) rootView);
  }
}
