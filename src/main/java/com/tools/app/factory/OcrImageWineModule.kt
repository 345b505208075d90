/*
 * Identifies a wine from the first chosen image through a Baidu recognition request and shows the
 * returned fields in a list, or reloads them from a saved document. showImages stores the paths
 * and launches request as a coroutine on the main dispatcher. request keeps the parsed WineInfo in
 * result, and the completion callback binds listeners on success and notifies listener. initViews
 * fills the RecyclerView from result.displayFields once createPreviewView has made listBinding,
 * while resultLines and docType derive text and JSON from the same result.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LayoutImageGeneralHeaderBinding
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding
import app.files.WineInfo
import com.google.gson.Gson
import com.tools.app.common.encodeImageParam
import com.tools.app.common.getBaiduApi
import com.tools.app.net.requestBaidu
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.ui.adapter.OcrResultAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

class OcrImageWineModule(
    tag: String,
    context: Context
) : OcrModule(tag, context) {

    private lateinit var resultBinding: LayoutImageGeneralHeaderBinding
    private var listBinding: OcrTextResultContentBinding? = null
    /**
     * Set by request or by parsing a document; null means there is nothing to show or export.
     */
    private var result: WineInfo? = null

    override val resultLines: List<String> get() {
        return toLines(result?.displayFields)
    }

    override fun recognize() {

        val rootView = listBinding?.recyclerView
        if (rootView != null) {
            exportFile(rootView)//执行导出
        }
    }

    override fun createPreviewView(): View {
        listBinding = OcrTextResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        return listBinding!!.root
    }

    /**
     * Hides the split and translate actions and stores the footer in the inherited contentBinding.
     */
    override fun createListView(): View {
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        binding.actionSplit.visibility = View.GONE
        binding.actionTranslate.visibility = View.GONE
        contentBinding = binding
        return binding.root
    }

    override fun createLoadingView(): View {
        resultBinding = LayoutImageGeneralHeaderBinding.inflate(LayoutInflater.from(context), null, false)
        return resultBinding.root
    }

    override fun initViews() {
        if (hasDocument()) {
            val gson = Gson()
            // Document JSON replaces any request result, so reopening a saved record makes no
            // network call.
            result = gson.fromJson(document?.content, WineInfo::class.java)
        }
        // Without a result the list is left empty.
        val info = result ?: return
        if (listBinding != null) {
            val resultAdapter = OcrResultAdapter()
            val layoutManager = LinearLayoutManager(context)
            listBinding!!.recyclerView.layoutManager = layoutManager
            listBinding!!.recyclerView.adapter = resultAdapter
            resultAdapter.setResults(info.displayFields)
        }
    }

    override val docType get() = Gson().toJson(result)
    override fun showImages(image: ArrayList<String>) {
        imageList = image
        startRecognition()
    }

    private fun startRecognition() {
        (::request).startCoroutine(object : Continuation<Boolean> {
            override val context: CoroutineContext
                get() = Dispatchers.Main

            // An exception from request, including one from files[0] on an empty list, arrives
            // here as a failure and is reported as false.
            override fun resumeWith(result: Result<Boolean>) {
                if (result.isSuccess) {
                    val success = result.getOrThrow()
                    if (success) bindListeners()
                    listener?.onResult(success)
                } else {
                    listener?.onResult(false)
                }
            }
        })
    }

    private suspend fun request(): Boolean {
        val files = imageList ?: return false
        // Only the first image is sent.
        val file = files[0]
        val textData = "baike_num=1&&image=${encodeImageParam(file)}"
        result = requestBaidu(getBaiduApi().recognizeWine(textData.toFormUrlEncodedBody()))
        // A null parsed response counts as failure.
        return result != null
    }
}
