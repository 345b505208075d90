/*
 * Reads a vehicle license from the first image through the OCR SDK and shows its fields in an
 * editable list. showImages stores the raw JSON response in resultJson before it binds listeners
 * and notifies the listener. initViews then builds an ordered map of field labels to values and
 * hands it to the adapter. The map comes from a saved document's JSON array when one exists, and
 * from resultJson otherwise. docType and resultLines read from the adapter, so any user edits are
 * what get saved.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.jsonArrayToMap
import com.tools.app.common.linkedMapToJSONArray
import com.tools.app.ui.adapter.OcrResultAdapter
import com.tools.app.utils.Logger
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding
import java.io.File
import org.apache.commons.collections4.map.LinkedMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VehicleLicenseModule(tag: String, context: Context) : OcrModule(tag, context) {
    private var binding: OcrTextResultContentBinding? = null
    private val adapter = OcrResultAdapter()

    /**
     * Empty until a response arrives. buildResultMap parses it only when no document exists.
     */
    var resultJson = ""

    private fun buildResultMap(): LinkedMap<String, String> {
        val map = LinkedMap<String, String>()
        if (hasDocument()) {
            try {
                // A parse failure is logged and falls through, so the method returns an empty map.
                return jsonArrayToMap(JSONArray(document?.content.toString()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            val words = JSONObject(resultJson ?: return map).optJSONObject("words_result")
            // Every configured label gets an entry in the configured order, taken from
            // words_result.label.words, or an empty string when that field is missing.
            for (key in OcrHomeConfig.getVehicleFieldLabels()) {
                map.put(key, words?.optJSONObject(key)?.optString("words") ?: "")
            }
        }
        return map
    }

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        // Only the first image is sent, and an empty list yields a File with an empty path.
        val params = OcrRequestParams().apply { setImageFile(File(image.firstOrNull().orEmpty())) }
        OCR.getInstance(context).recognizeVehicleLicense(params, object : OnResultListener<OcrResponseResult> {
            override fun onResult(result: OcrResponseResult?) {
                Logger.e("onResult:${result?.jsonRes}")
                // Stored before the listener call so that initViews, triggered afterwards, can
                // read it.
                resultJson = result?.jsonRes.toString()
                bindListeners()
                listener?.onResult(true)
            }

            override fun onError(error: OCRError?) {
                Logger.e("onError:${error?.errorCode}")
                // On error resultJson is left unchanged and the listener gets false.
                listener?.onResult(false)
            }
        })
    }

    override fun createPreviewView(): View {
        val binding = OcrTextResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        // Kept so that initViews and recognize can reach the RecyclerView. It is null until this
        // method runs.
        this.binding = binding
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

    override fun recognize() {
        // Exports the list view only after the preview view has been created.
        binding?.let { exportFile(it.recyclerView) }
    }

    override fun initViews() {
        // Editable cells let users correct recognized values, and those values then flow into
        // docType and resultLines.
        adapter.setEditable(true)
        adapter.setResults(buildResultMap())
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
    }

    override val docType: String get() {
        // Built from the adapter's current map rather than resultJson, so it reflects any edits.
        return linkedMapToJSONArray(adapter.getResults()).toString()
    }

    override val resultLines: List<String> get() {
        return toLines(adapter.getResults())
    }
}
