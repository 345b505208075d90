/*
 * Sends the first image to Baidu OCR number recognition, stores the returned JSON and then reports
 * success or failure to the listener. resultLines builds its lines either from a saved document's
 * JSON array or from the "words" fields of the live response. initViews feeds those lines to the
 * adapter behind the preview RecyclerView, and docType turns the adapter's contents back into a
 * JSON array string. createPreviewView must run before initViews or recognize, or they have no
 * view to act on.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.tools.app.common.jsonArrayToList
import com.tools.app.common.listToJsonArray
import com.tools.app.ui.adapter.GeneralResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NumberOcrModule(tag: String, context: Context) : OcrModule(tag, context) {
    private var binding: OcrTextResultContentBinding? = null
    private val adapter = GeneralResultAdapter()
    private var resultJson: String? = null
    override fun showImages(image: ArrayList<String>) {
        imageList = image
        val param = OcrRequestParams()
        // Only the first image path is recognized; any further entries in the list are ignored.
        param.imageFile = File(image.firstOrNull().orEmpty())
        OCR.getInstance(context).recognizeNumbers(param, object : OnResultListener<OcrResponseResult> {
            override fun onResult(result: OcrResponseResult?) {
                Logger.e("onResult:${result?.jsonRes}")
                // The response is stored before bindListeners and the success callback, so any
                // later read of resultLines sees this response.
                setResultJson(result?.jsonRes)
                bindListeners()
                listener?.onResult(true)
            }

            override fun onError(error: OCRError?) {
                Logger.e("onError:${error?.errorCode}")
                // On failure resultJson keeps whatever value it held before.
                listener?.onResult(false)
            }
        })
    }

    override fun createPreviewView(): View {
        binding = OcrTextResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        return binding!!.root
    }

    override fun createListView(): View {
        val contentBinding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        this.contentBinding = contentBinding
        return contentBinding.root
    }

    override fun createLoadingView(): View {
        val headerBinding = createToggleBinding()
        this.headerBinding = headerBinding
        return headerBinding.root
    }

    override val resultLines: List<String> get() {
        val lines = mutableListOf<String>()
        // A saved document takes precedence over the live result, and its content is parsed as a
        // JSON array of strings; a parse failure leaves the list empty.
        if (hasDocument()) {
            try {
                val json = JSONArray(document?.content.toString())
                lines.addAll(json.jsonArrayToList())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (resultJson != null) {//即时识别
            val result = JSONObject(resultJson!!)
            val wordsResult = result.optJSONArray("words_result")
            if (wordsResult != null) {
                for (i in 0 until wordsResult.length()) {
                    // An entry that is not an object gives the text "null", e.g. [{"words":"12"},
                    // 5] yields "12" and "null".
                    lines.add("${wordsResult.optJSONObject(i)?.optString("words")}")
                }
            }
        }
        return lines
    }

    override fun recognize() {
        // Does nothing until createPreviewView has set binding.
        binding?.let { exportFile(it.recyclerView) }
    }

    /**
     * 初始化RecyclerView
     */
    override fun initViews() {
        // resultLines is recomputed on every access, so the adapter receives a freshly parsed
        // list.
        adapter.setContents(resultLines)
        binding?.also {
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.adapter = adapter
        }
    }

    override val docType: String get() {
        // Serializes what the adapter currently holds rather than the stored raw response.
        return adapter.getContents().listToJsonArray().toString()
    }

    fun setResultJson(json: String?) {
        this.resultJson = json
    }
}
