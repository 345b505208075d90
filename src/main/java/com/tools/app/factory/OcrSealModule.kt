/*
 * Recognizes seals in the first chosen image by posting it form-encoded to the Baidu seal API, and
 * shows each detected seal as a multi-line text entry. showImages stores the images and starts a
 * coroutine that runs request on Dispatchers.Main. request saves the returned detections in
 * result, and the continuation then calls bindListeners and reports to the listener. resultLines
 * reads a saved document when hasDocument() is true and otherwise formats result; initViews loads
 * those lines into the adapter and the preview's RecyclerView. docType writes the adapter's lines
 * back as a JSON array.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding
import app.files.DetectionResult
import com.tools.app.common.FileHelper
import com.tools.app.common.encodeImageParam
import com.tools.app.common.getBaiduApi
import com.tools.app.common.jsonArrayToList
import com.tools.app.common.listToJSONArray
import com.tools.app.net.requestBaidu
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.ui.adapter.GeneralResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONException

class OcrSealModule(tag: String, context: Context) : OcrModule(tag, context) {

    private suspend fun request(): Boolean {
        imageList?.let {
            // Only the first image is sent, as the body image=<encoded image>; an empty list
            // throws here, and the coroutine ends in the failure branch of startRecognize.
            val image = "image=" + it[0].encodeImageParam()
            Logger.e("filesize:" + FileHelper.helper.getFileSize(File(it[0])))
            val call = getBaiduApi().recognizeSeal(image.toFormUrlEncodedBody())
            // Success means requestBaidu returned a non-null list, which also becomes the source
            // for resultLines; a null imageList returns false without a request.
            result = call.requestBaidu()
            return result != null
        }
        return false
    }

    override fun showImages(image: ArrayList<String>) {
        this.imageList = image
        startRecognize()
    }

    override fun createPreviewView(): View {
        return OcrTextResultContentBinding
            .inflate(LayoutInflater.from(context), null, false)
            .apply {
                this@OcrSealModule.binding = this
            }.root
    }

    override fun createListView(): View {
        return OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
            .apply {
            contentBinding = this
        }.root
    }

    override fun createLoadingView(): View {
        val binding = this.createToggleBinding()
        this.headerBinding = binding
        return binding.root
    }

    private val adapter = GeneralResultAdapter()
    /**
     * Filled by request and read by resultLines; stays null until a request returns data.
     */
    private var result: List<DetectionResult>? = null
    private var binding: OcrTextResultContentBinding? = null

    override val resultLines: List<String> get() {
        val lines = mutableListOf<String>()
        if (hasDocument()) {
            try {
                lines.addAll(JSONArray(document?.content.toString()).jsonArrayToList())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            // Each seal becomes one line: the type label, the major text, then every minor text,
            // each followed by a newline. For example, type circle with major X and minor [a, b]
            // gives 类型：圆章\nX\na\nb\n, and unknown types get the 其他 label.
            result?.forEach {
                val line = StringBuilder().apply {
                    this.append(
                        "类型：${
                            when (it.type) {
                                "ellipse" -> "椭圆章"
                                "circle" -> "圆章"
                                "rectangle" -> "方章"
                                else -> "其他"
                            }
                        }"
                    )
                    this.append("\n")
                    this.append(it.major?.words.orEmpty())
                    this.append("\n")
                    it.minor?.forEach { word ->
                        this.append(word.words)
                        this.append("\n")
                    }
                }.toString()
                lines.add(line)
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
            // Unlike the QR module, this sets the RecyclerView directly on the caller's thread,
            // and only if createPreviewView has already set binding.
            binding?.let {
                it.recyclerView.layoutManager = LinearLayoutManager(context)
                it.recyclerView.adapter = adapter
            }
        }
    }

    override val docType: String get() {
        return listToJSONArray(adapter.getContents()).toString()
    }

    // Runs the request and reports its outcome to the listener, false when the request fails
    private fun startRecognize() {
        ::request.startCoroutine(object : Continuation<Boolean> {
            // Dispatchers.Main intercepts the coroutine, so request starts on the main thread and
            // resumeWith runs there.
            override val context: CoroutineContext
                get() = Dispatchers.Main

            override fun resumeWith(result: Result<Boolean>) {
                // A thrown exception lands in the else branch; on success, bindListeners runs even
                // when request returned false.
                if (result.isSuccess) {
                    bindListeners()
                    listener?.onResult(result.getOrDefault(false))
                } else {
                    listener?.onResult(false)
                }
            }
        })
    }
}
