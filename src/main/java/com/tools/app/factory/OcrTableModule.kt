/*
 * Runs table recognition on an image and shows the result as a spreadsheet on an OCR result
 * screen. showImages stores the images and starts request as a coroutine that resumes on the main
 * dispatcher. When it succeeds, the Base64 Excel data in saveResult is written to a file, and that
 * path with type "xlsx" goes into savedFilePath and savedFileType before the listener hears the
 * outcome. A reopened document instead rebuilds saveResult from its JSON content in initViews, and
 * docType serializes it back. previewOnline uploads the saved file and shows the returned URL in
 * the WebFragment that createPreviewView attached, while recognize converts the saved file to PDF.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.OcrTextResultFooterBinding
import app.binding.OcrWebResultContentBinding
import com.google.gson.Gson
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.DocumentExporter
import com.tools.app.common.FileHelper
import com.tools.app.common.baiduApi
import com.tools.app.common.encodeImageParam
import com.tools.app.common.showToast
import com.tools.app.net.awaitBody
import com.tools.app.net.previewApi
import com.tools.app.net.requestBaiduTable
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.ui.WebFragment
import com.tools.app.utils.Logger
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class OcrTableModule(tag: String, context: Context) : OcrModule(tag, context) {

    private var binding: OcrWebResultContentBinding? = null

    /**
     * Set only by createPreviewView; previewOnline does nothing while it is null.
     */
    var mFragment: WebFragment? = null
        private set

    /**
     * Null until request succeeds or initViews restores it; after that it carries the encoded
     * Excel data and then the file path and type.
     */
    var saveResult: TableSaveResult? = null
        private set


    // Converts the saved document or spreadsheet into a PDF file.
    private fun openSavedFile() {
        val path = savedFilePath
        if (path.isNullOrBlank()) return

        // Any type other than "docx", such as the "xlsx" set by startRecognize, is converted as a
        // spreadsheet.
        val pdfPath: String = if (savedFileType == "docx") {
            DocumentExporter().wordToPdf(context, path)
        } else {
            DocumentExporter().excelToPdf(context, path)
        }
        onFilePrepared(File(pdfPath))
    }


    // Sends the first image to table recognition; the returned Excel data is kept in saveResult.
    private suspend fun request(): Boolean {
        // A null list fails recognition; otherwise the list must hold at least one path, and only
        // the first image is sent.
        val imageList = imageList ?: return false
        val image = imageList[0]
        val param = "return_excel=true&&image=" + image.encodeImageParam()
        Logger.e("filesize:" + FileHelper.helper.getFileSize(File(imageList[0])))
        val call = baiduApi.postForm(param.toFormUrlEncodedBody())
        val result = call.requestBaiduTable()
        // A null result reports failure and leaves saveResult as it was.
        if (result == null) return false
        Logger.e("taskid:" + Gson().toJson(result))
        // Path and type start empty; startRecognize fills them in once the Excel data has been
        // written to disk.
        saveResult = TableSaveResult("", "", result.excelFile)
        bindListeners()
        return true
    }

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        startRecognize()
    }

    override fun createPreviewView(): View {
        val binding = OcrWebResultContentBinding.inflate(
            LayoutInflater.from(context), null, false
        ).also { this.binding = it }
        val webFragment = WebFragment()
        (context as BaseActivity).supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true).add(R.id.content, webFragment, "fragment")
            .show(webFragment).commit()
        mFragment = webFragment
        return binding.root
    }

    override fun createListView(): View {
        val binding = OcrTextResultFooterBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        binding.actionTranslate.visibility = View.GONE
        binding.actionSplit.visibility = View.GONE
        binding.actionCopy.visibility = View.GONE
        binding.actionWord.visibility = View.GONE
        // Only the PDF and Excel actions stay visible; the Excel action does nothing until a saved
        // path exists.
        binding.actionPdf.visibility = View.VISIBLE
        binding.actionExcel.visibility = View.VISIBLE
        binding.actionExcel.setOnClickListener {
            val filePath = savedFilePath
            if (filePath.isNullOrBlank()) return@setOnClickListener
            onFileSaved(File(filePath))
        }
        contentBinding = binding
        return binding.root
    }

    override fun createLoadingView(): View {
        val binding = createToggleBinding()
        headerBinding = binding
        // INVISIBLE hides the tips but keeps their space in the layout.
        binding.tips.visibility = View.INVISIBLE
        return binding.root
    }

    fun previewOnline() {
        val fragment = mFragment ?: return
        (context as BaseActivity).supportFragmentManager.executePendingTransactions()
        val ctx = fragment.requireContext()
        val result = saveResult ?: return
        val path = result.path
        if (path.isNullOrEmpty()) {
            showToast("预览失败，请导出查看或者退出重试试")
            return
        }
        this.mFragment?.showLoading()
        val file = File(path)

        // The file is sent as the multipart field "file" with a generic binary media type.
        val multipartBody = MultipartBody.Builder().apply {
            val mediaType = "application/octet-stream".toMediaType()
            addFormDataPart("file", file.name, file.asRequestBody(mediaType))
            setType(MultipartBody.FORM)
        }

        (ctx as LifecycleOwner).lifecycleScope.launch {
            val call = previewApi.upload(multipartBody.build())
            // A null response, content or sourceUrl all collapse to an empty string, so one check
            // below covers every failure.
            val sourceUrl = call.awaitBody()?.content?.sourceUrl ?: ""
            // Loading is hidden before either outcome, so the spinner never stays on.
            this@OcrTableModule.mFragment!!.hideLoading()
            if (sourceUrl.isEmpty()) {
                showToast("预览失败，请导出查看或者退出重试")
                return@launch
            }
            this@OcrTableModule.mFragment!!.previewOnline(sourceUrl)
        }
    }

    override fun recognize() {
        // With a LifecycleOwner the conversion runs on the main dispatcher in its lifecycle scope;
        // otherwise it runs right away on the caller's thread.
        if (context is LifecycleOwner) {
            context.lifecycleScope.launch(Dispatchers.Main) {
                openSavedFile()
            }
        } else {
            openSavedFile()
        }
    }

    override fun initViews() {
        // Only restores when nothing was recognized in this session; missing type defaults to
        // "docx", and fileSavedListener gets the restored values.
        if (saveResult == null) {
            saveResult = Gson().fromJson(document?.content, TableSaveResult::class.java)
            savedFilePath = saveResult?.path ?: ""
            savedFileType = saveResult?.type ?: "docx"
            fileSavedListener?.onFileSaved(savedFilePath, savedFileType)
        }
    }

    /**
     * The completion ignores request's Boolean: a false return still counts as isSuccess, so
     * success is judged by saveResult holding non-empty encoded data.
     */
    private fun startRecognize() {
        ::request.startCoroutine(Continuation(Dispatchers.Main) { result ->
            if (result.isSuccess && saveResult != null && saveResult?.encoded?.isNotEmpty() == true) {
                val filePath = FileHelper.helper.generateExcelPath(context, suffix)
                val encoded = saveResult?.encoded ?: ""
                FileHelper.helper.saveBase64ToFile(encoded, filePath) { saved ->
                    val path = saved ?: ""
                    saveResult?.path = path
                    saveResult?.type = "xlsx"
                    savedFilePath = path
                    savedFileType = "xlsx"
                    this@OcrTableModule.bindListeners()
                    // For example, a saved path with encoded data reports true, while an empty
                    // path reports false even though the encoded data is present.
                    val hasResult = path.isNotEmpty() && saveResult?.encoded?.isNotEmpty() == true
                    this@OcrTableModule.listener?.onResult(hasResult)
                }
            } else {
                this@OcrTableModule.listener?.onResult(false)
            }
        })
    }

    override fun isDirectSave(): Boolean {
        // Returning true marks this module's result as saved directly.
        return true
    }

    override val docType: String get() {
        // Same JSON shape that initViews parses; a null saveResult serializes as "null".
        return Gson().toJson(saveResult)
    }

    override val resultLines: List<String> get() {
        // Table results expose no text lines.
        return listOf()
    }
}
