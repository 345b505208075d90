/*
 * Gives typed access to the four text views of a dish result row: calorie, desc, name and value. A
 * caller builds it either with inflate, which creates the row unattached and then binds it, or
 * with bind on an existing row root. bind looks up each child in turn and throws on the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class ImageRecogDishResultBinding implements ViewBinding {
    public final TextView calorie;
    public final TextView desc;
    public final TextView name;
    private final ConstraintLayout rootView;
    public final TextView value;

    private ImageRecogDishResultBinding(ConstraintLayout rootView, TextView calorie, TextView desc, TextView name, TextView value) {
        this.rootView = rootView;
        this.calorie = calorie;
        this.desc = desc;
        this.name = name;
        this.value = value;
    }

    /**
     * The root must be a ConstraintLayout, but the cast happens only after all four lookups
     * succeed, so a missing child is reported before a wrong root type.
     */
    public static ImageRecogDishResultBinding bind(View view) {
        int i = R.id.calorie;
        TextView calorie = ViewBindings.findChildViewById(view, R.id.calorie);
        if (calorie != null) {
            i = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(view, R.id.desc);
            if (desc != null) {
                i = R.id.name;
                TextView name = ViewBindings.findChildViewById(view, R.id.name);
                if (name != null) {
                    i = R.id.value;
                    TextView value = ViewBindings.findChildViewById(view, R.id.value);
                    if (value != null) {
                        return new ImageRecogDishResultBinding((ConstraintLayout) view, calorie, desc, name, value);
                    }
                }
            }
        }
        // Names the first missing id: if calorie and desc exist but name does not, i holds
        // R.id.name when the checks stop.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageRecogDishResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout parameters here; attaching is done separately so the
        // returned view is the row root, not viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_image_recog_dish_result, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
