/*
 * Binds the layout_image_edit layout, which pairs a CropView with a PhotoView under one
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds crop and then
 * image, and throws naming whichever is missing first. Only when both are present does it create
 * the binding.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.hnmg.scanner.go.R;
import com.tools.app.ui.view.CropView;

public final class LayoutImageEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view under the crop ID must be a CropView, because bind assigns it to this type without
     * a cast check.
     */
    @NonNull
    public final CropView crop;

    @NonNull
    public final PhotoView image;

    private LayoutImageEditBinding(@NonNull ConstraintLayout rootView, @NonNull CropView crop,
            @NonNull PhotoView image) {
        this.rootView = rootView;
        this.crop = crop;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutImageEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is not left to the inflater; the parent only provides layout parameters here.
        View root = inflater.inflate(R.layout.layout_image_edit, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which therefore needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutImageEditBinding bind(@NonNull View rootView) {
        int id;
        // crop is checked before image, so if both are missing the message names crop.
        missingId: {
            id = R.id.crop;
            CropView crop = ViewBindings.findChildViewById(rootView, id);
            if (crop == null) {
                break missingId;
            }

            id = R.id.image;
            PhotoView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast of rootView throws ClassCastException if the root
            // is not a ConstraintLayout.
            return new LayoutImageEditBinding((ConstraintLayout) rootView, crop, image);
        }
        // Names the failed ID in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
