package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class VipPayItemBinding implements ViewBinding {
    public final View card;
    public final AppCompatTextView name;
    public final View nameLine;
    public final TextView newTag;
    public final AppCompatTextView price;
    public final TextView price2;
    private final ConstraintLayout rootView;

    private VipPayItemBinding(ConstraintLayout constraintLayout, View view, AppCompatTextView appCompatTextView, View view2, TextView textView, AppCompatTextView appCompatTextView2, TextView textView2) {
        this.rootView = constraintLayout;
        this.card = view;
        this.name = appCompatTextView;
        this.nameLine = view2;
        this.newTag = textView;
        this.price = appCompatTextView2;
        this.price2 = textView2;
    }

    public static VipPayItemBinding bind(View view) {
        int i = R.id.card;
        View card = ViewBindings.findChildViewById(view, R.id.card);
        if (card != null) {
            i = R.id.name;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.name);
            if (appCompatTextView != null) {
                i = R.id.name_line;
                View nameLine = ViewBindings.findChildViewById(view, R.id.name_line);
                if (nameLine != null) {
                    i = R.id.new_tag;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.new_tag);
                    if (textView != null) {
                        i = R.id.price;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.price);
                        if (appCompatTextView2 != null) {
                            i = R.id.price2;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.price2);
                            if (textView2 != null) {
                                return new VipPayItemBinding((ConstraintLayout) view, card, appCompatTextView, nameLine, textView, appCompatTextView2, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VipPayItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.vip_item_pay, viewGroup, false);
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
