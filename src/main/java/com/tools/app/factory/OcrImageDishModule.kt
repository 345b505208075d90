/*
 * Runs dish recognition on a single image and shows the returned food items in a list. The host
 * calls showImages, which stores the paths and starts a coroutine; request encodes the first
 * image, posts it as a form body and stores the parsed items in result. The completion then binds
 * listeners and reports success through listener. When a saved document exists, initViews instead
 * parses its content into result and fills the RecyclerView from createPreviewView's binding,
 * which must be inflated first. docType and resultLines turn the same result into JSON and
 * tab-separated text.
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
import app.files.FoodItem
import com.google.gson.Gson
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.encodeImageParam
import com.tools.app.common.getBaiduApi
import com.tools.app.net.requestBaidu
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.ui.adapter.DishResultAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

class OcrImageDishModule(tag: String, context: Context) : OcrModule(tag, context) {

    /**
     * Set only by createPreviewView; initViews and recognize quietly do nothing while it is null.
     */
    private var listBinding: OcrTextResultContentBinding? = null
    private var resultBinding: LayoutImageGeneralHeaderBinding? = null

    /**
     * Filled either from a saved document or from the network response; null means nothing has
     * been recognized.
     */
    private var result: List<FoodItem>? = null

    override fun createListView(): View {
        val footerBinding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context))
        footerBinding.actionTranslate.isVisible = false
        footerBinding.actionSplit.isVisible = false
        // Hands the footer to the base class, with translate and split hidden since they do not
        // apply to dish results.
        contentBinding = footerBinding
        return footerBinding.root
    }

    override fun createLoadingView(): View {
        return LayoutImageGeneralHeaderBinding.inflate(LayoutInflater.from(context)).also {
            resultBinding = it
        }.root
    }

    override fun createPreviewView(): View {
        return OcrTextResultContentBinding.inflate(LayoutInflater.from(context)).also {
            listBinding = it
        }.root
    }

    override val docType: String get() {
        // Gson writes a null result as the text "null".
        return Gson().toJson(result)
    }

    override val resultLines: List<String> get() {
        val list = mutableListOf<String>()
        for (item in result.orEmpty()) {
            // For example, name "A", probability 0.9 and calorie 120 give "A\t0.9\t120大卡/100g\n";
            // an empty or null result yields an empty list.
            list.add("${item.name}\t${item.probability}\t${item.calorie}大卡/100g\n")
        }
        return list
    }

    override fun initViews() {
        if (hasDocument()) {
            // Overwrites any result from an earlier recognition with the document's stored JSON.
            result = Gson().fromJson(document?.content,
                    ParameterizedTypeImpl(FoodItem::class.java))
        }
        result?.let {
            // The adapter is created on every call, replacing the previous one on the
            // RecyclerView.
            listBinding?.also { binding ->
                val adapter = DishResultAdapter()
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = adapter
                adapter.setItems(it)
            }

        }
    }

    override fun recognize() {
        listBinding?.also {
            exportFile(it.recyclerView)
        }
    }

    override fun showImages(image: ArrayList<String>) {
        //直接进行识别
        imageList = image
        startRecognize()
    }

    private suspend fun request(): Boolean {
        // A null imageList returns false, but an empty one throws at index 0, and that exception
        // reaches resumeWith as a failure.
        val path = imageList?.let {
            it[0]
        } ?: return false
        val image = encodeImageParam(path)
        val params = "baike_num=1&&image=$image"
        val call = getBaiduApi().requestDish(toFormUrlEncodedBody(params))
        // requestBaidu's parsed response decides the outcome; only a non-null value counts as
        // success.
        result = requestBaidu(call)
        return result != null
    }

    private fun startRecognize() {
        suspend {
            request()
        }.startCoroutine(object : Continuation<Boolean> {
            // Resumption runs on the main thread, so listener and bindListeners may touch views.
            override val context = Dispatchers.Main
            override fun resumeWith(result: Result<Boolean>) {
                if (result.isSuccess) {
                    val success = result.getOrNull() ?: false
                    // Listeners are bound before the listener hears of success, so they are in
                    // place when it reacts.
                    if (success) bindListeners()
                    listener?.onResult(success)
                } else {
                    listener?.onResult(false)
                }
            }
        })
    }

}
