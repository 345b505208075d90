/*
 * Recognizes the front side of an ID card with the OCR SDK and shows the extracted fields as an
 * editable list. showImages starts the asynchronous request and keeps the raw JSON reply in
 * ocrResult, then calls bindListeners and reports success or failure to the listener. initViews
 * fills the OcrResultAdapter from parseIdCardFields, which prefers stored document content over
 * the OCR reply. docType and resultLines both read from the adapter, so they reflect the user's
 * edits.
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
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.tools.app.common.jsonArrayToMap
import com.tools.app.common.linkedMapToJSONArray
import com.tools.app.ui.adapter.OcrResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import org.apache.commons.collections4.map.LinkedMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OcrIdCardModule(tag: String, context: Context) : OcrModule(tag, context) {
    /**
     * Raw JSON of the last successful recognition; it stays empty until the SDK answers and
     * becomes the text "null" when the result object is null.
     */
    var ocrResult = ""
    private var binding: OcrTextResultContentBinding? = null

    private val adapter = OcrResultAdapter()

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        //身份证识别
        // 设置参数
        val param = IDCardParams()
        param.idCardSide = IDCardParams.ID_CARD_SIDE_FRONT
        // Only the first path is sent; an empty list yields a File with an empty path.
        param.imageFile = File(image.firstOrNull().orEmpty())
        // 调用身份证识别服务
        OCR.getInstance(context).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(result: IDCardResult?) {
                // 调用成功，返回IDCardResult对象
                Logger.e("onResult:${result?.jsonRes}")
                ocrResult = result?.jsonRes.toString()
                bindListeners()
                listener?.onResult(true)
            }

            override fun onError(error: OCRError?) {
                // 调用失败，返回OCRError对象
                Logger.e("onError:${error?.errorCode}")
                listener?.onResult(false)
            }
        })
    }
    /**
     * Stored document content, when present, is decoded with jsonArrayToMap, and a JSONException
     * there is printed and leaves the map empty; otherwise six fixed keys are read from the
     * reply's words_result object.
     */
    private fun parseIdCardFields(): LinkedMap<String, String> {
        val fields = LinkedMap<String, String>()
        if (hasDocument()){
            try {
                return jsonArrayToMap(JSONArray(document?.content.toString()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }else {
            val jsonObject = JSONObject(ocrResult)
            val wordsResult = jsonObject.getJSONObject("words_result")

            // Keys keep this fixed order, and a field missing from words_result maps to an empty
            // string, so a reply without 民族 still yields a 民族 row with no text.
            val name = wordsResult.optJSONObject("姓名")?.optString("words") ?: ""
            fields["姓名"] = name
            val gender = wordsResult.optJSONObject("性别")?.optString("words") ?: ""
            fields["性别"] = gender
            val nation = wordsResult.optJSONObject("民族")?.optString("words") ?: ""
            fields["民族"] = nation
            val birth = wordsResult.optJSONObject("出生")?.optString("words") ?: ""
            fields["出生"] = birth
            val address = wordsResult.optJSONObject("住址")?.optString("words") ?: ""
            fields["住址"] = address
            val idNumber = wordsResult.optJSONObject("公民身份号码")?.optString("words") ?: ""
            fields["公民身份号码"] = idNumber
        }
        return fields
    }

    override fun createPreviewView(): View {
        binding = OcrTextResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        return binding!!.root
    }
    override fun createListView(): View {
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        this.contentBinding = binding
        return binding.root
    }
    override fun createLoadingView(): View {
        val binding = createToggleBinding()
        this.headerBinding = binding
        return binding.root
    }

    override fun recognize() {
        // Does nothing until createPreviewView has inflated the binding.
        binding?.recyclerView?.let {
            exportFile(it)
        }
    }
    override fun initViews() {
        adapter.apply {
            // Rows are editable, so docType and resultLines can differ from the OCR reply.
            setEditable(true)
            setResults(parseIdCardFields())
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
    }

    override val docType: String get() {
        return linkedMapToJSONArray(adapter.getResults()).toString()
    }

    override val resultLines: List<String> get() {
        return toLines(adapter.getResults())
    }

}
