/*
 * Recognizes a landmark in the first of the given images through a remote service and shows its
 * fields as a list. showImages stores the images and runs request as a coroutine whose outcome
 * reaches the listener on the main dispatcher, with listeners bound only on success. initViews
 * takes landmarkResult from that request or from the saved document's JSON and always attaches an
 * adapter, falling back to an empty LandmarkInfo. docType and resultLines both read
 * landmarkResult, so they reflect whichever source filled it last.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LayoutImageGeneralHeaderBinding
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding
import app.files.DisplayInfo
import app.files.LandmarkInfo
import com.google.gson.Gson
import com.tools.app.common.baiduApi
import com.tools.app.common.encodeImageParam
import com.tools.app.net.requestBaidu
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.ui.adapter.OcrResultAdapter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

class OcrImageLandmarkModule(tag: String, context: Context) : OcrModule(tag, context) {
    /**
     * Typed as DisplayInfo, while saved documents are parsed back as LandmarkInfo.
     */
    private var landmarkResult: DisplayInfo? = null
    private var resultBinding: LayoutImageGeneralHeaderBinding? = null
    private var listBinding: OcrTextResultContentBinding? = null

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        startRecognize()
    }

    override fun createPreviewView(): View {
        listBinding = OcrTextResultContentBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        return listBinding!!.root
    }

    override fun createListView(): View {
        val footerBinding = OcrTextResultFooterBinding.inflate(
            LayoutInflater.from(context), null, false
        ).apply {
            // The split and translate actions are hidden for this result type.
            actionSplit.isVisible = false
            actionTranslate.isVisible = false
        }
        contentBinding = footerBinding
        return footerBinding.root
    }

    override fun createLoadingView(): View {
        resultBinding = LayoutImageGeneralHeaderBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        return resultBinding!!.root
    }

    override fun initViews() {
        // A saved document restores the previous result instead of a new request
        if (hasDocument()) {
            landmarkResult = Gson().fromJson(document?.content, LandmarkInfo::class.java)
        }
        // Without a result an empty one is shown
        val result = landmarkResult ?: LandmarkInfo()

        listBinding?.apply {
            val adapter = OcrResultAdapter()
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // Unlike the ingredient module, the adapter is attached even without a result, then
            // showing the fields of the empty fallback.
            adapter.setResults(result.displayFields)
        }
    }

    override val resultLines: List<String> get() {
        // toLines receives null when no result exists.
        return toLines(landmarkResult?.displayFields)
    }

    override val docType: String get() {
        // Gson writes a missing result as the JSON literal null.
        return Gson().toJson(landmarkResult)
    }

    /**
     * Any exception thrown in request is delivered to resumeWith as a failure and reported as
     * false, on the main dispatcher.
     */
    private fun startRecognize() = ::request.startCoroutine(object : Continuation<Boolean> {
        override val context: CoroutineContext
            get() = Dispatchers.Main

        override fun resumeWith(result: Result<Boolean>) {
            result.onSuccess {
                if (it) bindListeners()
                listener?.onResult(it)
            }.onFailure {
                listener?.onResult(false)
            }
        }
    })

    /**
     * Exports the displayed list; requests start only from showImages.
     */
    override fun recognize() {
        listBinding?.apply {
            exportFile(recyclerView)
        }
    }

    // Sends the first image to the landmark recognition service
    private suspend fun request(): Boolean {
        // A null image list gives false; an empty list throws at images[0] and ends in the failure
        // branch.
        val images = imageList ?: return false
        val image = images[0]
        val params = "baike_num=1" + "&&image=" + encodeImageParam(image)
        val call = baiduApi.baikeLandmark(params.toFormUrlEncodedBody())
        landmarkResult = requestBaidu(call)
        // Success only means the service call produced a non-null result.
        return landmarkResult != null
    }
}
