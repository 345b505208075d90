/*
 * Binds the layout_image_pager_item layout, whose single required child is a ZoomablePhotoView
 * under the image ID. inflate builds the tree and passes it to bind. bind either finds that view
 * and creates the binding or throws naming the ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;
import com.tools.app.ui.view.ZoomablePhotoView;

public final class LayoutImagePagerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind assigns the view found under image to this type, so a view of another class there
     * raises ClassCastException.
     */
    @NonNull
    public final ZoomablePhotoView image;

    private LayoutImagePagerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZoomablePhotoView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so attaching is controlled only by attachToParent; a given parent still
        // shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.layout_image_pager_item, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutImagePagerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ZoomablePhotoView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
            return new LayoutImagePagerItemBinding((ConstraintLayout) rootView, image);
        }
        // Only one lookup exists, so this message can only name the image ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
