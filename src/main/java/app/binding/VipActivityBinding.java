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
    public final ConstraintLayout agreeLayer;
    public final TextView alipay;
    public final ImageView back;
    public final Barrier barrier;
    public final ConstraintLayout bottom;
    public final CheckBox checkbox;
    public final TextView checkboxText;
    public final RecyclerView commentsRecyclerView;
    public final TextView findAccount;
    public final View indicator0;
    public final View indicator1;
    public final View indicator2;
    public final View indicator3;
    public final View line;
    public final TextView payBtn;
    public final TextView payBtnBadge;
    public final TextView payBtnTip;
    public final Barrier payTypeBarrier;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final ViewStub style2Stub;
    public final ViewPager2 viewpager;
    public final TextView vipPrivilege;
    public final TextView vipPrivilege1;
    public final TextView vipPrivilege2;
    public final TextView vipPrivilege3;
    public final TextView vipPrivilege4;
    public final TextView wechat;

    private VipActivityBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, ImageView imageView, Barrier barrier, ConstraintLayout constraintLayout3, CheckBox checkBox, TextView textView2, RecyclerView recyclerView, TextView textView3, View view, View view2, View view3, View view4, View view5, TextView textView4, TextView textView5, TextView textView6, Barrier barrier2, RecyclerView recyclerView2, ViewStub viewStub, ViewPager2 viewPager2, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        this.rootView = constraintLayout;
        this.agreeLayer = constraintLayout2;
        this.alipay = textView;
        this.back = imageView;
        this.barrier = barrier;
        this.bottom = constraintLayout3;
        this.checkbox = checkBox;
        this.checkboxText = textView2;
        this.commentsRecyclerView = recyclerView;
        this.findAccount = textView3;
        this.indicator0 = view;
        this.indicator1 = view2;
        this.indicator2 = view3;
        this.indicator3 = view4;
        this.line = view5;
        this.payBtn = textView4;
        this.payBtnBadge = textView5;
        this.payBtnTip = textView6;
        this.payTypeBarrier = barrier2;
        this.recyclerView = recyclerView2;
        this.style2Stub = viewStub;
        this.viewpager = viewPager2;
        this.vipPrivilege = textView7;
        this.vipPrivilege1 = textView8;
        this.vipPrivilege2 = textView9;
        this.vipPrivilege3 = textView10;
        this.vipPrivilege4 = textView11;
        this.wechat = textView12;
    }

    public static VipActivityBinding bind(View view) {
        int i = R.id.agree_layer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.agree_layer);
        if (constraintLayout != null) {
            i = R.id.alipay;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.alipay);
            if (textView != null) {
                i = R.id.back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
                if (imageView != null) {
                    i = R.id.barrier;
                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);
                    if (barrier != null) {
                        i = R.id.bottom;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom);
                        if (constraintLayout2 != null) {
                            i = R.id.checkbox;
                            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
                            if (checkBox != null) {
                                i = R.id.checkbox_text;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.checkbox_text);
                                if (textView2 != null) {
                                    i = R.id.comments_recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.comments_recycler_view);
                                    if (recyclerView != null) {
                                        i = R.id.find_account;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.find_account);
                                        if (textView3 != null) {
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
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.pay_btn);
                                                                if (textView4 != null) {
                                                                    i = R.id.pay_btn_badge;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.pay_btn_badge);
                                                                    if (textView5 != null) {
                                                                        i = R.id.pay_btn_tip;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.pay_btn_tip);
                                                                        if (textView6 != null) {
                                                                            i = R.id.pay_type_barrier;
                                                                            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, R.id.pay_type_barrier);
                                                                            if (barrier2 != null) {
                                                                                i = R.id.recycler_view;
                                                                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                                                                if (recyclerView2 != null) {
                                                                                    i = R.id.style2_stub;
                                                                                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, R.id.style2_stub);
                                                                                    if (viewStub != null) {
                                                                                        i = R.id.viewpager;
                                                                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewpager);
                                                                                        if (viewPager2 != null) {
                                                                                            i = R.id.vip_privilege;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.vip_privilege);
                                                                                            if (textView7 != null) {
                                                                                                i = R.id.vip_privilege1;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.vip_privilege1);
                                                                                                if (textView8 != null) {
                                                                                                    i = R.id.vip_privilege2;
                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.vip_privilege2);
                                                                                                    if (textView9 != null) {
                                                                                                        i = R.id.vip_privilege3;
                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.vip_privilege3);
                                                                                                        if (textView10 != null) {
                                                                                                            i = R.id.vip_privilege4;
                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.vip_privilege4);
                                                                                                            if (textView11 != null) {
                                                                                                                i = R.id.wechat;
                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.wechat);
                                                                                                                if (textView12 != null) {
                                                                                                                    return new VipActivityBinding((ConstraintLayout) view, constraintLayout, textView, imageView, barrier, constraintLayout2, checkBox, textView2, recyclerView, textView3, indicator0, indicator1, indicator2, indicator3, line, textView4, textView5, textView6, barrier2, recyclerView2, viewStub, viewPager2, textView7, textView8, textView9, textView10, textView11, textView12);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VipActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VipActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_vip, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
