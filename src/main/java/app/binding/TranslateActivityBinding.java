/*
 * Binds the views of a translation screen: an original text panel and a translation panel, each
 * with its text and a copy control, plus a TranslateTitleBar at the top. The one-argument inflate
 * creates the layout with no parent, and the three-argument form optionally adds it to a parent.
 * Both end in bind, which looks up the seven children in a fixed order and throws on the first one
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
import com.tools.app.ui.view.TranslateTitleBar;

public final class TranslateActivityBinding implements ViewBinding {
    public final TextView copyOriginal;
    public final TextView copyTranslation;
    public final ConstraintLayout originalLayout;
    private final ConstraintLayout rootView;
    public final TextView textOriginal;
    public final TextView textTranslation;
    /**
     * Typed as TranslateTitleBar, so the view with id top_bar in this layout must be that class or
     * a subclass; the generic lookup casts on assignment and throws ClassCastException otherwise.
     */
    public final TranslateTitleBar topBar;
    public final ConstraintLayout translationLayout;

    private TranslateActivityBinding(ConstraintLayout rootView, TextView copyOriginal, TextView copyTranslation, ConstraintLayout originalLayout, TextView textOriginal, TextView textTranslation, TranslateTitleBar topBar, ConstraintLayout translationLayout) {
        this.rootView = rootView;
        this.copyOriginal = copyOriginal;
        this.copyTranslation = copyTranslation;
        this.originalLayout = originalLayout;
        this.textOriginal = textOriginal;
        this.textTranslation = textTranslation;
        this.topBar = topBar;
        this.translationLayout = translationLayout;
    }

    public static TranslateActivityBinding bind(View view) {
        int i = R.id.copy_original;
        // Lookups run in the order copy_original, copy_translation, original_layout,
        // text_original, text_translation, top_bar, translation_layout, and only the first failure
        // is reported.
        TextView copyOriginal = ViewBindings.findChildViewById(view, R.id.copy_original);
        if (copyOriginal != null) {
            i = R.id.copy_translation;
            TextView copyTranslation = ViewBindings.findChildViewById(view, R.id.copy_translation);
            if (copyTranslation != null) {
                i = R.id.original_layout;
                ConstraintLayout originalLayout = ViewBindings.findChildViewById(view, R.id.original_layout);
                if (originalLayout != null) {
                    i = R.id.text_original;
                    TextView textOriginal = ViewBindings.findChildViewById(view, R.id.text_original);
                    if (textOriginal != null) {
                        i = R.id.text_translation;
                        TextView textTranslation = ViewBindings.findChildViewById(view, R.id.text_translation);
                        if (textTranslation != null) {
                            i = R.id.top_bar;
                            TranslateTitleBar topBar = ViewBindings.findChildViewById(view, R.id.top_bar);
                            if (topBar != null) {
                                i = R.id.translation_layout;
                                ConstraintLayout translationLayout = ViewBindings.findChildViewById(view, R.id.translation_layout);
                                if (translationLayout != null) {
                                    return new TranslateActivityBinding((ConstraintLayout) view, copyOriginal, copyTranslation, originalLayout, textOriginal, textTranslation, topBar, translationLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the failing id, for example R.id.text_translation when every earlier view exists
        // but that one does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TranslateActivityBinding inflate(LayoutInflater layoutInflater) {
        // A null parent gives the root no layout parameters from a parent, and attachToParent
        // false keeps the call below from touching viewGroup.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TranslateActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false here and adding the view by hand below keeps the returned view equal to
        // the layout root, which bind then casts and stores.
        View inflate = layoutInflater.inflate(R.layout.activity_translate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
