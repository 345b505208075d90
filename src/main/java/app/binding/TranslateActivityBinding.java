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
    public final TranslateTitleBar topBar;
    public final ConstraintLayout translationLayout;

    private TranslateActivityBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ConstraintLayout constraintLayout2, TextView textView3, TextView textView4, TranslateTitleBar translateTitleBar, ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.copyOriginal = textView;
        this.copyTranslation = textView2;
        this.originalLayout = constraintLayout2;
        this.textOriginal = textView3;
        this.textTranslation = textView4;
        this.topBar = translateTitleBar;
        this.translationLayout = constraintLayout3;
    }

    public static TranslateActivityBinding bind(View view) {
        int i = R.id.copy_original;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.copy_original);
        if (textView != null) {
            i = R.id.copy_translation;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.copy_translation);
            if (textView2 != null) {
                i = R.id.original_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.original_layout);
                if (constraintLayout != null) {
                    i = R.id.text_original;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_original);
                    if (textView3 != null) {
                        i = R.id.text_translation;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.text_translation);
                        if (textView4 != null) {
                            i = R.id.top_bar;
                            TranslateTitleBar translateTitleBar = (TranslateTitleBar) ViewBindings.findChildViewById(view, R.id.top_bar);
                            if (translateTitleBar != null) {
                                i = R.id.translation_layout;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.translation_layout);
                                if (constraintLayout2 != null) {
                                    return new TranslateActivityBinding((ConstraintLayout) view, textView, textView2, constraintLayout, textView3, textView4, translateTitleBar, constraintLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TranslateActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TranslateActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_translate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
