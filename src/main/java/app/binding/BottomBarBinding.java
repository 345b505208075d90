/*
 * Maps the bottom_bar layout onto six TextView action fields under a ConstraintLayout root. A
 * caller inflates through either overload or wraps an existing view with bind. All three paths end
 * in bind's ordered ID checks, and a successful call yields an immutable holder whose fields are
 * never null.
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

/**
 * All six action fields are public and final, so callers read the views directly; the root stays
 * private behind getRoot.
 */
public final class BottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionOpen;

  @NonNull
  public final TextView actionRetry;

  @NonNull
  public final TextView actionShare;

  @NonNull
  public final TextView actionShareDoc;

  @NonNull
  public final TextView actionTranslate;

  @NonNull
  public final TextView actionWord;

  private BottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionOpen, @NonNull TextView actionRetry, @NonNull TextView actionShare, @NonNull TextView actionShareDoc, @NonNull TextView actionTranslate, @NonNull TextView actionWord) {
    this.rootView = rootView;
    this.actionOpen = actionOpen;
    this.actionRetry = actionRetry;
    this.actionShare = actionShare;
    this.actionShareDoc = actionShareDoc;
    this.actionTranslate = actionTranslate;
    this.actionWord = actionWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the inflated bar unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching later through addView, rather than
    // through the inflater, keeps root pointing at the bar itself instead of at parent.
    View root = inflater.inflate(R.layout.bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Six lookups run in declaration order, action_open first and action_word last. Any null
      // jumps to the throw below with id holding that step's ID.
      id = R.id.action_open;
      TextView actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      id = R.id.action_retry;
      TextView actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.action_share;
      TextView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.action_share_doc;
      TextView actionShareDoc = ViewBindings.findChildViewById(rootView, id);
      if (actionShareDoc == null) {
        break missingId;
      }

      id = R.id.action_translate;
      TextView actionTranslate = ViewBindings.findChildViewById(rootView, id);
      if (actionTranslate == null) {
        break missingId;
      }

      id = R.id.action_word;
      TextView actionWord = ViewBindings.findChildViewById(rootView, id);
      if (actionWord == null) {
        break missingId;
      }

      // Reached only when all six views were found. The ConstraintLayout cast assumes bind
      // receives a view of that type.
      return new BottomBarBinding((ConstraintLayout) rootView, actionOpen, actionRetry, actionShare, actionShareDoc, actionTranslate, actionWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
