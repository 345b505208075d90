/*
 * Binds one row of the vip_item_pay layout: a card view, name and price texts typed as
 * AppCompatTextView, a second price text, a line view under the name and a new-tag text. inflate
 * produces the row unattached, optionally adds it to the parent, and passes its root to bind. bind
 * resolves the six children in order and throws on the first absent one.
 */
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
    /**
     * Declared as AppCompatTextView, so the view inflated for id name must be that class or a
     * subclass; otherwise the assignment in bind throws ClassCastException, and the same holds for
     * price.
     */
    public final AppCompatTextView name;
    public final View nameLine;
    public final TextView newTag;
    public final AppCompatTextView price;
    public final TextView price2;
    private final ConstraintLayout rootView;

    private VipPayItemBinding(ConstraintLayout rootView, View card, AppCompatTextView name, View nameLine, TextView newTag, AppCompatTextView price, TextView price2) {
        this.rootView = rootView;
        this.card = card;
        this.name = name;
        this.nameLine = nameLine;
        this.newTag = newTag;
        this.price = price;
        this.price2 = price2;
    }

    /**
     * If card is missing, the chain stops at the first check with i still R.id.card, and the later
     * ids are never searched.
     */
    public static VipPayItemBinding bind(View view) {
        int i = R.id.card;
        View card = ViewBindings.findChildViewById(view, R.id.card);
        if (card != null) {
            i = R.id.name;
            AppCompatTextView name = ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                i = R.id.name_line;
                View nameLine = ViewBindings.findChildViewById(view, R.id.name_line);
                if (nameLine != null) {
                    i = R.id.new_tag;
                    TextView newTag = ViewBindings.findChildViewById(view, R.id.new_tag);
                    if (newTag != null) {
                        i = R.id.price;
                        AppCompatTextView price = ViewBindings.findChildViewById(view, R.id.price);
                        if (price != null) {
                            i = R.id.price2;
                            TextView price2 = ViewBindings.findChildViewById(view, R.id.price2);
                            if (price2 != null) {
                                return new VipPayItemBinding((ConstraintLayout) view, card, name, nameLine, newTag, price, price2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VipPayItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Unattached inflation keeps the returned view the row root; viewGroup must be non-null if
        // attachToParent is true.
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
