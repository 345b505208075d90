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
    public final ConstraintLayout topBar;
    public final Group translateGroup;

    private TopBarTranslateBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, RecyclerView recyclerView, TextView textView2, View view, ConstraintLayout constraintLayout2, Group group) {
        this.rootView = constraintLayout;
        this.back = imageView;
        this.exchange = imageView2;
        this.langFrom = textView;
        this.langRecyclerview = recyclerView;
        this.langTo = textView2;
        this.line = view;
        this.topBar = constraintLayout2;
        this.translateGroup = group;
    }

    public static TopBarTranslateBinding bind(View view) {
        int i = R.id.back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (imageView != null) {
            i = R.id.exchange;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.exchange);
            if (imageView2 != null) {
                i = R.id.lang_from;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lang_from);
                if (textView != null) {
                    i = R.id.lang_recyclerview;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.lang_recyclerview);
                    if (recyclerView != null) {
                        i = R.id.lang_to;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.lang_to);
                        if (textView2 != null) {
                            i = R.id.line;
                            View line = ViewBindings.findChildViewById(view, R.id.line);
                            if (line != null) {
                                i = R.id.top_bar;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top_bar);
                                if (constraintLayout != null) {
                                    i = R.id.translate_group;
                                    Group group = (Group) ViewBindings.findChildViewById(view, R.id.translate_group);
                                    if (group != null) {
                                        return new TopBarTranslateBinding((ConstraintLayout) view, imageView, imageView2, textView, recyclerView, textView2, line, constraintLayout, group);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TopBarTranslateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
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
