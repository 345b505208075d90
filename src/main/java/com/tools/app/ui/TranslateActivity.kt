/*
 * Shows the text passed in the "text" extra next to its translation, fetched through baiduApi with
 * a JSON body of source language, target language and query. startTranslating runs once in
 * onCreate and again on each title bar language change, cancelling any request still running. The
 * language listener and copy buttons are bound only after a request completes.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.lifecycle.lifecycleScope
import app.binding.TranslateActivityBinding
import com.tools.app.base.BaseActivity
import com.tools.app.common.baiduApi
import com.tools.app.common.copyToClipboard
import com.tools.app.net.requestBaidu
import com.tools.app.net.toJsonRequestBody
import com.tools.app.ui.view.TranslateTitleBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TranslateActivity : BaseActivity() {

    private val binding: TranslateActivityBinding by lazy { TranslateActivityBinding.inflate(layoutInflater) }
    private var sourceText = ""
    private var translateJob: Job? = null

    private fun startTranslating() {
        showLoading()
        val srcLang = binding.topBar.srcLang
        val dstLang = binding.topBar.dstLang
        val query = sourceText
        translateJob?.cancel()  // a newer choice of languages replaces an answer still awaited
        translateJob = lifecycleScope.launch {
            val call = baiduApi.translate(
                mapOf("from" to srcLang, "to" to dstLang, "q" to query).toJsonRequestBody()
            )
            // A null result leaves the previous translation on screen, but loading is still
            // dismissed.
            val result = call.requestBaidu()
            if (result != null) {
                val builder = StringBuilder()
                // Each returned segment's dst goes on its own line, so the text ends with a
                // newline.
                result.transResult?.forEach {
                    builder.append(it.dst)
                    builder.append("\n")
                }
                binding.textTranslation.setText(builder.toString())
            }

            dismissLoading()

            // Rebound after each completed request, so a language change made before the first
            // response arrives is not heard.
            bindTitleBar()
            binding.copyTranslation.setOnClickListener {
                copyToClipboard(this@TranslateActivity, binding.textTranslation.text.toString())
            }
            binding.copyOriginal.setOnClickListener {
                copyToClipboard(this@TranslateActivity, binding.textOriginal.text.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra becomes the text "null", since toString is called on the nullable
        // result.
        sourceText = intent.getStringExtra("text").toString()
        binding.textOriginal.text = sourceText
        binding.textOriginal.movementMethod = ScrollingMovementMethod.getInstance()
        // Returning false lets the view go on handling the long press itself after being made
        // selectable.
        binding.textOriginal.setOnLongClickListener {
            binding.textOriginal.setTextIsSelectable(true)
            false
        }
        binding.textTranslation.movementMethod = ScrollingMovementMethod.getInstance()
        binding.textTranslation.setOnLongClickListener {
            binding.textTranslation.setTextIsSelectable(true)
            false
        }

        startTranslating()
    }

    private fun bindTitleBar() {
        binding.topBar.setLanguageChangedListener(object : TranslateTitleBar.LanguageChangeListener {
            override fun onLanguageChanged(src: String, dst: String) {
                startTranslating()
            }
        })

    }


    companion object {
        /**
         * Passes the text under the "text" key that onCreate reads.
         */
        fun start(context: Context, text: String) {
            val intent = Intent(context, TranslateActivity::class.java)
            intent.putExtra("text", text)
            context.startActivity(intent)
        }
    }
}
