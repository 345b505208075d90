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
    public final ConstraintLayout layout;
    private final ConstraintLayout rootView;
    public final TextView title;
    public final View verticalLine;

    private ArCopyDialogBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.content = textView;
        this.dialogBtnLeft = textView2;
        this.dialogBtnRight = textView3;
        this.title = textView4;
        this.verticalLine = view;
    }

    public static ArCopyDialogBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.tv_content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
        if (textView != null) {
            i = R.id.tv_dialog_btn_left;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_btn_left);
            if (textView2 != null) {
                i = R.id.tv_dialog_btn_right;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_btn_right);
                if (textView3 != null) {
                    i = R.id.tv_title;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView4 != null) {
                        i = R.id.vertical_line;
                        View verticalLine = ViewBindings.findChildViewById(view, R.id.vertical_line);
                        if (verticalLine != null) {
                            return new ArCopyDialogBinding(constraintLayout, constraintLayout, textView, textView2, textView3, textView4, verticalLine);
                        }
                    }
                }
            }
        }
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
        View inflate = layoutInflater.inflate(R.layout.dialog_ar_copy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
