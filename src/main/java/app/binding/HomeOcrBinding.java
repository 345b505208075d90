/*
 * Wraps the item_home_ocr layout: a root ConstraintLayout, a LottieAnimationView and twenty-two
 * more child views. By name prefix they form six sets (ar, card, count, excel, pdf, word). Each
 * set has a ConstraintLayout, an ImageView and a title TextView, and four of the sets also have a
 * description TextView. inflate builds the view tree and passes it to bind, which looks up all
 * twenty-three children in a fixed order and stores them in public final fields. If any lookup
 * fails, bind stops and throws a NullPointerException naming the first missing ID, so a partly
 * filled binding is never returned.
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

import com.airbnb.lottie.LottieAnimationView;
import com.hnmg.scanner.go.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeOcrBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot. It is the same view passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ar;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView ocrArDesc;

  @NonNull
  public final ImageView ocrArImg;

  @NonNull
  public final TextView ocrArTitle;

  @NonNull
  public final ConstraintLayout ocrCard;

  @NonNull
  public final TextView ocrCardDesc;

  @NonNull
  public final ImageView ocrCardImg;

  @NonNull
  public final TextView ocrCardTitle;

  @NonNull
  public final ConstraintLayout ocrCount;

  @NonNull
  public final TextView ocrCountDesc;

  @NonNull
  public final ImageView ocrCountImg;

  @NonNull
  public final TextView ocrCountTitle;

  @NonNull
  public final ConstraintLayout ocrExcel;

  @NonNull
  public final TextView ocrExcelDesc;

  @NonNull
  public final ImageView ocrExcelImg;

  @NonNull
  public final TextView ocrExcelTitle;

  @NonNull
  public final ConstraintLayout ocrPdf;

  @NonNull
  public final ImageView ocrPdfImg;

  @NonNull
  public final TextView ocrPdfTitle;

  @NonNull
  public final ConstraintLayout ocrWord;

  @NonNull
  public final ImageView ocrWordImg;

  @NonNull
  public final TextView ocrWordTitle;

  private HomeOcrBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ar,
      @NonNull LottieAnimationView lottie, @NonNull TextView ocrArDesc,
      @NonNull ImageView ocrArImg, @NonNull TextView ocrArTitle,
      @NonNull ConstraintLayout ocrCard, @NonNull TextView ocrCardDesc,
      @NonNull ImageView ocrCardImg, @NonNull TextView ocrCardTitle,
      @NonNull ConstraintLayout ocrCount, @NonNull TextView ocrCountDesc,
      @NonNull ImageView ocrCountImg, @NonNull TextView ocrCountTitle,
      @NonNull ConstraintLayout ocrExcel, @NonNull TextView ocrExcelDesc,
      @NonNull ImageView ocrExcelImg, @NonNull TextView ocrExcelTitle,
      @NonNull ConstraintLayout ocrPdf, @NonNull ImageView ocrPdfImg,
      @NonNull TextView ocrPdfTitle, @NonNull ConstraintLayout ocrWord,
      @NonNull ImageView ocrWordImg, @NonNull TextView ocrWordTitle) {
    this.rootView = rootView;
    this.ar = ar;
    this.lottie = lottie;
    this.ocrArDesc = ocrArDesc;
    this.ocrArImg = ocrArImg;
    this.ocrArTitle = ocrArTitle;
    this.ocrCard = ocrCard;
    this.ocrCardDesc = ocrCardDesc;
    this.ocrCardImg = ocrCardImg;
    this.ocrCardTitle = ocrCardTitle;
    this.ocrCount = ocrCount;
    this.ocrCountDesc = ocrCountDesc;
    this.ocrCountImg = ocrCountImg;
    this.ocrCountTitle = ocrCountTitle;
    this.ocrExcel = ocrExcel;
    this.ocrExcelDesc = ocrExcelDesc;
    this.ocrExcelImg = ocrExcelImg;
    this.ocrExcelTitle = ocrExcelTitle;
    this.ocrPdf = ocrPdf;
    this.ocrPdfImg = ocrPdfImg;
    this.ocrPdfTitle = ocrPdfTitle;
    this.ocrWord = ocrWord;
    this.ocrWordImg = ocrWordImg;
    this.ocrWordTitle = ocrWordTitle;
  }

  /**
   * Returns the inflated root. When inflate was called with attachToParent false, this is the view
   * the caller must add to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here. When attachToParent is true, parent must be
   * non-null, or addView below throws a NullPointerException.
   */
  @NonNull
  public static HomeOcrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater can build layout parameters from parent without
    // adding the view. The addView below is the only attach step, and the returned root is always
    // the inflated view rather than parent.
    View root = inflater.inflate(R.layout.item_home_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast when the binding is built. Every
   * listed ID must also appear below it: ViewBindings.findChildViewById searches the children of
   * rootView, not rootView itself.
   */
  @NonNull
  public static HomeOcrBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Example: if ocr_card_desc is absent, the lookups from ar through ocr_card succeed, the break
    // leaves id at R.id.ocr_card_desc, and the exception names that ID. Later IDs are never
    // checked.
    missingId: {
      id = R.id.ar;
      ConstraintLayout ar = ViewBindings.findChildViewById(rootView, id);
      if (ar == null) {
        break missingId;
      }

      id = R.id.lottie;
      // findChildViewById is generic, so each result is assigned without a written cast. If the
      // view under lottie has another type, the assignment throws ClassCastException instead of
      // the missing-ID exception.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.ocr_ar_desc;
      TextView ocrArDesc = ViewBindings.findChildViewById(rootView, id);
      if (ocrArDesc == null) {
        break missingId;
      }

      id = R.id.ocr_ar_img;
      ImageView ocrArImg = ViewBindings.findChildViewById(rootView, id);
      if (ocrArImg == null) {
        break missingId;
      }

      id = R.id.ocr_ar_title;
      TextView ocrArTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocrArTitle == null) {
        break missingId;
      }

      id = R.id.ocr_card;
      ConstraintLayout ocrCard = ViewBindings.findChildViewById(rootView, id);
      if (ocrCard == null) {
        break missingId;
      }

      id = R.id.ocr_card_desc;
      TextView ocrCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (ocrCardDesc == null) {
        break missingId;
      }

      id = R.id.ocr_card_img;
      ImageView ocrCardImg = ViewBindings.findChildViewById(rootView, id);
      if (ocrCardImg == null) {
        break missingId;
      }

      id = R.id.ocr_card_title;
      TextView ocrCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocrCardTitle == null) {
        break missingId;
      }

      id = R.id.ocr_count;
      ConstraintLayout ocrCount = ViewBindings.findChildViewById(rootView, id);
      if (ocrCount == null) {
        break missingId;
      }

      id = R.id.ocr_count_desc;
      TextView ocrCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (ocrCountDesc == null) {
        break missingId;
      }

      id = R.id.ocr_count_img;
      ImageView ocrCountImg = ViewBindings.findChildViewById(rootView, id);
      if (ocrCountImg == null) {
        break missingId;
      }

      id = R.id.ocr_count_title;
      TextView ocrCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocrCountTitle == null) {
        break missingId;
      }

      id = R.id.ocr_excel;
      ConstraintLayout ocrExcel = ViewBindings.findChildViewById(rootView, id);
      if (ocrExcel == null) {
        break missingId;
      }

      id = R.id.ocr_excel_desc;
      TextView ocrExcelDesc = ViewBindings.findChildViewById(rootView, id);
      if (ocrExcelDesc == null) {
        break missingId;
      }

      id = R.id.ocr_excel_img;
      ImageView ocrExcelImg = ViewBindings.findChildViewById(rootView, id);
      if (ocrExcelImg == null) {
        break missingId;
      }

      id = R.id.ocr_excel_title;
      TextView ocrExcelTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocrExcelTitle == null) {
        break missingId;
      }

      id = R.id.ocr_pdf;
      ConstraintLayout ocrPdf = ViewBindings.findChildViewById(rootView, id);
      if (ocrPdf == null) {
        break missingId;
      }

      id = R.id.ocr_pdf_img;
      ImageView ocrPdfImg = ViewBindings.findChildViewById(rootView, id);
      if (ocrPdfImg == null) {
        break missingId;
      }

      id = R.id.ocr_pdf_title;
      TextView ocrPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocrPdfTitle == null) {
        break missingId;
      }

      id = R.id.ocr_word;
      ConstraintLayout ocrWord = ViewBindings.findChildViewById(rootView, id);
      if (ocrWord == null) {
        break missingId;
      }

      id = R.id.ocr_word_img;
      ImageView ocrWordImg = ViewBindings.findChildViewById(rootView, id);
      if (ocrWordImg == null) {
        break missingId;
      }

      id = R.id.ocr_word_title;
      TextView ocrWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocrWordTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Many share a type (TextView, ImageView,
      // ConstraintLayout), so swapping two of the same type would still compile but fill the wrong
      // fields.
      return new HomeOcrBinding((ConstraintLayout) rootView, ar, lottie, ocrArDesc, ocrArImg,
          ocrArTitle, ocrCard, ocrCardDesc, ocrCardImg, ocrCardTitle, ocrCount, ocrCountDesc,
          ocrCountImg, ocrCountTitle, ocrExcel, ocrExcelDesc, ocrExcelImg, ocrExcelTitle, ocrPdf,
          ocrPdfImg, ocrPdfTitle, ocrWord, ocrWordImg, ocrWordTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
