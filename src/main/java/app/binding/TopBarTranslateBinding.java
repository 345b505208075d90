/*
 * Binds a translation top bar layout: back and swap icons, source and target language labels, a
 * language list, a divider line, an inner bar container and a constraint Group. inflate produces
 * the unattached root, optionally adds it to the parent, and passes it to bind. bind resolves the
 * eight children in declaration order and stops at the first missing one with a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class TopBarTranslateBinding implements ViewBinding {
    public final ImageView back;
    public final ImageView exchange;
    public final TextView langFrom;
    public final RecyclerView langRecyclerview;
    public final TextView langTo;
    public final View line;
    private final ConstraintLayout rootView;
    /**
     * A nested ConstraintLayout found by id top_bar, distinct from the root returned by getRoot.
     */
    public final ConstraintLayout topBar;
    /**
     * A ConstraintLayout Group; as a helper it is looked up like any child view, and visibility
     * set on it is applied by ConstraintLayout to the views it references.
     */
    public final Group translateGroup;

    private TopBarTranslateBinding(ConstraintLayout rootView, ImageView back, ImageView exchange, TextView langFrom, RecyclerView langRecyclerview, TextView langTo, View line, ConstraintLayout topBar, Group translateGroup) {
        this.rootView = rootView;
        this.back = back;
        this.exchange = exchange;
        this.langFrom = langFrom;
        this.langRecyclerview = langRecyclerview;
        this.langTo = langTo;
        this.line = line;
        this.topBar = topBar;
        this.translateGroup = translateGroup;
    }

    /**
     * Precondition: view is the root of this layout and a ConstraintLayout, otherwise the cast at
     * the end throws after every lookup succeeds.
     */
    public static TopBarTranslateBinding bind(View view) {
        int i = R.id.back;
        ImageView back = ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            i = R.id.exchange;
            ImageView exchange = ViewBindings.findChildViewById(view, R.id.exchange);
            if (exchange != null) {
                i = R.id.lang_from;
                TextView langFrom = ViewBindings.findChildViewById(view, R.id.lang_from);
                if (langFrom != null) {
                    i = R.id.lang_recyclerview;
                    RecyclerView langRecyclerview = ViewBindings.findChildViewById(view, R.id.lang_recyclerview);
                    if (langRecyclerview != null) {
                        i = R.id.lang_to;
                        TextView langTo = ViewBindings.findChildViewById(view, R.id.lang_to);
                        if (langTo != null) {
                            i = R.id.line;
                            View line = ViewBindings.findChildViewById(view, R.id.line);
                            if (line != null) {
                                i = R.id.top_bar;
                                ConstraintLayout topBar = ViewBindings.findChildViewById(view, R.id.top_bar);
                                if (topBar != null) {
                                    i = R.id.translate_group;
                                    Group translateGroup = ViewBindings.findChildViewById(view, R.id.translate_group);
                                    if (translateGroup != null) {
                                        return new TopBarTranslateBinding((ConstraintLayout) view, back, exchange, langFrom, langRecyclerview, langTo, line, topBar, translateGroup);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, with i holding that id; if back and exchange exist
        // but lang_from is missing, the message names lang_from.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TopBarTranslateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the returned view is this layout's root rather than viewGroup;
        // viewGroup may be null only when attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.layout_top_bar_translate, viewGroup, false);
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
