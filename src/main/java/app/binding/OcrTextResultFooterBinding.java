/*
 * Binds the layout_ocr_text_result_footer layout, a ConstraintLayout root holding nine text views
 * that each stand for an action on an OCR text result. Callers get an instance from inflate, which
 * inflates the layout and then binds it, or from bind on a root that is already inflated. Either
 * path finds every action view before the binding exists, so the public fields are set only to
 * views that were found. A layout that lacks one of them makes bind throw instead.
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

public final class OcrTextResultFooterBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot. Each action field refers to a view found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionConvert;

  @NonNull
  public final TextView actionCopy;

  @NonNull
  public final TextView actionExcel;

  @NonNull
  public final TextView actionPdf;

  @NonNull
  public final TextView actionSave;

  @NonNull
  public final TextView actionShare;

  @NonNull
  public final TextView actionSplit;

  @NonNull
  public final TextView actionTranslate;

  @NonNull
  public final TextView actionWord;

  /**
   * The constructor is private so that instances only come from bind. Its argument order matches
   * the order of the lookups there.
   */
  private OcrTextResultFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionConvert, @NonNull TextView actionCopy, @NonNull TextView actionExcel,
      @NonNull TextView actionPdf, @NonNull TextView actionSave, @NonNull TextView actionShare,
      @NonNull TextView actionSplit, @NonNull TextView actionTranslate,
      @NonNull TextView actionWord) {
    this.rootView = rootView;
    this.actionConvert = actionConvert;
    this.actionCopy = actionCopy;
    this.actionExcel = actionExcel;
    this.actionPdf = actionPdf;
    this.actionSave = actionSave;
    this.actionShare = actionShare;
    this.actionSplit = actionSplit;
    this.actionTranslate = actionTranslate;
    this.actionWord = actionWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrTextResultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrTextResultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, even when a parent is given. That parent only
    // supplies layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_ocr_text_result_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrTextResultFooterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Lookups run in field order, starting at action_convert. For example, if action_pdf is
    // absent, convert, copy and excel are found, and id is set to R.id.action_pdf. The null check
    // then breaks out, so save, share, split, translate and word are never searched and the
    // message names action_pdf.
    missingId: {
      id = R.id.action_convert;
      // The typed assignment casts whatever findChildViewById returns. A view with this id that is
      // not a TextView throws ClassCastException instead of reaching the missing-id message.
      TextView actionConvert = ViewBindings.findChildViewById(rootView, id);
      if (actionConvert == null) {
        break missingId;
      }

      id = R.id.action_copy;
      TextView actionCopy = ViewBindings.findChildViewById(rootView, id);
      if (actionCopy == null) {
        break missingId;
      }

      id = R.id.action_excel;
      TextView actionExcel = ViewBindings.findChildViewById(rootView, id);
      if (actionExcel == null) {
        break missingId;
      }

      id = R.id.action_pdf;
      TextView actionPdf = ViewBindings.findChildViewById(rootView, id);
      if (actionPdf == null) {
        break missingId;
      }

      id = R.id.action_save;
      TextView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.action_share;
      TextView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.action_split;
      TextView actionSplit = ViewBindings.findChildViewById(rootView, id);
      if (actionSplit == null) {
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

      // Reached only after all nine lookups succeed. The root itself must be a ConstraintLayout,
      // or this cast throws.
      return new OcrTextResultFooterBinding((ConstraintLayout) rootView, actionConvert, actionCopy,
          actionExcel, actionPdf, actionSave, actionShare, actionSplit, actionTranslate, actionWord
          );
    }
    // id still holds the lookup that returned null, and getResourceName turns it into a readable
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
