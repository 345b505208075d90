/*
 * Holds direct references to the views of a dialog layout: a title, a content text, left and right
 * button texts and a vertical divider. A caller gets an instance either from inflate, which builds
 * the layout and passes its root to bind, or from bind on a root it inflated itself. bind checks
 * each required child in a fixed order and fails on the first one absent. All fields are final and
 * set once.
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

public final class ArCopyDialogBinding implements ViewBinding {
    public final TextView content;
    public final TextView dialogBtnLeft;
    public final TextView dialogBtnRight;
    /**
     * Same object as the root, because bind passes the one ConstraintLayout both here and to
     * rootView.
     */
    public final ConstraintLayout layout;
    private final ConstraintLayout rootView;
    public final TextView title;
    public final View verticalLine;

    private ArCopyDialogBinding(ConstraintLayout rootView, ConstraintLayout layout, TextView content, TextView dialogBtnLeft, TextView dialogBtnRight, TextView title, View verticalLine) {
        this.rootView = rootView;
        this.layout = layout;
        this.content = content;
        this.dialogBtnLeft = dialogBtnLeft;
        this.dialogBtnRight = dialogBtnRight;
        this.title = title;
        this.verticalLine = verticalLine;
    }

    public static ArCopyDialogBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException here rather than a missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i is overwritten before each search, so when a lookup returns null the throw below names
        // exactly that id.
        int i = R.id.tv_content;
        TextView content = ViewBindings.findChildViewById(view, R.id.tv_content);
        if (content != null) {
            i = R.id.tv_dialog_btn_left;
            TextView dialogBtnLeft = ViewBindings.findChildViewById(view, R.id.tv_dialog_btn_left);
            if (dialogBtnLeft != null) {
                i = R.id.tv_dialog_btn_right;
                TextView dialogBtnRight = ViewBindings.findChildViewById(view, R.id.tv_dialog_btn_right);
                if (dialogBtnRight != null) {
                    i = R.id.tv_title;
                    TextView title = ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (title != null) {
                        i = R.id.vertical_line;
                        View verticalLine = ViewBindings.findChildViewById(view, R.id.vertical_line);
                        if (verticalLine != null) {
                            return new ArCopyDialogBinding(constraintLayout, constraintLayout, content, dialogBtnLeft, dialogBtnRight, title, verticalLine);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; with tv_content present but tv_dialog_btn_left absent,
        // i still holds tv_dialog_btn_left and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ArCopyDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ArCopyDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent false, LayoutInflater returns the layout's own root rather than the
        // parent, and bind needs that root; attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.dialog_ar_copy, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, otherwise this call
            // throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
