/*
 * Recognizes text in the first selected image through the SDK's web image call and lists one row
 * per recognized word entry. The preview binding created by createPreviewView is what initViews
 * fills and recognize exports, so that view must exist first. The callback stores the result,
 * binds listeners and reports success, while an error only reports failure. Lines come from a
 * saved document's JSON array when one exists, otherwise from the stored result, and docType turns
 * the listed lines back into that JSON array text.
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
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.tools.app.common.jsonArrayToList
import com.tools.app.common.listToJsonArray
import com.tools.app.ui.adapter.GeneralResultAdapter
import com.tools.app.utils.Logger
import org.json.JSONArray
import org.json.JSONException
import java.io.File

class GeneralOcrModule(tag: String, context: Context) : OcrModule(tag, context) {
    /**
     * Set only by the success callback; ignored whenever hasDocument is true.
     */
    private var recognizedResult: GeneralResult? = null

    private val adapter = GeneralResultAdapter()
    private var binding: OcrTextResultContentBinding? = null

    override fun createLoadingView(): View {
        val headerBinding = createToggleBinding()
        this.headerBinding = headerBinding
        return headerBinding.root
    }

    override fun createPreviewView(): View {
        with(
            OcrTextResultContentBinding.inflate(
                LayoutInflater.from(context), null, false
            ).also { binding = it }
        ) {
            return root
        }
    }

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        val param = GeneralBasicParams().apply {
            // Just the first image path goes into the request; any others are kept in imageList
            // only.
            setImageFile(File(image.firstOrNull().orEmpty()))
        }
        OCR.getInstance(context).recognizeWebimage(param, object : OnResultListener<GeneralResult> {
            override fun onResult(result: GeneralResult?) {
                Logger.e("onResult:${result?.wordList}")
                // Saved before bindListeners and the success report, so anything they trigger can
                // build lines from it.
                setRecognizedResult(result)
                bindListeners()
                listener?.onResult(true)
            }

            override fun onError(error: OCRError?) {
                Logger.e("onError:${error?.errorCode}")
                listener?.onResult(false)
            }
        })
    }

    override fun createListView(): View {
        with(
            OcrTextResultFooterBinding.inflate(
                LayoutInflater.from(context), null, false
            ).also { contentBinding = it }
        ) {
            return root
        }
    }

    fun setRecognizedResult(result: GeneralResult?) {
        recognizedResult = result
    }

    override fun initViews() {
        // resultLines is read once here, so later changes to the result or document show only
        // after initViews runs again.
        adapter.setContents(resultLines)
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }
    }

    override val resultLines: List<String> get() {
        val results = mutableListOf<String>()
        // Document content takes priority; malformed JSON is printed and yields no lines rather
        // than falling back to the recognized result.
        if (hasDocument()) {
            try {
                results += JSONArray(document?.content.toString()).jsonArrayToList()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            recognizedResult?.run {
                // Each word entry adds its words as one row, so three entries give three rows in
                // the same order.
                wordList.forEach {
                    results += it.words
                }
            }
        }
        return results
    }

    /**
     * Built from what the adapter now holds, matching the array form read back in resultLines.
     */
    override val docType get() = adapter.getContents().listToJsonArray().toString()

    override fun recognize() {
        // No-op while binding is null.
        binding?.run { exportFile(recyclerView) }
    }
}
