/*
 * Binds the layout_image_general_header layout, a ConstraintLayout holding two TextViews with the
 * IDs tips and toggle_image. Either inflate overload builds the tree and passes its root to bind.
 * bind resolves both views in that order, throws at the first one missing, and otherwise creates
 * the binding whose getRoot returns the root.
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

public final class LayoutImageGeneralHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView toggleImage;

    private LayoutImageGeneralHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tips, @NonNull TextView toggleImage) {
        this.rootView = rootView;
        this.tips = tips;
        this.toggleImage = toggleImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no container layout parameters and stays detached.
     */
    @NonNull
    public static LayoutImageGeneralHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutImageGeneralHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; whether the root joins parent is decided by attachToParent
        // below.
        View root = inflater.inflate(R.layout.layout_image_general_header, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutImageGeneralHeaderBinding bind(@NonNull View rootView) {
        int id;
        // tips is looked up first, so if both IDs are absent the exception names tips.
        missingId: {
            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.toggle_image;
            TextView toggleImage = ViewBindings.findChildViewById(rootView, id);
            if (toggleImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
            return new LayoutImageGeneralHeaderBinding((ConstraintLayout) rootView, tips,
                    toggleImage);
        }
        // Converts the ID left in id after the break into its readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
