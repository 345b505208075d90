package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hnmg.scanner.go.R;

public final class ImageRecogDishResultBinding implements ViewBinding {
    public final TextView calorie;
    public final TextView desc;
    public final TextView name;
    private final ConstraintLayout rootView;
    public final TextView value;

    private ImageRecogDishResultBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.calorie = textView;
        this.desc = textView2;
        this.name = textView3;
        this.value = textView4;
    }

    public static ImageRecogDishResultBinding bind(View view) {
        int i = R.id.calorie;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.calorie);
        if (textView != null) {
            i = R.id.desc;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
            if (textView2 != null) {
                i = R.id.name;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                if (textView3 != null) {
                    i = R.id.value;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.value);
                    if (textView4 != null) {
                        return new ImageRecogDishResultBinding((ConstraintLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageRecogDishResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_image_recog_dish_result, viewGroup, false);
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
