/*
 * Gives typed access to the three child views of the item_general_result layout under its
 * ConstraintLayout root: an editable content field and two text views. inflate builds the layout
 * and hands its root to bind. bind looks up each view and returns a binding only when all three
 * are found. Otherwise it throws, naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class GeneralResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView headerContent;

  @NonNull
  public final TextView index;

  private GeneralResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull EditText content,
      @NonNull TextView headerContent, @NonNull TextView index) {
    this.rootView = rootView;
    this.content = content;
    this.headerContent = headerContent;
    this.index = index;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but never attached by the inflater. The root still
    // gets parent's layout params, and attachment is left to the branch below.
    View root = inflater.inflate(R.layout.item_general_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralResultItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // id always holds the resource being looked up. For example, if headerContent is absent,
    // content is found, id becomes R.id.headerContent, and the break leaves the block. The
    // exception then names headerContent, and index is never searched.
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headerContent;
      TextView headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      return new GeneralResultItemBinding((ConstraintLayout) rootView, content, headerContent,
          index);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the view's layout name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
