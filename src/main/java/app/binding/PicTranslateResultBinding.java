/*
 * Binds the activity_pic_translate_result screen: a ConstraintLayout root with a bottom layout, a
 * result content area and a top title bar. The one-argument inflate passes a null parent to the
 * three-argument form, which inflates the layout and passes its root to bind. bind finds the three
 * children in order. It either builds the binding through the private constructor or throws,
 * naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;
import com.tools.app.ui.view.TranslateTitleBar;

public final class PicTranslateResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout resultContent;

  @NonNull
  public final TranslateTitleBar topBar;

  private PicTranslateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout resultContent,
      @NonNull TranslateTitleBar topBar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.resultContent = resultContent;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicTranslateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicTranslateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the root, and attaching happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pic_translate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicTranslateResultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // The lookups run in the order bottom_layout, result_content, top_bar. For example, if
    // result_content is missing, id is R.id.result_content when the break leaves the block,
    // top_bar is never searched, and the message names result_content.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.result_content;
      ConstraintLayout resultContent = ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The found view is cast to TranslateTitleBar at this assignment, so a title view of another
      // class throws ClassCastException rather than the missing-id exception.
      TranslateTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new PicTranslateResultBinding((ConstraintLayout) rootView, bottomLayout, resultContent,
          topBar);
    }
    // Converts the id of the failed lookup into its resource name so the thrown message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
