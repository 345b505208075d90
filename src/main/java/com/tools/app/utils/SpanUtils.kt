/*
 * Builds styled text in a SpannableStringBuilder. append records where the new segment starts,
 * size and color span from that start to the current end, and build returns the live builder.
 */
package com.tools.app.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * 富文本拼接：append 开始新的一段，size/color 作用于最近 append 的一段，build 返回结果
 */
class SpanUtils {

    companion object {
        fun of(textView: TextView): SpanUtils = SpanUtils()
    }

    private val builder = SpannableStringBuilder()
    private var start = 0

    fun append(text: CharSequence): SpanUtils {
        // Example: after appending "ab" then "cd", start is 2, so a later color covers only "cd".
        start = builder.length
        builder.append(text)
        return this
    }

    fun size(size: Int, isDp: Boolean): SpanUtils {
        builder.setSpan(AbsoluteSizeSpan(size, isDp), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun color(color: Int): SpanUtils {
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): SpannableStringBuilder = builder
}
