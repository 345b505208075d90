/*
 * Turns a millisecond count into four two-digit parts from splitMillis and writes them to four
 * text fields of the pay-method binding.
 */
package com.tools.app.ui

import app.binding.PayMethodBinding
import com.tools.app.common.padTwoDigits
import com.tools.app.common.splitMillis

internal class CouponCountdownDisplay(private val binding: PayMethodBinding) :
    (Long) -> Unit {
    override fun invoke(millis: Long) {
        // Shows the remaining time split into four parts
        val parts = millis.splitMillis()
        // Parts go in index order; splitMillis must yield at least four entries or indexing
        // throws.
        binding.priceText.text = parts[0].padTwoDigits()
        binding.hintText.text = parts[1].padTwoDigits()
        binding.memberText.text = parts[2].padTwoDigits()
        binding.subtitleText.text = parts[3].padTwoDigits()
    }
}
