/*
 * Inflates or wraps the activity_about layout and exposes its ConstraintLayout root plus four
 * TextViews as final fields. Both inflate overloads end in bind, which finds every child by ID
 * before any object is built. A returned instance therefore always holds all four views.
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
 * Instances come only from bind because the constructor is private, and the fields never change
 * after construction.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementButton;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final TextView versionButton;

  @NonNull
  public final TextView versionText;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementButton, @NonNull TextView privacyButton, @NonNull TextView versionButton, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.agreementButton = agreementButton;
    this.privacyButton = privacyButton;
    this.versionButton = versionButton;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break on the first null leaves
    // exactly that ID for the message. If agreement_button and privacy_button are both missing,
    // agreement_button is reported.
    missingId: {
      id = R.id.agreement_button;
      TextView agreementButton = ViewBindings.findChildViewById(rootView, id);
      if (agreementButton == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.version_button;
      TextView versionButton = ViewBindings.findChildViewById(rootView, id);
      if (versionButton == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ConstraintLayout) rootView, agreementButton, privacyButton, versionButton, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
