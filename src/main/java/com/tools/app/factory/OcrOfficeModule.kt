/*
 * Recognizes general text on each chosen image in turn and shows it as one editable, scrollable
 * block. request sends every image to the text call, collects the returned lines and reports
 * progress, and startRecognize runs it in a coroutine and passes the outcome on. joinLines builds
 * the text from a saved document or the collected lines, and initViews puts it in the edit field.
 * docType and resultLines read the field back, so edits made there are what gets saved or
 * exported.
 */
package com.tools.app.factory

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.tools.app.common.DocumentFiles
import com.tools.app.common.encodeImageParam
import com.tools.app.common.getBaiduApi
import com.tools.app.net.requestBaiduWords
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.utils.Logger
import app.binding.OcrOfficeResultContentBinding
import app.binding.OcrTextResultFooterBinding
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers
import app.files.TextLine

class OcrOfficeModule(tag: String, context: Context) : OcrModule(tag, context) {
    private var binding: OcrOfficeResultContentBinding? = null
    private var currentIndex = 0
    private var baseIndex = 0
    private val results = arrayListOf<TextLine>()
    private suspend fun request(): Boolean {
        val files = imageList ?: return false
        // Clearing first keeps lines from an earlier run out of this one.
        results.clear()
        for (i in files.indices) {
            currentIndex = i
            // Progress is reported before each image: with 3 images it reports 0, 1/3 and 2/3.
            val process = (currentIndex * 1f) / files.size
            listener?.onProgress(currentIndex, files.size, process)
            val file = files[i]
            val imageStr = encodeImageParam(file)
            val params = "detect_direction=true&&image=$imageStr"
            Logger.e("fileSize:" + DocumentFiles.helper.fileSize(File(files[i])))
            val call = getBaiduApi().text(params.toFormUrlEncodedBody())
            val result = call.requestBaiduWords()
            val array = result?.wordsResult
            // A page with no result is skipped without a progress step, so the count can stop
            // short of files.size; the loop still goes on to the next image.
            if (array != null) {
                results.addAll(array)
                val process = ((i + 1) * 1f) / files.size
                listener?.onProgress(i + 1, files.size, process)
            }
        }
        // baseIndex stays 0 in this class, so the index returns to the first image.
        currentIndex = baseIndex
        // True if any page gave at least one line.
        return results.isNotEmpty()
    }

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        startRecognize()
    }

    override fun createPreviewView(): View {
        val textBinding = OcrOfficeResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        binding = textBinding
        textBinding.edittext.movementMethod = ScrollingMovementMethod.getInstance()
        textBinding.edittext.setOnLongClickListener { view ->
            selectTextOnLongPress(textBinding, view)
        }
        return textBinding.root
    }

    override fun createListView(): View {
        val footerBinding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        contentBinding = footerBinding
        return footerBinding.root
    }

    override fun createLoadingView(): View {
        val headerBinding = createToggleBinding()
        this.headerBinding = headerBinding
        return headerBinding.root
    }

    override val resultLines: List<String> get() {
        return listOf(docType)
    }

    /**
     * Falls back to joinLines only when no preview view has been created.
     */
    override val docType: String get() {
        return binding?.edittext?.text?.toString() ?: joinLines()
    }

    override fun recognize() {
        binding?.run {
            exportFile(edittext)
        }
    }

    /**
     * Each line with words becomes two tabs, the words and a newline; lines whose words are null
     * are dropped.
     */
    override fun joinLines(): String {
        if (hasDocument()) {
            return document?.content.toString()
        }
        return buildString {
            for (item in results) {
                if (item.words != null) {
                    append("\t\t")
                    append(item.words)
                    append("\n")
                }
            }
        }
    }

    override fun initViews() {
        binding?.run {
            edittext.setText(joinLines())
        }
    }

    private fun startRecognize() {
        // A failed request reports false, as a finished one with nothing found does.
        ::request.startCoroutine(Continuation<Boolean>(Dispatchers.Main) { result ->
            if (result.isSuccess) {
                bindListeners()
                listener?.onResult(result.getOrDefault(false))
            } else {
                listener?.onResult(false)
            }
        })
    }

    /**
     * Makes the text selectable on the first long press. Returning false leaves the press
     * unconsumed, so the field's own long-click handling still runs.
     */
    private fun selectTextOnLongPress(textBinding: OcrOfficeResultContentBinding, view: View): Boolean {
        textBinding.edittext.setTextIsSelectable(true)
        return false
    }
}
