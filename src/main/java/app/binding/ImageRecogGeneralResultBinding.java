/*
 * Gives typed access to the views of a general result item: name and description texts, two header
 * texts, a progress bar and an editable value field. inflate builds the item unattached,
 * optionally adds it to the parent, and hands its root to bind. bind looks up the six children in
 * a fixed order and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class ImageRecogGeneralResultBinding implements ViewBinding {
    public final TextView desc;
    public final TextView headerName;
    public final TextView headerValue;
    public final TextView name;
    /**
     * Bound to the child with id stage, so when this view is missing a bind failure reports stage,
     * not a name like the field's.
     */
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    /**
     * Bound to id value and must be an EditText in the layout; the generic lookup casts on
     * assignment, so a view of another type with that id throws ClassCastException.
     */
    public final EditText valueInput;

    private ImageRecogGeneralResultBinding(ConstraintLayout rootView, TextView desc, TextView headerName, TextView headerValue, TextView name, ProgressBar progressBar, EditText valueInput) {
        this.rootView = rootView;
        this.desc = desc;
        this.headerName = headerName;
        this.headerValue = headerValue;
        this.name = name;
        this.progressBar = progressBar;
        this.valueInput = valueInput;
    }

    public static ImageRecogGeneralResultBinding bind(View view) {
        int i = R.id.desc;
        TextView desc = ViewBindings.findChildViewById(view, R.id.desc);
        if (desc != null) {
            i = R.id.header_name;
            TextView headerName = ViewBindings.findChildViewById(view, R.id.header_name);
            if (headerName != null) {
                i = R.id.header_value;
                TextView headerValue = ViewBindings.findChildViewById(view, R.id.header_value);
                if (headerValue != null) {
                    i = R.id.name;
                    TextView name = ViewBindings.findChildViewById(view, R.id.name);
                    if (name != null) {
                        i = R.id.stage;
                        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.stage);
                        if (progressBar != null) {
                            i = R.id.value;
                            EditText valueInput = ViewBindings.findChildViewById(view, R.id.value);
                            if (valueInput != null) {
                                // Returned only after all six lookups succeed, and the root is
                                // cast to ConstraintLayout only at this point.
                                return new ImageRecogGeneralResultBinding((ConstraintLayout) view, desc, headerName, headerValue, name, progressBar, valueInput);
                            }
                        }
                    }
                }
            }
        }
        // i holds the id whose lookup returned null, for example R.id.stage when only the progress
        // bar is absent, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageRecogGeneralResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_image_recog_general_result, viewGroup, false);
        // Requires a non-null viewGroup when true; the view was inflated unattached so that bind
        // receives the item root.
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
