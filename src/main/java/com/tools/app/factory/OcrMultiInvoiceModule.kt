/*
 * Recognizes an invoice from the first chosen image and lists the result line by line. showImages
 * stores the paths and runs request in a coroutine, whose outcome goes to the listener. Lines come
 * either from a saved document, read as a JSON array of strings, or from each invoice's
 * describe(). docType writes the adapter's lines back as that same JSON array text, so a saved
 * result reads back in the same shape.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tools.app.common.DocumentFiles
import com.tools.app.common.encodeImageParam
import com.tools.app.common.getBaiduApi
import com.tools.app.common.jsonArrayToList
import com.tools.app.common.listToJSONArray
import com.tools.app.net.requestBaiduWords
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.ui.adapter.GeneralResultAdapter
import com.tools.app.utils.Logger
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers
import app.files.InvoiceInfo
import org.json.JSONArray
import org.json.JSONException

class OcrMultiInvoiceModule(tag: String, context: Context) : OcrModule(tag, context) {
    private val adapter = GeneralResultAdapter()
    private var binding: OcrTextResultContentBinding? = null
    private var results: List<InvoiceInfo>? = null
    /**
     * Sends only the first image, encoded as the form field image, to the invoice call. Returns
     * true when the reply has a word result, even an empty list, and false when there are no paths
     * or no result.
     */
    private suspend fun request(): Boolean {
        val files = imageList ?: return false
        // An empty path list throws here, and startRecognize then reports false.
        val file = files[0]
        val image = encodeImageParam(file)
        val imgData = "image=$image"
        Logger.e("filesize:" + DocumentFiles.helper.fileSize(File(files[0])))
        val call = getBaiduApi().invoice(imgData.toFormUrlEncodedBody())
        val info = call.requestBaiduWords()
        info?.run {
            wordsResult?.run {
                results = this
                return true
            }
        }
        return false
    }

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        startRecognize()
    }

    override fun createPreviewView(): View {
        binding = OcrTextResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        return binding!!.root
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
        val lines = arrayListOf<String>()
        if (hasDocument()) {
            try {
                // The content is expected to be the JSON array text that docType produces; bad
                // JSON leaves the list empty.
                val array = JSONArray(document?.content.toString())
                lines.addAll(array.jsonArrayToList())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            results?.run {
                for (invoice in this) {
                    lines.add(invoice.describe())
                }
            }
        }
        return lines
    }

    override fun recognize() {
        binding?.run {
            exportFile(recyclerView)
        }
    }

    override fun initViews() {
        adapter.setContents(resultLines)
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }
    }

    private fun startRecognize() {
        // A failed request reports false, as a finished one with nothing found does.
        ::request.startCoroutine(Continuation<Boolean>(Dispatchers.Main) { result ->
            if (result.isSuccess) {
                // Listeners are bound only after a request that did not throw.
                bindListeners()
                listener?.onResult(result.getOrDefault(false))
            } else {
                listener?.onResult(false)
            }
        })
    }

    /**
     * Reads back whatever the adapter shows, so a saved document round-trips through resultLines.
     */
    override val docType: String get() {
        val jsonArray = listToJSONArray(adapter.getContents())
        return jsonArray.toString()
    }
}
