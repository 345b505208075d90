/*
 * Recognizes an animal in the first chosen image and shows the matches in a list. showImages
 * stores the image paths and starts a coroutine whose request posts the encoded image to the Baidu
 * animal endpoint and keeps the parsed matches in animalResults. The outcome goes to listener.
 * initViews then fills the preview's recycler view from those matches, or from a saved document's
 * JSON, so createPreviewView must have run first.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LayoutImageGeneralHeaderBinding
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding
import app.files.ItemResult
import com.google.gson.Gson
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.baiduApi
import com.tools.app.common.encodeImageParam
import com.tools.app.net.requestBaidu
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.ui.adapter.RecogResultAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

class OcrImageAnimalModule(
    tag: String,
    context: Context
) : OcrModule(mTag = tag, context = context) {

    private var resultBinding: LayoutImageGeneralHeaderBinding? = null
    private var listBinding: OcrTextResultContentBinding? = null
    private var animalResults: List<ItemResult>? = null

    /**
     * Returns false without any network call when no images are set. Otherwise only the first path
     * is sent, and true means the parsed response was non-null. An empty list throws here, and
     * that exception reaches resumeWith as a failure.
     */
    private suspend fun request(): Boolean {
        return if (imageList == null) {
            false
        } else {
            val image = imageList!![0]
            val body = "baike_num=1&&image=${encodeImageParam(image)}"
            val result = baiduApi.animalRecognize(
                body.toFormUrlEncodedBody()
            ).requestBaidu()
            // This is assigned even when the result is null, so a failed call clears any earlier
            // matches.
            animalResults = result
            result != null
        }
    }

    override fun showImages(image: ArrayList<String>) {
        this.imageList = image
        startRecognition()
    }

    /**
     * The list binding is kept so that initViews and recognize can reach its recyclerView; until
     * this runs, both of them do nothing.
     */
    override fun createPreviewView(): View {
        return OcrTextResultContentBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        ).apply {
            listBinding = this
        }.root
    }

    /**
     * The split and translate actions are hidden for this result type, and the footer is stored in
     * the shared contentBinding.
     */
    override fun createListView(): View {
        return OcrTextResultFooterBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        ).apply {
            actionSplit.visibility = View.GONE
            actionTranslate.visibility = View.GONE
            contentBinding = this
        }.root
    }

    override fun createLoadingView(): View {
        return LayoutImageGeneralHeaderBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        ).apply {
            resultBinding = this
        }.root
    }

    /**
     * This is the serialized form of animalResults, which initViews reads back when a saved
     * document is opened; with no results, Gson writes the text null.
     */
    override val docType: String
        get() = Gson().toJson(animalResults)

    /**
     * Each match becomes one tab-separated line; for example, name Tiger, keyword k and score 0.8
     * give "Tiger\tk\t0.8\n". With no results the list is empty.
     */
    override val resultLines: MutableList<String>
        get() {
            val results = mutableListOf<String>()
            animalResults?.forEach {
                val result = "${it.name}\t${it.keyword}\t${it.score}\n"
                results.add(result)
            }
            return results
        }

    override fun recognize() {
        listBinding?.apply {
            exportFile(recyclerView)
        }
    }

    /**
     * A stored document's content replaces any fresh results. The list is filled only when results
     * exist and the preview binding has been created.
     */
    override fun initViews() {
        if (hasDocument()) {
            animalResults = Gson().fromJson(
                document?.content,
                ParameterizedTypeImpl(ItemResult::class.java)
            )
        }

        if (animalResults != null &&
            listBinding != null
        ) {
            val adapter = RecogResultAdapter()
            listBinding!!.apply {
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = adapter
                adapter.setResults(animalResults!!)
            }
        }
    }

    /**
     * Runs request as a coroutine whose continuation uses Dispatchers.Main, so the outcome arrives
     * there. Listeners are bound only on a true result, and a thrown exception is reported as
     * false.
     */
    private fun startRecognition() {
        ::request.startCoroutine(
            completion = object : Continuation<Boolean> {
                override val context: CoroutineContext
                    get() = Dispatchers.Main

                override fun resumeWith(result: Result<Boolean>) {
                    if (result.isSuccess) {
                        val success = result.getOrDefault(false)
                        if (success) {
                            bindListeners()
                        }
                        listener?.onResult(success)
                    } else {
                        listener?.onResult(false)
                    }
                }

            }
        )
    }

}
