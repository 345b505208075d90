package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class LangItemBinding implements ViewBinding {
    public final TextView lang;
    public final View line;
    private final ConstraintLayout rootView;

    private LangItemBinding(ConstraintLayout constraintLayout, TextView textView, View view) {
        this.rootView = constraintLayout;
        this.lang = textView;
        this.line = view;
    }

    public static LangItemBinding bind(View view) {
        int i = R.id.lang;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lang);
        if (textView != null) {
            i = R.id.line;
            View line = ViewBindings.findChildViewById(view, R.id.line);
            if (line != null) {
                return new LangItemBinding((ConstraintLayout) view, textView, line);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LangItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_lang, viewGroup, false);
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
