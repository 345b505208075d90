/*
 * Provides a title bar with source and target language pickers that share one RecyclerView
 * dropdown. At construction it reads the isDark attribute, applies dark styling when it is set,
 * shows "auto" → "zh" and wires the click handlers. Each label click toggles the dropdown and
 * loads it with that side's language list and selection listener. Picking a language, or pressing
 * exchange, updates srcLang or dstLang and the labels, then reports both codes to the registered
 * LanguageChangeListener.
 */
package com.tools.app.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TopBarTranslateBinding
import com.hnmg.scanner.go.R
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.clipRoundRectDp
import com.tools.app.common.getLanguageName
import com.tools.app.ui.adapter.LanguageAdapter

@Keep
class TranslateTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the layout a child of this ConstraintLayout. This
     * property is declared before the init block, so it exists by the time init runs.
     */
    private val binding: TopBarTranslateBinding =
        TopBarTranslateBinding.inflate(LayoutInflater.from(context), this, true)

    private val langAdapter = LanguageAdapter()
    var isDark = false
    var srcLang = "auto"
    var dstLang = "zh"

    interface LanguageChangeListener {
        fun onLanguageChanged(from: String, to: String)
    }

    var mCallback: LanguageChangeListener? = null

    init {
        // isDark is read here before setTopBarListener passes it to the adapter, so dark mode must
        // be known at inflation time and cannot be switched later.
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        binding.langRecyclerview.clipRoundRectDp(9f)
        binding.langRecyclerview.visibility = View.GONE

        val array = context.obtainStyledAttributes(attrs, com.tools.app.R.styleable.TranslateTitleBar, defStyleAttr, 0)
        isDark = array.getBoolean(com.tools.app.R.styleable.TranslateTitleBar_isDark, false)
        array.recycle()

        if (isDark) {
            binding.topBar.setBackgroundColor(Color.BLACK)
            binding.back.visibility = View.GONE
            binding.langFrom.setTextColor(Color.WHITE)
            binding.langTo.setTextColor(Color.WHITE)
            binding.langFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_choose_language_dark, 0)
            binding.langTo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_choose_language_dark, 0)
            binding.exchange.setImageResource(R.drawable.ic_translate_change_dark)
            binding.langFrom.setBackgroundResource(R.drawable.bg_translate_lang_dark)
            binding.langTo.setBackgroundResource(R.drawable.bg_translate_lang_dark)
            binding.langRecyclerview.setBackgroundResource(R.drawable.bg_lang_recyclerview_dark)
            binding.line.visibility = View.GONE
        }

        // These calls only set the defaults and labels. They do not notify mCallback.
        setSrcLanguage("auto")
        setDstLanguage("zh")
        setTopBarListener()
    }

    private fun setTopBarListener() {
        binding.back.setOnClickListener { (context as? Activity)?.onBackPressed() }
        binding.langRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.langRecyclerview.adapter = langAdapter
        langAdapter.setDarkMode(isDark)
        binding.langFrom.setOnClickListener {
            // A click on either label closes an open dropdown, even one opened from the other
            // label. A second click is needed to reopen it.
            if (binding.langRecyclerview.visibility == View.VISIBLE) binding.langRecyclerview.visibility = View.GONE
            else {
                langAdapter.setLanguages(OcrHomeConfig.languageCodes)
                // The listener is replaced on every open, so the shared adapter sends a selection
                // to the side that opened it.
                langAdapter.setListener(object : LanguageAdapter.OnLanguageSelectedListener {
                    override fun onLanguageSelected(lang: String) {
                        binding.langRecyclerview.visibility = View.GONE
                        setSrcLanguage(lang)
                        mCallback?.onLanguageChanged(srcLang, dstLang)
                    }
                })
                // The list and listener change on each open, so the whole list is refreshed.
                langAdapter.notifyDataSetChanged()
                binding.langRecyclerview.visibility = View.VISIBLE
            }
        }
        binding.langTo.setOnClickListener {
            if (binding.langRecyclerview.visibility == View.VISIBLE) binding.langRecyclerview.visibility = View.GONE
            else {
                // The first entry ("auto") is not offered as a target language
                langAdapter.setLanguages(OcrHomeConfig.languageCodes.subList(1, OcrHomeConfig.languageCodes.size))
                langAdapter.setListener(object : LanguageAdapter.OnLanguageSelectedListener {
                    override fun onLanguageSelected(lang: String) {
                        binding.langRecyclerview.visibility = View.GONE
                        setDstLanguage(lang)
                        mCallback?.onLanguageChanged(srcLang, dstLang)
                    }
                })
                langAdapter.notifyDataSetChanged()
                binding.langRecyclerview.visibility = View.VISIBLE
            }
        }
        binding.exchange.setOnClickListener {
            val temp = srcLang
            srcLang = dstLang
            // "auto" is never allowed as a target, so swapping from auto falls back to "zh". For
            // example, src "auto" and dst "en" become src "en" and dst "zh".
            dstLang = if ("auto" == temp) "zh" else temp
            binding.langFrom.text = getLanguageName(srcLang)
            binding.langTo.text = getLanguageName(dstLang)
            mCallback?.onLanguageChanged(srcLang, dstLang)
        }
    }

    fun enableTranslate(isEnable: Boolean) {
        if (isEnable) binding.translateGroup.visibility = View.VISIBLE
        else {
            // Hiding the group also closes any open dropdown so it does not stay visible without
            // its labels.
            binding.translateGroup.visibility = View.GONE
            binding.langRecyclerview.visibility = View.GONE
        }
    }

    fun setDstLanguage(language: String) {
        // setDstLanguage("auto") stores "zh". setSrcLanguage accepts any code, including "auto".
        dstLang = if ("auto" == language) "zh" else language
        binding.langTo.text = getLanguageName(dstLang)
    }

    fun setSrcLanguage(language: String) {
        srcLang = language
        binding.langFrom.text = getLanguageName(srcLang)
    }

    /**
     * Passing null stops change notifications. Only one listener is held at a time.
     */
    fun setLanguageChangedListener(callback: LanguageChangeListener?) {
        mCallback = callback
    }
}
