/*
 * Binds activity_sub_info, whose root is a LinearLayout rather than a ConstraintLayout, to an
 * ImageView named back and four TextViews. The inflate methods produce a View and hand it to bind.
 * bind checks all five IDs in turn and only then calls the private constructor, so no partly
 * filled instance can exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class ActivitySubInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPayChannel;

  @NonNull
  public final TextView tvStartTime;

  private ActivitySubInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView btnCancel, @NonNull TextView tvAmount, @NonNull TextView tvPayChannel, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.back = back;
    this.btnCancel = btnCancel;
    this.tvAmount = tvAmount;
    this.tvPayChannel = tvPayChannel;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the layout's own top view even when a
    // parent is given; attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_sub_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block is a single failure exit: a null lookup breaks out with id still set to
    // the missing resource. For example, if back and btn_cancel exist but tv_amount does not, id
    // is tv_amount.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView tvPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new ActivitySubInfoBinding((LinearLayout) rootView, back, btnCancel, tvAmount, tvPayChannel, tvStartTime);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
