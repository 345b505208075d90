/*
 * Shows an OCR result as one block of text in resultText and runs no recognition of its own.
 * showImages stores the images and tells the listener at once that it succeeded. The view
 * factories inflate the result layouts and keep the footer and toggle bindings in contentBinding
 * and headerBinding.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding

class PlainTextModule(tag: String, context: Context) : OcrModule(tag, context) {
    /**
     * This stays empty until a caller sets it, and docType and resultLines both read it directly.
     */
    var resultText = ""

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        bindListeners()
        // Success is reported right away because recognize does nothing here, and a null listener
        // gets no callback.
        listener?.onResult(true)
    }

    override fun createPreviewView(): View {
        val binding = OcrTextResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun createListView(): View {
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        contentBinding = binding
        return binding.root
    }

    override fun createLoadingView(): View {
        val binding = createToggleBinding()
        headerBinding = binding
        return binding.root
    }

    override fun initViews() {}

    override fun recognize() {}

    override val docType: String get() {
        return resultText
    }

    /**
     * The list always has one element, even when resultText is empty.
     */
    override val resultLines: List<String> get() {
        return listOf(resultText)
    }
}
