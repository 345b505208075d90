/*
 * Recognizes a medical invoice from the first selected image through an OCR request and lists the
 * result lines. showImages saves the paths and launches request, and its continuation on the main
 * dispatcher binds listeners and calls listener.onResult. resultLines prefers a stored document's
 * JSON array and otherwise builds lines from response. initViews loads those lines into the
 * adapter, which docType later serializes back to JSON. binding is null until createPreviewView
 * runs, so initViews and recognize leave the list alone before then.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding
import app.files.MedicalInvoice
import com.tools.app.common.baiduApi
import com.tools.app.common.encodeImageParam
import com.tools.app.common.jsonArrayToList
import com.tools.app.common.listToJsonArray
import com.tools.app.common.FileHelper
import com.tools.app.net.WordsResponse
import com.tools.app.net.awaitSuccessBody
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

class OcrMedicalInvoiceModule (tag:String,context: Context) : OcrModule(tag,context) {

    /**
     * Turns the adapter's current lines into a JSON array string, matching the format resultLines
     * parses from a stored document.
     */
    override val docType: String
        get() = adapter.getContents().listToJsonArray().toString()

    override val resultLines: List<String>
        get() {
            val list = mutableListOf<String>()
            if (hasDocument()) {
                try {
                    // A malformed stored document prints its trace and yields an empty list. It
                    // does not fall back to response.
                    val json = JSONArray(document?.content.toString())
                    list.addAll(json.jsonArrayToList())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (response!=null) {
                // Without a stored document, two labelled header lines for province and invoice
                // type come first. The invoice's own lines follow only when wordsResult is
                // present, so a response with no words still shows the two headers.
                list.add("省市:${response!!.province}")
                list.add("票据种类:${response!!.invoiceType}")
                if (response?.wordsResult!=null){
                    list.addAll(response!!.wordsResult!!.displayLines)
                }
            }

            return list
        }

    override fun recognize() {
        binding?.run {
            exportFile(recyclerView)
        }
    }

    override fun showImages(image:ArrayList<String>) {
        imageList = image
        startRecognition()
    }

   private suspend fun request():Boolean{
       // Only the first image is encoded. An empty list throws at imageList!![0], which resumeWith
       // turns into onResult(false).
       if (imageList==null) return false
        val image="image=${encodeImageParam(imageList!![0])}"
       Logger.e("filesize:${FileHelper.helper.fileSize(File(imageList!![0]))}")
        // If awaitSuccessBody yields null, response stays null and request returns false, so no
        // listeners are bound.
        response = baiduApi.medicalInvoice(image.toFormUrlEncodedBody()).awaitSuccessBody()
       return response!=null
    }


    /**
     * Holds the whole response rather than only its words, because resultLines also needs province
     * and invoiceType.
     */
    private var response: WordsResponse<MedicalInvoice>? =null
    /**
     * Written by initViews and read by docType, so both see the same line list.
     */
    private val adapter=GeneralResultAdapter()
    private var binding: OcrTextResultContentBinding?=null

    override fun createPreviewView(): View {
        binding=OcrTextResultContentBinding.inflate(LayoutInflater.from(context),null,false)
        return binding!!.root
    }

    override fun createListView(): View {
        val footerBinding=OcrTextResultFooterBinding.inflate(LayoutInflater.from(context),null,false)
        contentBinding = footerBinding
        return footerBinding.root
    }

    override fun createLoadingView(): View {
        val headerBinding=createToggleBinding()
        this.headerBinding = headerBinding
        return headerBinding.root
    }

    /**
     * Starting with a Dispatchers.Main context delivers resumeWith on the main thread. A
     * successful true result binds listeners before notifying. Both a false result and a thrown
     * exception reach the listener as false.
     */
    private fun startRecognition(){
        ::request.startCoroutine(object :Continuation<Boolean>{
            override val context: CoroutineContext
                get() = Dispatchers.Main

            override fun resumeWith(result: Result<Boolean>) {
                if (result.isSuccess){
                    val success = result.getOrDefault(false)
                    if (success){
                        bindListeners()
                    }
                    listener?.onResult(success)
                } else {
                    listener?.onResult(false)
                }
            }

        })
    }


    override fun initViews() {
        // Must follow a finished recognition or a stored document; otherwise resultLines is empty
        // and the list shows nothing.
        adapter.setContents(resultLines)
        binding?.run {
            recyclerView.layoutManager= LinearLayoutManager(context)
            recyclerView.adapter=adapter
        }
    }


}
