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
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final EditText valueInput;

    private ImageRecogGeneralResultBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, ProgressBar progressBar, EditText editText) {
        this.rootView = constraintLayout;
        this.desc = textView;
        this.headerName = textView2;
        this.headerValue = textView3;
        this.name = textView4;
        this.progressBar = progressBar;
        this.valueInput = editText;
    }

    public static ImageRecogGeneralResultBinding bind(View view) {
        int i = R.id.desc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
        if (textView != null) {
            i = R.id.header_name;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.header_name);
            if (textView2 != null) {
                i = R.id.header_value;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.header_value);
                if (textView3 != null) {
                    i = R.id.name;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (textView4 != null) {
                        i = R.id.stage;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.stage);
                        if (progressBar != null) {
                            i = R.id.value;
                            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.value);
                            if (editText != null) {
                                return new ImageRecogGeneralResultBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, progressBar, editText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageRecogGeneralResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_image_recog_general_result, viewGroup, false);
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
