/*
 * Inflates layout_ocr_office_result_content and finds its one required EditText, giving callers
 * typed access to that field and to the root ConstraintLayout. Both inflate overloads end in bind,
 * which can also wrap a view tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class OcrOfficeResultContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edittext;

  private OcrOfficeResultContentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edittext) {
    this.rootView = rootView;
    this.edittext = edittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrOfficeResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrOfficeResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root while parent still supplies
    // layout params; attaching is done separately afterwards.
    View root = inflater.inflate(R.layout.layout_ocr_office_result_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrOfficeResultContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.edittext;
      // A null result means no view under rootView carries this id.
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OcrOfficeResultContentBinding((ConstraintLayout) rootView, edittext);
    }
    // id still holds the id that failed, so the message gives its full resource name, ending in
    // id/edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
