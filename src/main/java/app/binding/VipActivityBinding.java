/*
 * Binds the views of the activity_vip layout to typed fields: a back icon, a ViewPager2 with four
 * indicator views, privilege texts, two RecyclerViews, two payment-method texts, a pay button with
 * badge and tip texts, a checkbox row inside agree_layer, two Barriers and a ViewStub. inflate
 * creates the layout unattached, adds it to a parent when asked, and passes the root to bind. bind
 * resolves all 27 children one after another in a single nested chain. It throws a
 * NullPointerException naming the first absent id, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hnmg.scanner.go.R;

public final class VipActivityBinding implements ViewBinding {
    /**
     * A nested ConstraintLayout with id agree_layer, separate from the root returned by getRoot.
     */
    public final ConstraintLayout agreeLayer;
    public final TextView alipay;
    public final ImageView back;
    /**
     * Barrier is a ConstraintLayout helper that positions views from the edge of a set of
     * referenced views; it is still a child View and is found by id like the rest.
     */
    public final Barrier barrier;
    public final ConstraintLayout bottom;
    public final CheckBox checkbox;
    public final TextView checkboxText;
    public final RecyclerView commentsRecyclerView;
    public final TextView findAccount;
    /**
     * The four indicators are plain Views bound to ids indicator0 through indicator3 as separate
     * fields, not an array, so changing their count needs a field, a constructor parameter and a
     * lookup each.
     */
    public final View indicator0;
    public final View indicator1;
    public final View indicator2;
    public final View indicator3;
    public final View line;
    public final TextView payBtn;
    public final TextView payBtnBadge;
    public final TextView payBtnTip;
    /**
     * A second Barrier, bound to id pay_type_barrier and located in the same way as barrier.
     */
    public final Barrier payTypeBarrier;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    /**
     * After ViewStub.inflate the stub is removed from its parent and replaced, so this reference
     * then points to a detached stub, and the views it creates are not fields of this binding.
     */
    public final ViewStub style2Stub;
    public final ViewPager2 viewpager;
    public final TextView vipPrivilege;
    public final TextView vipPrivilege1;
    public final TextView vipPrivilege2;
    public final TextView vipPrivilege3;
    public final TextView vipPrivilege4;
    public final TextView wechat;

    /**
     * Stores the root and the 27 children; every argument is positional and several share a type,
     * so swapping two TextView arguments here or in bind would still compile and bind the wrong
     * views.
     */
    private VipActivityBinding(ConstraintLayout rootView, ConstraintLayout agreeLayer, TextView alipay, ImageView back, Barrier barrier, ConstraintLayout bottom, CheckBox checkbox, TextView checkboxText, RecyclerView commentsRecyclerView, TextView findAccount, View indicator0, View indicator1, View indicator2, View indicator3, View line, TextView payBtn, TextView payBtnBadge, TextView payBtnTip, Barrier payTypeBarrier, RecyclerView recyclerView, ViewStub style2Stub, ViewPager2 viewpager, TextView vipPrivilege, TextView vipPrivilege1, TextView vipPrivilege2, TextView vipPrivilege3, TextView vipPrivilege4, TextView wechat) {
        this.rootView = rootView;
        this.agreeLayer = agreeLayer;
        this.alipay = alipay;
        this.back = back;
        this.barrier = barrier;
        this.bottom = bottom;
        this.checkbox = checkbox;
        this.checkboxText = checkboxText;
        this.commentsRecyclerView = commentsRecyclerView;
        this.findAccount = findAccount;
        this.indicator0 = indicator0;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.line = line;
        this.payBtn = payBtn;
        this.payBtnBadge = payBtnBadge;
        this.payBtnTip = payBtnTip;
        this.payTypeBarrier = payTypeBarrier;
        this.recyclerView = recyclerView;
        this.style2Stub = style2Stub;
        this.viewpager = viewpager;
        this.vipPrivilege = vipPrivilege;
        this.vipPrivilege1 = vipPrivilege1;
        this.vipPrivilege2 = vipPrivilege2;
        this.vipPrivilege3 = vipPrivilege3;
        this.vipPrivilege4 = vipPrivilege4;
        this.wechat = wechat;
    }

    /**
     * Precondition: view is the inflated activity_vip root. Each level of nesting guards one
     * lookup, and the chain falls through to the throw as soon as one returns null.
     */
    public static VipActivityBinding bind(View view) {
        // i is assigned before every lookup, so at the throw it always equals the id whose lookup
        // failed.
        int i = R.id.agree_layer;
        ConstraintLayout agreeLayer = ViewBindings.findChildViewById(view, R.id.agree_layer);
        if (agreeLayer != null) {
            i = R.id.alipay;
            TextView alipay = ViewBindings.findChildViewById(view, R.id.alipay);
            if (alipay != null) {
                i = R.id.back;
                ImageView back = ViewBindings.findChildViewById(view, R.id.back);
                if (back != null) {
                    i = R.id.barrier;
                    Barrier barrier = ViewBindings.findChildViewById(view, R.id.barrier);
                    if (barrier != null) {
                        i = R.id.bottom;
                        ConstraintLayout bottom = ViewBindings.findChildViewById(view, R.id.bottom);
                        if (bottom != null) {
                            i = R.id.checkbox;
                            CheckBox checkbox = ViewBindings.findChildViewById(view, R.id.checkbox);
                            if (checkbox != null) {
                                i = R.id.checkbox_text;
                                TextView checkboxText = ViewBindings.findChildViewById(view, R.id.checkbox_text);
                                if (checkboxText != null) {
                                    i = R.id.comments_recycler_view;
                                    RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(view, R.id.comments_recycler_view);
                                    if (commentsRecyclerView != null) {
                                        i = R.id.find_account;
                                        TextView findAccount = ViewBindings.findChildViewById(view, R.id.find_account);
                                        if (findAccount != null) {
                                            i = R.id.indicator0;
                                            View indicator0 = ViewBindings.findChildViewById(view, R.id.indicator0);
                                            if (indicator0 != null) {
                                                i = R.id.indicator1;
                                                View indicator1 = ViewBindings.findChildViewById(view, R.id.indicator1);
                                                if (indicator1 != null) {
                                                    i = R.id.indicator2;
                                                    View indicator2 = ViewBindings.findChildViewById(view, R.id.indicator2);
                                                    if (indicator2 != null) {
                                                        i = R.id.indicator3;
                                                        View indicator3 = ViewBindings.findChildViewById(view, R.id.indicator3);
                                                        if (indicator3 != null) {
                                                            i = R.id.line;
                                                            View line = ViewBindings.findChildViewById(view, R.id.line);
                                                            if (line != null) {
                                                                i = R.id.pay_btn;
                                                                TextView payBtn = ViewBindings.findChildViewById(view, R.id.pay_btn);
                                                                if (payBtn != null) {
                                                                    i = R.id.pay_btn_badge;
                                                                    TextView payBtnBadge = ViewBindings.findChildViewById(view, R.id.pay_btn_badge);
                                                                    if (payBtnBadge != null) {
                                                                        i = R.id.pay_btn_tip;
                                                                        TextView payBtnTip = ViewBindings.findChildViewById(view, R.id.pay_btn_tip);
                                                                        if (payBtnTip != null) {
                                                                            i = R.id.pay_type_barrier;
                                                                            Barrier payTypeBarrier = ViewBindings.findChildViewById(view, R.id.pay_type_barrier);
                                                                            if (payTypeBarrier != null) {
                                                                                i = R.id.recycler_view;
                                                                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                                                                                if (recyclerView != null) {
                                                                                    i = R.id.style2_stub;
                                                                                    // This lookup needs the stub still in the tree,
                                                                                    // since ViewStub.inflate removes the stub from its
                                                                                    // parent.
                                                                                    ViewStub style2Stub = ViewBindings.findChildViewById(view, R.id.style2_stub);
                                                                                    if (style2Stub != null) {
                                                                                        i = R.id.viewpager;
                                                                                        ViewPager2 viewpager = ViewBindings.findChildViewById(view, R.id.viewpager);
                                                                                        if (viewpager != null) {
                                                                                            i = R.id.vip_privilege;
                                                                                            TextView vipPrivilege = ViewBindings.findChildViewById(view, R.id.vip_privilege);
                                                                                            if (vipPrivilege != null) {
                                                                                                i = R.id.vip_privilege1;
                                                                                                TextView vipPrivilege1 = ViewBindings.findChildViewById(view, R.id.vip_privilege1);
                                                                                                if (vipPrivilege1 != null) {
                                                                                                    i = R.id.vip_privilege2;
                                                                                                    TextView vipPrivilege2 = ViewBindings.findChildViewById(view, R.id.vip_privilege2);
                                                                                                    if (vipPrivilege2 != null) {
                                                                                                        i = R.id.vip_privilege3;
                                                                                                        TextView vipPrivilege3 = ViewBindings.findChildViewById(view, R.id.vip_privilege3);
                                                                                                        if (vipPrivilege3 != null) {
                                                                                                            i = R.id.vip_privilege4;
                                                                                                            TextView vipPrivilege4 = ViewBindings.findChildViewById(view, R.id.vip_privilege4);
                                                                                                            if (vipPrivilege4 != null) {
                                                                                                                i = R.id.wechat;
                                                                                                                TextView wechat = ViewBindings.findChildViewById(view, R.id.wechat);
                                                                                                                if (wechat != null) {
                                                                                                                    // The argument order must match the private
                                                                                                                    // constructor, and the root is cast to
                                                                                                                    // ConstraintLayout only here, after all 27 lookups
                                                                                                                    // have succeeded.
                                                                                                                    return new VipActivityBinding((ConstraintLayout) view, agreeLayer, alipay, back, barrier, bottom, checkbox, checkboxText, commentsRecyclerView, findAccount, indicator0, indicator1, indicator2, indicator3, line, payBtn, payBtnBadge, payBtnTip, payTypeBarrier, recyclerView, style2Stub, viewpager, vipPrivilege, vipPrivilege1, vipPrivilege2, vipPrivilege3, vipPrivilege4, wechat);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If every view through pay_btn_tip exists but pay_type_barrier does not, i was last set
        // to R.id.pay_type_barrier and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VipActivityBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root gets no parent layout parameters and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VipActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated unattached; returning the layout root instead of viewGroup is what lets
        // bind cast it to ConstraintLayout.
        View inflate = layoutInflater.inflate(R.layout.activity_vip, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null here; a null parent with attachToParent true throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
