/*
 * Binds the two children of a language list item, a text label and a line view, to fields. inflate
 * creates the item unattached, adds it to the parent on request, then calls bind.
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

public final class LangItemBinding implements ViewBinding {
    public final TextView lang;
    public final View line;
    private final ConstraintLayout rootView;

    private LangItemBinding(ConstraintLayout rootView, TextView lang, View line) {
        this.rootView = rootView;
        this.lang = lang;
        this.line = line;
    }

    /**
     * Checks lang and then line; whichever lookup returns null first leaves its id in i for the
     * message below, and the root is cast to ConstraintLayout only once both are found.
     */
    public static LangItemBinding bind(View view) {
        int i = R.id.lang;
        TextView lang = ViewBindings.findChildViewById(view, R.id.lang);
        if (lang != null) {
            i = R.id.line;
            View line = ViewBindings.findChildViewById(view, R.id.line);
            if (line != null) {
                return new LangItemBinding((ConstraintLayout) view, lang, line);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LangItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_lang, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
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
