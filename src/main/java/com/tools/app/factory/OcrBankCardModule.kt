/*
 * Recognizes a bank card from the first picked image through a Baidu API call and shows the result
 * as editable key/value rows. The call runs in a coroutine, and on success it binds listeners
 * before reporting to the listener. The rows come either from the saved document's JSON array or
 * from the recognized card fields. resultLines and docType read back from the adapter, so they
 * include the user's edits.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OcrTextResultContentBinding
import app.binding.OcrTextResultFooterBinding
import app.files.BankCard
import com.tools.app.common.FileHelper
import com.tools.app.common.baiduApi
import com.tools.app.common.encodeImageParam
import com.tools.app.common.jsonArrayToMap
import com.tools.app.common.linkedMapToJSONArray
import com.tools.app.net.requestBaidu
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.ui.adapter.OcrResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers
import org.apache.commons.collections4.map.LinkedMap
import org.json.JSONArray
import org.json.JSONException

class OcrBankCardModule(
    tag: String, context: Context
) : OcrModule(tag, context) {

    /**
     * Holds the rows on screen. Both exports read from it, not from cardInfo.
     */
    private val adapter = OcrResultAdapter()
    /**
     * Stays null until a request returns a card.
     */
    private var cardInfo: BankCard? = null
    private var viewBinding: OcrTextResultContentBinding? = null

    /**
     * A saved document takes priority. If its content fails to parse, the result is an empty map,
     * because the cardInfo branch is skipped.
     */
    private fun getCardInfoMap(): LinkedMap<String, String> {
        val map = LinkedMap<String, String>()
        if (hasDocument()) { // 尝试从数据库获取
            try {
                return jsonArrayToMap(JSONArray(document?.content.toString()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (cardInfo != null) {
            // Card types other than 1 and 2 keep this default label.
            var cardType = "不能识别"
            val cardInfo  = cardInfo!!
            when (cardInfo.cardType) {
                1 -> cardType = "借记卡"
                2 -> cardType = "信用卡"
            }
            // LinkedMap keeps insertion order, so the rows appear in this order.
            map[ "银行卡卡号" ] = cardInfo.cardNumber
            map[ "有效期" ] = cardInfo.validDate
            map[ "银行名称" ] = cardInfo.bankName
            map[ "银行卡类型" ] = cardType
            map[ "持卡人" ] = cardInfo.holderName
        }
        return map
    }

    /**
     * The continuation's context is Dispatchers.Main, so resumeWith runs on the main dispatcher.
     */
    private fun startRecognize() {
        ::request.startCoroutine(object : Continuation<Boolean> {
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
        })
    }

    /**
     * 识别银行卡
     * @return 是否识别到银行卡信息
     */
    private suspend fun request(): Boolean {

        if (imageList == null) {
            return false
        }

        // Only the first image is sent.
        val image = imageList!![0]
        val imgStr = encodeImageParam(image)
        val param = "image=$imgStr"

        Logger.e("filesize:" + FileHelper.helper.getFileSize(File(imageList!![0])))

        val call = baiduApi.recognizeBankCard(param.toFormUrlEncodedBody())
        cardInfo = call.requestBaidu()
        // This is true exactly when the request produced a BankCard.
        return cardInfo != null
    }

    /**
     * Returns at once. The outcome arrives later through listener.onResult.
     */
    override fun showImages(image: ArrayList<String>) {
        imageList = image
        startRecognize()
    }

    override fun createPreviewView(): View {
        viewBinding = OcrTextResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        return viewBinding!!.root
    }

    override fun createListView(): View {
        contentBinding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        return contentBinding!!.root
    }

    override fun createLoadingView(): View {
        headerBinding = createToggleBinding()
        return headerBinding!!.root
    }

    override fun recognize() {
        // Does nothing until createPreviewView has run.
        viewBinding?.let { exportFile(it.recyclerView) }
    }

    override val resultLines: List<String> get() {
        return toLines(adapter.getResults())
    }

    /**
     * This is the same JSON array format that getCardInfoMap parses back from a saved document.
     */
    override val docType: String get() {
        return linkedMapToJSONArray(adapter.getResults()).toString()
    }

    override fun initViews() {
        adapter.setEditable(true)
        adapter.setResults(getCardInfoMap())
        // The list gets its adapter only if the preview view already exists.
        viewBinding?.let { view ->
            view.recyclerView.layoutManager = LinearLayoutManager(context)
            view.recyclerView.adapter = adapter
        }
    }
}
