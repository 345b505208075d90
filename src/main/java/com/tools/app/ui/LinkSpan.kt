/*
 * Styles clickable text as black underlined links and, on tap, hands the stored url to the
 * configured pay navigator.
 */
package com.tools.app.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.tools.pay.PaySdk

class LinkSpan(private val url: String) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.BLACK;
        ds.isUnderlineText = true
        ds.linkColor = Color.BLACK
        ds.bgColor = Color.TRANSPARENT
    }

    override fun onClick(widget: View) {
        // Tapping does nothing when no navigator is set.
        PaySdk.payConfig.navigator?.invoke(url)
    }
}
