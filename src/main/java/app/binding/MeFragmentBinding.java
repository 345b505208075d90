/*
 * Binds fragment_me, a ConstraintLayout root holding many child views, so callers reach each one
 * through a typed final field. inflate builds the view tree and passes its root to bind. bind
 * looks up each required child by id in field order and stops at the first one that is missing,
 * throwing with its resource name. Otherwise it passes all of them to the private constructor.
 * Children are ConstraintLayout containers, ImageView and TextView leaves, and one
 * ShapeableImageView, and fields are assigned once and never change.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.hnmg.scanner.go.R;

public final class MeFragmentBinding implements ViewBinding {
  /**
   * Private like the other roots and returned by getRoot; it is the view passed to bind, not one
   * of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * about, contact, feedback, logout, myDocuments, ocr and share are typed ConstraintLayout, and a
   * view with one of these ids that is another class throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout about;

  @NonNull
  public final TextView appName;

  /**
   * Typed as Material's ShapeableImageView, a subclass of ImageView, so the avatar view in the
   * layout must be that class or a subclass of it.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ConstraintLayout contact;

  @NonNull
  public final ConstraintLayout feedback;

  @NonNull
  public final ImageView icAbout;

  @NonNull
  public final ImageView icContact;

  @NonNull
  public final ImageView icFeedback;

  @NonNull
  public final ImageView icLogout;

  @NonNull
  public final ImageView icMyDocuments;

  @NonNull
  public final ImageView icOcr;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ConstraintLayout logout;

  @NonNull
  public final ConstraintLayout myDocuments;

  @NonNull
  public final ConstraintLayout ocr;

  @NonNull
  public final ConstraintLayout share;

  @NonNull
  public final TextView titleNoVip;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final ImageView vipCard;

  @NonNull
  public final TextView vipCenter;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final TextView vipExpire;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipPay;

  /**
   * Called only from bind with every view already checked for null; it assigns each argument to
   * the field of the same name and does nothing else.
   */
  private MeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout about,
      @NonNull TextView appName, @NonNull ShapeableImageView avatar,
      @NonNull ConstraintLayout contact, @NonNull ConstraintLayout feedback,
      @NonNull ImageView icAbout, @NonNull ImageView icContact, @NonNull ImageView icFeedback,
      @NonNull ImageView icLogout, @NonNull ImageView icMyDocuments, @NonNull ImageView icOcr,
      @NonNull ImageView icShare, @NonNull ConstraintLayout logout,
      @NonNull ConstraintLayout myDocuments, @NonNull ConstraintLayout ocr,
      @NonNull ConstraintLayout share, @NonNull TextView titleNoVip, @NonNull ImageView vipBadge,
      @NonNull ImageView vipCard, @NonNull TextView vipCenter, @NonNull TextView vipDesc,
      @NonNull TextView vipExpire, @NonNull ImageView vipIcon, @NonNull TextView vipPay) {
    this.rootView = rootView;
    this.about = about;
    this.appName = appName;
    this.avatar = avatar;
    this.contact = contact;
    this.feedback = feedback;
    this.icAbout = icAbout;
    this.icContact = icContact;
    this.icFeedback = icFeedback;
    this.icLogout = icLogout;
    this.icMyDocuments = icMyDocuments;
    this.icOcr = icOcr;
    this.icShare = icShare;
    this.logout = logout;
    this.myDocuments = myDocuments;
    this.ocr = ocr;
    this.share = share;
    this.titleNoVip = titleNoVip;
    this.vipBadge = vipBadge;
    this.vipCard = vipCard;
    this.vipCenter = vipCenter;
    this.vipDesc = vipDesc;
    this.vipExpire = vipExpire;
    this.vipIcon = vipIcon;
    this.vipPay = vipPay;
  }

  /**
   * Returns the view given to bind, the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams at inflation.
   */
  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   * Attaching happens before bind, so a bind failure leaves the root already added to parent.
   */
  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout's own root, which bind
    // needs, instead of parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as every id below is present with
   * the declared type.
   */
  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that failed.
    // Example: if about, app_name and avatar are found but contact is not, id is R.id.contact at
    // the break, the ids from feedback to vip_pay are never looked up, and the message names
    // contact.
    missingId: {
      id = R.id.about;
      ConstraintLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contact;
      ConstraintLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.feedback;
      ConstraintLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.ic_about;
      ImageView icAbout = ViewBindings.findChildViewById(rootView, id);
      if (icAbout == null) {
        break missingId;
      }

      id = R.id.ic_contact;
      ImageView icContact = ViewBindings.findChildViewById(rootView, id);
      if (icContact == null) {
        break missingId;
      }

      id = R.id.ic_feedback;
      ImageView icFeedback = ViewBindings.findChildViewById(rootView, id);
      if (icFeedback == null) {
        break missingId;
      }

      id = R.id.ic_logout;
      ImageView icLogout = ViewBindings.findChildViewById(rootView, id);
      if (icLogout == null) {
        break missingId;
      }

      id = R.id.ic_my_documents;
      ImageView icMyDocuments = ViewBindings.findChildViewById(rootView, id);
      if (icMyDocuments == null) {
        break missingId;
      }

      id = R.id.ic_ocr;
      ImageView icOcr = ViewBindings.findChildViewById(rootView, id);
      if (icOcr == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.logout;
      ConstraintLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.my_documents;
      ConstraintLayout myDocuments = ViewBindings.findChildViewById(rootView, id);
      if (myDocuments == null) {
        break missingId;
      }

      id = R.id.ocr;
      ConstraintLayout ocr = ViewBindings.findChildViewById(rootView, id);
      if (ocr == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title_no_vip;
      TextView titleNoVip = ViewBindings.findChildViewById(rootView, id);
      if (titleNoVip == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = R.id.vip_card;
      ImageView vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.vip_center;
      TextView vipCenter = ViewBindings.findChildViewById(rootView, id);
      if (vipCenter == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.vip_expire;
      TextView vipExpire = ViewBindings.findChildViewById(rootView, id);
      if (vipExpire == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_pay;
      TextView vipPay = ViewBindings.findChildViewById(rootView, id);
      if (vipPay == null) {
        break missingId;
      }

      // Reached only if all lookups succeeded; the ConstraintLayout cast throws ClassCastException
      // for a root of another type.
      return new MeFragmentBinding((ConstraintLayout) rootView, about, appName, avatar, contact,
          feedback, icAbout, icContact, icFeedback, icLogout, icMyDocuments, icOcr, icShare, logout,
          myDocuments, ocr, share, titleNoVip, vipBadge, vipCard, vipCenter, vipDesc, vipExpire,
          vipIcon, vipPay);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // reads as the fixed prefix followed by a name ending in, for example, id/contact.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the name to the fixed prefix, and the exception ends bind, so a partially
    // filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
