/*
 * Recognizes a scanned document and turns the result into Word or Excel files the user can open,
 * convert or preview. showImages stores the images and starts the suspend request on the main
 * thread. request submits the first image as a Baidu task, polls it and falls back to table
 * recognition when no task result arrives. The resulting links are cached to files through
 * cacheFile. saveResult holds the cached file paths: the click handlers, openResultFile and
 * previewOnline read it, docType serializes it to JSON and initViews restores it from the
 * document's content.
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
import com.tools.app.net.requestBaidu
import com.tools.app.net.requestBaiduTable
import com.tools.app.net.toFormUrlEncodedBody
import com.tools.app.ui.WebFragment
import com.tools.app.utils.Logger
import app.files.TaskResponse
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class OcrConvertModule(tag: String, context: Context) : OcrModule(tag, context) {
    /**
     * Holds the finished recognition response, either from polling or built from the table
     * fallback; resumeWith reads its excel and word links.
     */
    var task: TaskResponse? = null
        private set
    /**
     * Cached Word and Excel paths for the current document; null until initViews parses them from
     * stored content.
     */
    var saveResult: SaveFileResult? = null
    private var webContentBinding: OcrWebResultContentBinding? = null
    var mFragment: WebFragment? = null
        private set

    /**
     * Both link and path must be non-empty, otherwise the callback gets "" and nothing is written.
     * A link not starting with "http" is treated as Base64 data and saved to the path; otherwise
     * the link is downloaded. A null helper result reaches the callback as "".
     */
    internal fun cacheFile(link: String, path: String, callback: ((String) -> Unit)?) {
        val isLink = link.isNotEmpty()
        val isPath = path.isNotEmpty()
        if (!isLink || !isPath) {
            callback?.invoke("")
            return
        }
        if (!link.startsWith("http")) return FileHelper.saveBase64ToFile(link, path) { callback?.invoke(it ?: "") }
        FileHelper.downloadFile(link, File(path)) {
            callback?.invoke(it ?: "")
        }
    }


    /**
     * Each button is shown and wired only when the matching file exists, so a click never fires
     * for a missing path.
     */
    private fun updateActionButtons(showWord: Boolean, showExcel: Boolean) {
        contentBinding?.apply {
            if (showWord) {
                actionWord.visibility = View.VISIBLE
                actionWord.setOnClickListener { onWordClick(it) }
            } else {
                actionWord.visibility = View.GONE
            }

            if (showExcel) {
                actionExcel.visibility = View.VISIBLE
                actionExcel.setOnClickListener { onExcelClick(it) }
            } else {
                actionExcel.visibility = View.GONE
            }
        }
    }


    private fun onWordClick(v: View) {
        val result = saveResult
        // A null saveResult makes the safe call yield null, which counts as empty, so the !! below
        // is reached only with a non-null result.
        if (!result?.wordPath.isNullOrEmpty()) {
            onFileSaved(File(result!!.wordPath))
        }
    }

    private fun onExcelClick(v: View) {
        val result = saveResult
        if (!result?.excelPath.isNullOrEmpty()) {
            onFileSaved(File(result!!.excelPath))
        }
    }

    /**
     * When both files exist, the Excel file wins; the chosen file is converted to PDF before
     * onFilePrepared receives it.
     */
    private fun openResultFile() {
        val result = saveResult ?: return
        if (result.hasExcel()) {
            val exporter = DocumentExporter()
            val pdfPath = exporter.excelToPdf(context, result.excelPath ?: "")
            onFilePrepared(File(pdfPath))
        } else if (result.hasWord()) {
            val exporter = DocumentExporter()
            val pdfPath = exporter.wordToPdf(context, result.wordPath ?: "")
            onFilePrepared(File(pdfPath))
        }
    }

    /**
     * Returns false when no images are set; only the first image is encoded and sent.
     */
    private suspend fun request(): Boolean {
        val images = imageList ?: return false
        val param = encodeImageParam(images[0])
        val content = "image=$param"
        Logger.log("filesize:${FileHelper.getFileSize(File(images[0]))}")

        val submit = requestBaidu(baiduApi.submitTask(content.toFormUrlEncodedBody()))
        if (submit != null) {
            val taskId = submit.taskId
            Logger.log("taskid:$taskId")
            // Waits a second before the first status query.
            delay(1000)

            // Poll the task once a second until it reports status 3
            while (true) {
                // A null status response ends polling with task unset, which leads to the table
                // fallback below.
                val status = requestBaidu(baiduApi.queryTask("task_id=$taskId".toFormUrlEncodedBody())) ?: break
                if (status.retCode == 3) {
                    task = status
                    break
                }
                // Status 4 stops polling without a result; any status other than 3 or 4 keeps
                // polling each second with no attempt limit.
                if (status.retCode == 4) break
                delay(1000)
            }
        }
        if (task != null) {
            return true
        }
        // Fall back to table recognition
        val value = "return_excel=true&&image=$param"
        val table = requestBaiduTable(baiduApi.exportTable(value.toFormUrlEncodedBody()))
        if (table == null) {
            return false
        }
        task = TaskResponse().apply {
            resultData = TaskResponse.ExcelWord().apply {
                excel = table.excelFile
            }
        }
        return task != null
    }

    /**
     * Runs request as a coroutine whose continuation resumes on Dispatchers.Main, so resumeWith
     * can touch views.
     */
    private fun startRecognize() {
        ::request.startCoroutine(object : Continuation<Boolean> {
            override val context: CoroutineContext
                get() = Dispatchers.Main

            override fun resumeWith(result: Result<Boolean>) {
                // isSuccess is also true when request returned false; the links are then "" and
                // cacheFile immediately calls back with "".
                if (result.isSuccess) {
                    val excelLink = task?.resultData?.excel ?: ""
                    val wordLink = task?.resultData?.word ?: ""
                    val module = this@OcrConvertModule
                    val excelPath = FileHelper.getExcelCachePath(module.context, module.mTag)
                    // The Excel file is cached first; the word link and path go to the callback,
                    // which runs after the Excel caching finishes.
                    val wordPath = AtomicReference<String?>(FileHelper.getWordCachePath(module.context, module.mTag))
                    module.cacheFile(
                        excelLink,
                        excelPath,
                        CacheWordFileCallback(module, wordLink, wordPath, excelLink)
                    )
                } else {
                    // Reached only when request threw; getOrDefault then yields false.
                    listener?.onResult(result.getOrDefault(false))
                }
            }
        })
    }

    override fun showImages(image: ArrayList<String>) {
        // imageList must be set before starting, because request reads it and returns false when
        // it is null.
        imageList = image
        startRecognize()
    }

    override fun createPreviewView(): View {
        // The WebFragment is added into R.id.content of the hosting activity, so context must be a
        // BaseActivity or the cast throws.
        val binding = OcrWebResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        webContentBinding = binding
        val webFragment = WebFragment().also {
            (context as BaseActivity).supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(
                    R.id.content,
                    it,
                    "fragment"
                )
                .show(it)
                .commit()
        }
        mFragment = webFragment
        return binding.root
    }

    override fun createListView(): View {
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        // This footer keeps only the Word and Excel actions visible.
        binding.actionTranslate.visibility = View.GONE
        binding.actionSplit.visibility = View.GONE
        binding.actionCopy.visibility = View.GONE
        contentBinding = binding
        return binding.root
    }

    override fun createLoadingView(): View {
        val binding = createToggleBinding()
        headerBinding = binding
        binding.tips.visibility = View.INVISIBLE
        return binding.root
    }

    /**
     * With a LifecycleOwner the conversion runs on the main dispatcher, tied to that lifecycle;
     * otherwise it runs directly on the caller's thread.
     */
    override fun recognize() {
        if (context is LifecycleOwner) {
            context.lifecycleScope.launch(Dispatchers.Main) {
                openResultFile()
            }
        } else {
            openResultFile()
        }
    }

    /**
     * The list is ignored; only an existing Word file is handed to onFileSaved.
     */
    override fun saveTextFile(list: List<String>) {
        val result = saveResult
        if (!result?.wordPath.isNullOrEmpty()) {
            onFileSaved(File(result!!.wordPath))
        }
    }

    override fun isDirectSave(): Boolean {
        return true
    }

    override val resultLines: List<String> get() {
        return emptyList()
    }

    override val docType: String get() {
        // Serializes saveResult so initViews can rebuild it from the document content later.
        return Gson().toJson(saveResult)
    }

    fun previewOnline() {
        val webFragment = mFragment ?: return
        (context as BaseActivity).supportFragmentManager.executePendingTransactions()
        val context = webFragment.requireContext()
        val result = saveResult ?: return
        // Unlike openResultFile, the Word file is preferred here and Excel is used only when no
        // Word path exists.
        val path = if (result.wordPath.isNullOrEmpty()) {
            result.excelPath
        } else {
            result.wordPath
        }
        if (path.isNullOrEmpty()) {
            showToast("\u9884\u89c8\u5931\u8d25\uff0c\u8bf7\u5bfc\u51fa\u67e5\u770b\u6216\u8005\u9000\u51fa\u91cd\u8bd5")
            return
        }
        mFragment?.showLoading()
        val file = File(path)
        // The file is sent as a single octet-stream multipart part named "file".
        val form = MultipartBody.Builder()
        val type = "application/octet-stream".toMediaType()
        form.addFormDataPart(
            "file", file.name, file.asRequestBody(type)
        )
        form.setType(MultipartBody.FORM)
        (context as LifecycleOwner).lifecycleScope.launch {
            val data = awaitBody(previewApi.upload(form.build()))
            // A missing response or source URL becomes "", which shows the same toast as a missing
            // path.
            val link = data?.content?.sourceUrl ?: ""
            mFragment!!.hideLoading()
            if (link.isEmpty()) {
                showToast("\u9884\u89c8\u5931\u8d25\uff0c\u8bf7\u5bfc\u51fa\u67e5\u770b\u6216\u8005\u9000\u51fa\u91cd\u8bd5")
            } else {
                mFragment!!.previewOnline(link)
            }
        }
    }

    override fun initViews() {
        // Restores the paths only once; Gson returns null for null content, which leaves both
        // buttons hidden.
        if (saveResult == null) {
            val result = Gson().fromJson(document?.content, SaveFileResult::class.java)
            saveResult = result
            updateActionButtons(result?.hasWord() == true, saveResult?.hasExcel() == true)
        }
    }
}
