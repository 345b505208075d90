package com.tools.app.ui

internal object VipActivityInitCouponStyleClosure1x5 :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The value is ignored.
    }
}
