/*
 * Recognizes QR codes in the first chosen image through the Baidu OCR SDK and shows each decoded
 * code as a text line in a list. showImages stores the images and starts the SDK call. The SDK
 * callback stores the raw JSON, calls bindListeners and reports to the listener. resultLines
 * builds lines from a saved document when hasDocument() is true, otherwise from that raw JSON, and
 * initViews loads them into the adapter. docType writes the adapter's lines back as a JSON array,
 * and recognize exports the list once createPreviewView has set binding.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.tools.app.common.jsonArrayToList
import com.tools.app.common.listToJSONArray
import com.tools.app.ui.adapter.GeneralResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OcrQRCodeModule(tag: String, context: Context) : OcrModule(tag, context) {

    var binding: OcrTextResultContentBinding? = null
        private set
    private var jsonResult: String? = null

    override fun showImages(image: ArrayList<String>) {
        this.imageList = image
        val params = OcrRequestParams().apply {
            // Only the first image is sent; orEmpty keeps an empty list from throwing here.
            imageFile = File(image.firstOrNull().orEmpty())
        }
        OCR.getInstance(context).recognizeQrcode(params, object : OnResultListener<OcrResponseResult> {
            override fun onResult(result: OcrResponseResult?) {
                Logger.e("onResult:${result?.jsonRes}")
                // The JSON is stored before the listener is notified, so resultLines can read it
                // from then on; success is reported even when result is null.
                setJsonResult(result?.jsonRes)
                bindListeners()
                listener?.onResult(true)
            }

            override fun onError(error: OCRError?) {
                Logger.e("onError:${error?.errorCode}")
                listener?.onResult(false)
            }
        })
    }

    override fun createPreviewView(): View {
        return OcrTextResultContentBinding.inflate(LayoutInflater.from(context), null, false)
            .apply {
                this@OcrQRCodeModule.binding = this
            }.root
    }

    override fun createListView(): View {
        return OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false).apply {
            contentBinding = this
        }.root
    }

    override fun createLoadingView(): View {
        val binding = this.createToggleBinding()
        this.headerBinding = binding
        return binding.root
    }

    val adapter = GeneralResultAdapter()

    /**
     * A saved document wins over the fresh scan: its content is parsed as a JSON array of strings,
     * and a parse error leaves the list empty.
     */
    override val resultLines: List<String> get() {
        val lines = mutableListOf<String>()
        if (hasDocument()) {
            try {
                lines.addAll(JSONArray(document?.content.toString()).jsonArrayToList())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            jsonResult?.let {
                val array = JSONObject(it).optJSONArray("codes_result")
                array?.let { arr ->
                    for (i in 0 until arr.length()) {
                        // Each codes_result entry becomes one line, e.g.
                        // {"type":"QR_CODE","text":["a","b"]} yields 类型:QR_CODE\n内容:a\nb, and a
                        // missing text array leaves 内容: with nothing after it.
                        val line =
                            StringBuilder().append("类型:${arr.optJSONObject(i)?.optString("type")}\n")
                                .append("内容:${arr.optJSONObject(i).optJSONArray("text")?.jsonArrayToList()?.joinToString("\n") ?: ""}").toString()
                        lines.add(line)
                    }
                }
            }
        }
        return lines
    }

    override fun recognize() {
        binding?.let {
            exportFile(it.recyclerView)
        }
    }

    override fun initViews() {
        with(adapter) {
            setContents(resultLines)
            // Requires context to be a LifecycleOwner, otherwise the cast throws; the adapter is
            // attached on the main thread, and only if createPreviewView has already set binding.
            val lifecycleOwner = (context as LifecycleOwner)
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                binding?.let {
                    it.recyclerView.layoutManager = LinearLayoutManager(context)
                    it.recyclerView.adapter = adapter
                }
            }
        }
    }

    override val docType: String get() {
        // Serializes the adapter's current lines into the JSON array form that the document branch
        // of resultLines parses back.
        return listToJSONArray(adapter.getContents()).toString()
    }

    fun setJsonResult(jsonRes: String?) {
        this.jsonResult = jsonRes
    }

}
