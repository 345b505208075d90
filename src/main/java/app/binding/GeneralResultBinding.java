/*
 * Holds typed references to the nine named child views of the activity_general_result layout, so
 * callers can reach them without repeated lookups. Callers get an instance through inflate, which
 * builds the view tree and passes it to bind, or they call bind directly on a tree that already
 * exists. bind resolves every id first and only then runs the private constructor, so a
 * half-filled binding is never returned. All fields are final and set once, which keeps each
 * reference tied to the tree it was found in.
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
import androidx.viewpager2.widget.ViewPager2;

import com.hnmg.scanner.go.R;

public final class GeneralResultBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding interface requires; its
   * ConstraintLayout type is fixed by the cast at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final TextView imageIndicator;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final ConstraintLayout recognitionLayout;

  @NonNull
  public final ConstraintLayout resultContent;

  @NonNull
  public final ConstraintLayout resultHeader;

  private GeneralResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ConstraintLayout bottomLayout, @NonNull ImageView editButton, @NonNull TextView editTitle, @NonNull TextView imageIndicator, @NonNull ViewPager2 imagePager, @NonNull ConstraintLayout recognitionLayout, @NonNull ConstraintLayout resultContent, @NonNull ConstraintLayout resultHeader) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.editButton = editButton;
    this.editTitle = editTitle;
    this.imageIndicator = imageIndicator;
    this.imagePager = imagePager;
    this.recognitionLayout = recognitionLayout;
    this.resultContent = resultContent;
    this.resultHeader = resultHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout parameters from, and the
   * root's layout_ attributes are not applied.
   */
  @NonNull
  public static GeneralResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true: the parent is passed
    // only so layout parameters are taken from it, and attaching happens below. When
    // attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_general_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the labeled block, id
    // names the view that was not found; every failed lookup shares the one exit after the block.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.image_indicator;
      TextView imageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator == null) {
        break missingId;
      }

      id = R.id.image_pager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.recognition_layout;
      ConstraintLayout recognitionLayout = ViewBindings.findChildViewById(rootView, id);
      if (recognitionLayout == null) {
        break missingId;
      }

      id = R.id.result_content;
      ConstraintLayout resultContent = ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.result_header;
      ConstraintLayout resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout; any other root type fails here with a ClassCastException.
      return new GeneralResultBinding((ConstraintLayout) rootView, backButton, bottomLayout, editButton, editTitle, imageIndicator, imagePager, recognitionLayout, resultContent, resultHeader);
    }
    // Example: if back_button is found but bottom_layout is not, the block exits with id equal to
    // R.id.bottom_layout, and the message ends with that id's full resource name in
    // package:type/entry form. Later views are never looked up, so only the first missing one is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
