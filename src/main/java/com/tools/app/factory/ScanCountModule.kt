/*
 * Counts objects in the first image by calling a counting service from a coroutine, keeps the
 * detected objects, and shows a total. showImages stores the images and starts the request. When
 * the coroutine finishes, it binds listeners on success and always reports the outcome to the
 * listener. If a saved document exists, initViews restores the objects from its JSON content,
 * which is the same JSON that docType writes. Text export and sharing use the single summary line
 * built by joinLines.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.hnmg.scanner.go.R
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.encodeImageParam
import com.tools.app.common.getBaiduApi
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.net.requestBaidu
import app.binding.OcrTextResultFooterBinding
import app.binding.PicTranslateResultContentBinding
import kotlinx.coroutines.Dispatchers
import app.files.DetectedObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine

class ScanCountModule(tag: String, context: Context) : OcrModule(tag, context) {

    /**
     * Stays null until a request succeeds or initViews restores it from a document. An empty list
     * still counts as a success in request.
     */
    var requestResult: MutableList<DetectedObject>? = null
        private set

    private fun startRecognize() {
        ::request.startCoroutine(object : Continuation<Boolean> {
            // Resumptions after suspension are dispatched through Dispatchers.Main, so the result
            // handling below can touch views.
            override val context: CoroutineContext get() = Dispatchers.Main
            override fun resumeWith(result: Result<Boolean>) {
                // A failure, such as a network or parsing exception, reports false and leaves
                // listeners unbound.
                if (result.isSuccess) {
                    result.getOrThrow().also { success ->
                        if (success) bindListeners()
                        listener?.onResult(success)
                    }
                } else {
                    listener?.onResult(false)
                }
            }
        })
    }

    // Sends the first image to the counting service and keeps the detected objects
    private suspend fun request(): Boolean {
        // Returns false without a network call when no images are set. An empty list makes list[0]
        // throw, which reaches resumeWith as a failure.
        val list = imageList ?: return false
        val path = list[0]
        val encoded = encodeImageParam(path)
        val body = "image=$encoded".toFormUrlEncodedBody()
        val raw = getBaiduApi().countObjects(body)
        // Success means requestBaidu produced a non-null list.
        requestResult = raw.requestBaidu()
        return requestResult != null
    }

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        startRecognize()
    }

    // Retry: runs the count again on the same images
    fun reload() {
        // Does nothing when no images have been shown yet.
        imageList?.let { showImages(it) }
    }

    override fun createPreviewView(): View {
        val binding = PicTranslateResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        binding.image.setZoomable(false)
        return binding.root
    }

    override fun createListView(): View {
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        binding.actionTranslate.visibility = View.GONE
        binding.actionSplit.visibility = View.GONE
        binding.actionWord.visibility = View.GONE
        binding.actionShare.visibility = View.VISIBLE
        contentBinding = binding
        return binding.root
    }

    override fun createLoadingView(): View {
        val binding = createToggleBinding()
        binding.tips.visibility = View.INVISIBLE
        headerBinding = binding
        return binding.root
    }

    fun getCountLabel(): String {
        // The label at the same position as mTag in the tag list is used. An unknown tag, or a
        // label list that is too short, gives the fallback label.
        val index = getCountTags().indexOf(mTag)
        return if (index >= 0 && index < getCountLabels().size)
            getCountLabels()[index]
        else "根"
    }

    override fun initViews() {
        // Restores only when there is no live result, so the objects from a fresh request are not
        // overwritten by the stored document.
        if (hasDocument() && requestResult == null) {
            val gson = Gson()
            val type = ParameterizedTypeImpl(DetectedObject::class.java)
            requestResult = gson.fromJson<MutableList<DetectedObject>>(document?.content, type)
        }
    }

    override fun recognize() {}

    /**
     * Serializes the list with Gson, and a null list becomes the text "null".
     */
    override val docType: String get() {
        return Gson().toJson(requestResult)
    }

    override val resultLines: List<String> get() {
        return listOf(docType)
    }

    /**
     * Ignores the lines it is given and saves only the count summary.
     */
    override fun saveTextFile(list: List<String>) {
        super.saveTextFile(listOf(joinLines()))
    }

    override val shareTitle: String get() {
        return context.getString(R.string.pic_translate_text_copy)
    }

    override fun joinLines(): String {
        // For example, three detected objects give "共计3" followed by the label. A null result
        // gives a count of 0.
        return "共计${requestResult?.size ?: 0}${getCountLabel()}"
    }
}
