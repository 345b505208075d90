/*
 * Recognizes a license plate in the first image with the OCR SDK and lists the result in a
 * GeneralResultAdapter. showImages sends the request asynchronously, stores the raw JSON reply in
 * ocrResult, then calls bindListeners and reports success or failure to the listener. resultLines
 * turns either stored document content or that reply into text lines, initViews loads them into
 * the adapter, and docType serializes the adapter's current contents back to a JSON array.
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
import com.tools.app.common.listToJSONArray
import com.tools.app.ui.adapter.GeneralResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OcrLicensePlateModule(tag: String, context: Context) : OcrModule(tag, context) {
    var ocrResult = ""
    private var binding: OcrTextResultContentBinding? = null
    private val adapter = GeneralResultAdapter()

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        // 参数为本地图片路径
        val param = OcrRequestParams()
        // Only the first path is used; an empty list gives a File with an empty path.
        param.imageFile = File(image.firstOrNull().orEmpty())
        OCR.getInstance(context).recognizeLicensePlate(param, object : OnResultListener<OcrResponseResult> {
            override fun onResult(result: OcrResponseResult?) {
                // 调用成功，返回OcrResponseResult对象
                Logger.e("onResult:${result?.jsonRes}")
                // A null result is stored as the text "null", which resultLines cannot parse as an
                // object and so turns into no lines.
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
        binding?.recyclerView?.let {
            exportFile(it)
        }

    }
    override fun initViews() {
        adapter.apply {
            setContents(resultLines)
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
    }

    override val docType: String get() {
        return listToJSONArray(adapter.getContents()).toString()
    }
    /**
     * Document content wins over the OCR reply when present; any JSONException, including the one
     * from an empty ocrResult, is printed and the lines gathered so far are returned.
     */
    override val resultLines: List<String> get() {
        val lines = ArrayList<String>()
        try {
            if (hasDocument()){
                lines.addAll(jsonArrayToList(JSONArray(document?.content.toString())))
            }else{
                val jsonObject = JSONObject(ocrResult)
                val wordsResult = jsonObject.optJSONObject("words_result")
                val color = wordsResult?.optString("color")
                if (wordsResult != null) {
                    // Builds one line of color label, a newline, then the number; for example
                    // color "blue" and number "A12345" give "蓝牌\nA12345". A missing or unknown
                    // color falls to 其他, and a missing number throws and is caught below.
                    lines.add("${when(color){
                        "blue"-> "蓝牌"
                        "yellow"-> "黄牌"
                        "white"-> "白牌"
                        "green"-> "绿牌"
                        else-> "其他"
                    }}\n${wordsResult.getString("number")}") // 车牌号码
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return lines
    }
}
