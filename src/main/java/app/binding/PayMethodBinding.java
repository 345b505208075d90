/*
 * Gives typed access to the views of a payment-method layout: a check box, an image and nine text
 * views. This binding has no inflate method, so the caller must already have the root view and
 * pass it to bind. bind resolves the eleven children in ID order, throws at the first one that is
 * absent, and otherwise passes them all to the private constructor. The fields are final, so one
 * holder keeps the same view references for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hnmg.scanner.go.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * app binding 代码
 */
public final class PayMethodBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the alipay2 ID in bind.
   */
  @androidx.annotation.NonNull
  public final TextView alipayText;

  @androidx.annotation.NonNull
  public final ImageView cardImage;

  @androidx.annotation.NonNull
  public final CheckBox couponCheck;

  @androidx.annotation.NonNull
  public final TextView discountText;

  /**
   * Filled from the hm ID, not from h; h goes to headerText.
   */
  @androidx.annotation.NonNull
  public final TextView hintText;

  @androidx.annotation.NonNull
  public final TextView headerText;

  @androidx.annotation.NonNull
  public final TextView memberText;

  @androidx.annotation.NonNull
  public final TextView messageText;

  /**
   * Filled from the dh ID, not from d; d goes to discountText.
   */
  @androidx.annotation.NonNull
  public final TextView priceText;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  @androidx.annotation.NonNull
  public final TextView wechatText;

  /**
   * Arguments are positional, and this order differs from the field declaration order: priceText
   * comes before headerText and hintText here, and messageText comes before subtitleText. Nine of
   * them are TextViews, so a call that swaps two still compiles and silently binds the wrong
   * views.
   */
  private PayMethodBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView alipayText, @androidx.annotation.NonNull ImageView cardImage,
      @androidx.annotation.NonNull CheckBox couponCheck, @androidx.annotation.NonNull TextView discountText,
      @androidx.annotation.NonNull TextView priceText, @androidx.annotation.NonNull TextView headerText,
      @androidx.annotation.NonNull TextView hintText, @androidx.annotation.NonNull TextView memberText,
      @androidx.annotation.NonNull TextView messageText, @androidx.annotation.NonNull TextView subtitleText,
      @androidx.annotation.NonNull TextView wechatText) {
    this.rootView = rootView;
    this.alipayText = alipayText;
    this.cardImage = cardImage;
    this.couponCheck = couponCheck;
    this.discountText = discountText;
    this.hintText = hintText;
    this.priceText = priceText;
    this.headerText = headerText;
    this.memberText = memberText;
    this.subtitleText = subtitleText;
    this.wechatText = wechatText;
    this.messageText = messageText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout holding all eleven child IDs. Children are found by ID
   * beneath it and cast to the declared types.
   */
  @androidx.annotation.NonNull
  public static PayMethodBinding bind(@androidx.annotation.NonNull View rootView) {
    // Required children are looked up in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.alipay2;
      TextView alipayText = ViewBindings.findChildViewById(rootView, id);
      if (alipayText == null) {
        break missingId;
      }

      id = R.id.card2;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.coupon_check;
      // coupon_check must be a CheckBox or a subclass; a view of another class with this ID throws
      // ClassCastException at this assignment.
      CheckBox couponCheck = ViewBindings.findChildViewById(rootView, id);
      if (couponCheck == null) {
        break missingId;
      }

      // The one-letter and two-letter IDs map to fields as follows: d to discountText, dh to
      // priceText, h to headerText, hm to hintText, m to memberText, ms to messageText and s to
      // subtitleText. Changing an ID in the layout means changing its lookup here.
      id = R.id.d;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.dh;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.h;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.hm;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.m;
      TextView memberText = ViewBindings.findChildViewById(rootView, id);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.ms;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.s;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.wechat2;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      // The argument order follows the constructor's parameters, not the field list. Any edit to
      // either side must keep the two in step.
      return new PayMethodBinding((ConstraintLayout) rootView, alipayText, cardImage, couponCheck,
          discountText, priceText, headerText, hintText, memberText, messageText, subtitleText,
          wechatText);
    }
    // Reached only through a break; id names the first of the eleven IDs, in lookup order, that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
