/*
 * Translates photos of text into another language and shows the results, one translation result
 * per selected image. showImages stores the image paths and starts a request coroutine whose
 * outcome arrives on the main thread and is passed to the listener. recognizeBlock uploads the
 * images one at a time and fills resultList, which every other part reads: the JSON getters,
 * joinLines, the view binders and the PDF/Word exporters. initViews can refill resultList from a
 * saved document's JSON, and bindSingleImageView must call joinLines before scrolling, because
 * joinLines fills resultCounts.
 */
package com.tools.app.factory

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.hnmg.scanner.go.R
import com.lowagie.text.pdf.PdfWriter
import app.binding.OcrTextResultFooterBinding
import app.binding.PicTranslateImageResultBinding
import app.binding.PicTranslateResultContentBinding
import app.binding.PicTranslateTextResultBinding
import app.files.TranslationDoc
import com.tools.app.common.DocumentExporter
import com.tools.app.common.FileHelper
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.baiduApi
import com.tools.app.common.dpToPx
import com.tools.app.net.requestBaiduTrans
import com.tools.app.ui.adapter.PicTransOriginalAdapter
import com.tools.app.ui.adapter.PicTransResultAdapter
import com.tools.app.utils.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Holds the pager position, language codes and per-image results shared by the recognition,
 * display and export code below.
 */
class OcrPicTranslateModule(tag: String, context: Context) : OcrModule(tag, context) {
    /**
     * Set to the index of the image being uploaded, then to imageCount once the loop ends.
     */
    private var recognizeIndex: Int
    /**
     * Recomputed from the image list by recognizeBlock and by both view binders, so it follows
     * whichever ran last.
     */
    private var imageCount: Int
    /**
     * Index of the page being shown; changed by pager callbacks and by the previous/next buttons.
     */
    var currentPosition: Int = 0
    /**
     * One entry per image, in image order; indices line up with imageList, which the exporters
     * rely on.
     */
    val resultList = ArrayList<TranslationDoc>()
    /**
     * Start offset of each result's text inside the string built by joinLines, indexed like
     * resultList.
     */
    private val resultCounts = ArrayList<Int>()
    private var binding: PicTranslateResultContentBinding? = null
    var targetLanguage = "zh"
    var sourceLanguage = "auto"

    init {
        recognizeIndex = 0
        imageCount = 0
    }

    override fun showImages(image: ArrayList<String>) {
        imageList = image
        startRecognition()
    }

    /**
     * createPreviewView and createLoadingView both inflate the same layout into the same field, so
     * binding holds whichever view was created last.
     */
    override fun createPreviewView(): View {
        val binding = PicTranslateResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        this.binding = binding
        return binding.root
    }

    override fun createListView(): View {
        val bindingContent = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        contentBinding = bindingContent
        return bindingContent.root
    }

    override fun createLoadingView(): View {
        val binding = PicTranslateResultContentBinding.inflate(LayoutInflater.from(context), null, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Before it serializes, this getter writes each result's base64 image to a new JPEG file when
     * no file path is set yet, then clears the base64 text so the JSON holds paths only.
     */
    override val docType: String get() {
        resultList.forEach { list ->
            if (TextUtils.isEmpty(list.pasteImgPath)) {
                val fs = FileHelper.helper
                val bitmap = fs.decodeBase64Bitmap(list.pasteImg)
                list.pasteImgPath = fs.saveBitmapAsJpeg(context, bitmap, fs.createImageTransPath(context))
                list.pasteImg = ""
            }
        }
        return Gson().toJson(resultList)
    }

    override fun recognize() {
        binding?.let { exportFile(it.image) }
    }

    /**
     * Runs one upload per image in sequence, so a run over N images makes N requests. It returns
     * true if at least one result has a non-empty target language.
     */
    internal suspend fun recognizeBlock(): Boolean {
        val paths = imageList ?: return false
        resultList.clear()
        imageCount = paths.size
        for (i in paths.indices) {
            recognizeIndex = i
            // Progress before each upload is i/N; with 3 images the calls report 0, 1/3 and 2/3.
            val progress = (i * 1f) / paths.size
            listener?.onProgress(i, paths.size, progress)
            val file = File(paths[i])
            val body = MultipartBody.Builder().addFormDataPart("from", sourceLanguage)
                    .addFormDataPart("to", targetLanguage)
                    .addFormDataPart("v", "3")
                    .addFormDataPart("paste", "1")
                    .addFormDataPart("image", file.name, file.asRequestBody("image/*".toMediaType()))
                    .setType(MultipartBody.FORM).build()
            val api = baiduApi.picTranslate(body)
            val ret = requestBaiduTrans(api)
            // A null response still adds an empty TranslationDoc, which keeps resultList indices
            // matched to image indices.
            resultList.add(ret ?: TranslationDoc())
            // The progress for the finished image is reported only when a response came back;
            // after a failure the next image's start report moves progress on.
            ret?.let {
                val progress = ((i + 1) * 1f) / paths.size
                listener?.onProgress(i + 1, paths.size, progress)
            }
        }
        recognizeIndex = imageCount
        return resultList.any { it.to.isNotEmpty() }
    }


    interface OnFileReadyListener {
        fun onFileReady(path: String)
    }

    /**
     * Clears and rebuilds resultCounts on every call. With translated texts "ab", "" and "cd" it
     * returns "ab\n\ncd\n\n" and the counts [0, 4, 4]; an empty text adds no characters, so it
     * shares an offset with the next one.
     */
    override fun joinLines(): String {
        resultCounts.clear()
        val str = StringBuilder()
        resultList.forEach { doc ->
            resultCounts.add(str.toString().length)
            if (!TextUtils.isEmpty(doc.sumDst)) {
                str.append(doc.sumDst)
                str.append("\n\n")
            }
        }
        return str.toString()
    }

    override fun initViews() {
        // Restores from the saved JSON only when the list is empty, so results from a fresh
        // recognition are not replaced.
        if (hasDocument() && resultList.isEmpty()) {
            resultList.addAll(Gson().fromJson<List<TranslationDoc>>(document?.content, ParameterizedTypeImpl(TranslationDoc::class.java)) ?: ArrayList())
            // The language pair is taken from the first saved result; with no results the defaults
            // "zh" and "auto" are used.
            targetLanguage = if (resultList.isNotEmpty()) resultList[0].to else "zh"
            sourceLanguage = if (resultList.isNotEmpty()) resultList[0].from else "auto"
        }
        resultList.forEach { doc ->
            if ((doc.pasteImgPath.isEmpty()) && doc.pasteImg.isNotEmpty()) {
                val bitmap = FileHelper.helper.decodeBase64Bitmap(doc.pasteImg)
                doc.pasteImgPath = FileHelper.helper.saveBitmapAsJpeg(context, bitmap, FileHelper.helper.createImageTransPath(context))
                doc.pasteImg = ""
                bitmap?.recycle()
            }
        }
    }

    private fun startRecognition() {
        // The continuation runs on the main thread; listeners are bound only on a true result, and
        // a thrown exception is reported as onResult(false).
        PicTranslateRequest(this).startCoroutine(object : Continuation<Boolean> {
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
     * Shows the original/translated image pager; the navigation group is shown only for more than
     * one image.
     */
    fun bindMultiImageView(binding: PicTranslateImageResultBinding) {
        currentPosition = 0
        imageCount = imageList?.size ?: 0
        if (imageCount > 1) {
            binding.multiImageGroup.visibility = View.VISIBLE
            binding.imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    binding.multiImageStage.updateImageIndicator()
                }
            })
            binding.imageNext.setOnClickListener {
                // The bounds checks keep currentPosition within 0..imageCount-1 before the pager
                // moves.
                if (currentPosition < imageCount - 1) {
                    binding.imagePager.setCurrentItem(++currentPosition)
                    binding.multiImageStage.updateImageIndicator()
                }
            }
            binding.imagePrevious.setOnClickListener {
                if (currentPosition > 0) {
                    binding.imagePager.setCurrentItem(--currentPosition)
                    binding.multiImageStage.updateImageIndicator()
                }
            }
        } else {
            binding.multiImageGroup.visibility = View.GONE
        }
        // Translated image file paths, in the same order as the original images.
        val newList = ArrayList<String>()
        resultList.forEach { doc ->
            newList.add(doc.pasteImgPath)
        }
        multiImageAdapter.setData(imageList ?: ArrayList(), newList)
        binding.imagePager.adapter = multiImageAdapter
        binding.operationTips.setOnClickListener {
            multiImageAdapter.refreshSelectedImage()
        }
    }

    private fun updateResultScroll(imageIndicator: TextView, resultText: TextView) {
        if (imageCount > 1) {
            imageIndicator.visibility = View.VISIBLE
            "${currentPosition + 1}/${imageCount}".also { imageIndicator.text = it }

            // Needs resultCounts to hold an entry for currentPosition, which joinLines provides
            // when the result list is as long as the image list.
            val count = resultCounts[currentPosition]
            Logger.e("update:${currentPosition} to count ${resultCounts[currentPosition]}")
            // The layout is null until the TextView has been laid out; in that case no scroll
            // happens.
            if (resultText.layout != null) {
                var line = resultText.layout.getLineForOffset(count).toFloat()
                line = if (line > 2) (line - 1.5f) else line
                val y = (line * resultText.lineHeight).toInt()
                resultText.scrollTo(0, y)
            }
        } else {
            imageIndicator.visibility = View.GONE
        }
    }

    fun bindSingleImageView(binding: PicTranslateTextResultBinding) {
        // joinLines runs first because updateResultScroll reads the offsets it records.
        binding.resultText.setText(joinLines())
        imageCount = imageList?.size ?: 0
        currentPosition = 0
        updateResultScroll(binding.imageIndicator, binding.resultText)
        singleImageAdapter.setData(imageList ?: ArrayList())
        binding.imagePager.adapter = singleImageAdapter
        binding.imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                updateResultScroll(binding.imageIndicator, binding.resultText)
            }
        })
        binding.toggleImage.setOnClickListener {
            val lp = binding.recognitionLayout.layoutParams as ConstraintLayout.LayoutParams
            // Below 50 dp the panel counts as collapsed, so this click animates the margin from 5
            // dp up to 292 dp; otherwise it animates back down.
            val remove = lp.topMargin < dpToPx(50)
            if (remove) {
                binding.toggleImage.setText(R.string.toggle_image_hide)
                binding.toggleImage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_fullscreen, 0)
            } else {
                binding.toggleImage.setText(R.string.toggle_image_show)
                binding.toggleImage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_halfscreen, 0)
            }
            binding.recognitionLayout.animateRecognitionLayout(remove)
        }
        val lp = binding.recognitionLayout.layoutParams as ConstraintLayout.LayoutParams
        // If the panel starts expanded, a simulated click collapses it, so the view always opens
        // collapsed.
        if (lp.topMargin > dpToPx(50)) {
            binding.toggleImage.performClick()
        }
    }

    private val multiImageAdapter = PicTransResultAdapter()
    private val singleImageAdapter = PicTransOriginalAdapter()

    /**
     * Keeps the adapter's selection and the "n/total" label in step with currentPosition.
     */
    private fun TextView.updateImageIndicator() {
        multiImageAdapter.setSelectedPosition(currentPosition)
        "${currentPosition + 1}/${imageList?.size}".also { this.text = it }
    }

    /**
     * Animates the view's top margin between 5 dp and 292 dp over 300 ms. The same params object
     * is assigned back on every frame so the view is laid out again.
     */
    private fun View.animateRecognitionLayout(show: Boolean) {
        val lp = this.layoutParams as ConstraintLayout.LayoutParams
        if (show) {
            val animator = ValueAnimator.ofInt(dpToPx(5), dpToPx(292))
            animator.duration = 300L
            animator.addUpdateListener {
                lp.topMargin = it.animatedValue as Int
                this.layoutParams = lp
            }
            animator.start()
        } else {
            val animator = ValueAnimator.ofInt(dpToPx(292), dpToPx(5))
            animator.duration = 300L
            animator.addUpdateListener {
                lp.topMargin = it.animatedValue as Int
                this.layoutParams = lp
            }
            animator.start()
        }
    }

    /**
     * The single line is the results JSON from docType, which initViews parses back when a saved
     * document is reopened.
     */
    override val resultLines: List<String> get() {
        return listOf(docType)
    }

    /**
     * Ignores the lines passed in and saves the joined translated text instead.
     */
    override fun saveTextFile(lines: List<String>) {
        super.saveTextFile(listOf(joinLines()))
    }

    /**
     * Builds the PDF on the IO dispatcher in the context's lifecycle scope, so the context must be
     * a LifecycleOwner. The listener is called on the main thread with the output path.
     */
    fun generatePdf(callback: OnFileReadyListener?) {
        (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
            val childFont =
                    DocumentExporter().createChineseFont()
            val childDocument =
                    DocumentExporter().createDocument()
            val baos = ByteArrayOutputStream()
            val writer = PdfWriter.getInstance(childDocument, baos)
            // The writer is opened before the document and closed after it, so all content is
            // flushed into the byte buffer before it is read.
            writer.open()
            // 打开文档
            childDocument.open()
            // Images are scaled to 60% of the page width.
            val width = childDocument.pageSize.width * 0.6f
            (0 until resultList.size).forEach { index ->
                // 添加图片
                DocumentExporter().addTextParagraph(childDocument, "\n原图：", childFont)
                // Indexes imageList by result index, so imageList must hold at least as many
                // entries as resultList.
                DocumentExporter().addImage(childDocument, imageList!![index], width)
                DocumentExporter().addTextParagraph(childDocument, "\n译图：", childFont)
                // Uses the saved translated image file, so the paths must already be filled in by
                // initViews or docType.
                DocumentExporter().addImage(childDocument, resultList[index].pasteImgPath, width)
                DocumentExporter().addTextParagraph(childDocument, "\n", childFont)
                // 添加文本段落
                DocumentExporter().addTextParagraph(childDocument, "\n\n原文：\n", childFont)
                DocumentExporter().addTextParagraph(childDocument, resultList[index].sumSrc, childFont)
                DocumentExporter().addTextParagraph(childDocument, "\n", childFont)
                DocumentExporter().addTextParagraph(childDocument, "\n\n译文：\n", childFont)
                DocumentExporter().addTextParagraph(childDocument, resultList[index].sumDst, childFont)
                DocumentExporter().addTextParagraph(childDocument, "\n\n", childFont)
                // Each image pair and its texts end with a page break, one page group per result.
                childDocument.newPage()
            }
            // 关闭文档
            childDocument.close()
            writer.close()
            // Write data to file
            val data = baos.toByteArray()
            val outputPath = FileHelper.helper.generatePdfPath(context, "")
            FileHelper.helper.writeBytesToFile(data, outputPath)
            withContext(Dispatchers.Main) { callback?.onFileReady(outputPath) }
        }
    }

    override val shareTitle: String get() {
        return context.getString(R.string.pic_translate_text_copy)
    }

    /**
     * Builds the same sequence as the PDF, with labels, both images, source and translated text,
     * but as a Word document with no page breaks. It also runs on the IO dispatcher and reports
     * back on the main thread.
     */
    fun generateWord(callback: OnFileReadyListener?) {
        (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
            val childDocument =
                    DocumentExporter().createWordDocument()
            (0 until resultList.size).forEach { index ->
                // 添加图片
                DocumentExporter().appendWordText(childDocument, "\n原图：")
                DocumentExporter().addPicture(childDocument, imageList!![index])
                DocumentExporter().appendWordText(childDocument, "\n译图：")
                DocumentExporter().addPicture(childDocument, resultList[index].pasteImgPath)
                DocumentExporter().appendWordText(childDocument, "\n")
                // 添加文本段落
                DocumentExporter().appendWordText(childDocument, "\n\n原文：\n")
                DocumentExporter().appendWordText(childDocument, resultList[index].sumSrc)
                DocumentExporter().appendWordText(childDocument, "\n")
                DocumentExporter().appendWordText(childDocument, "\n\n译文：\n")
                DocumentExporter().appendWordText(childDocument, resultList[index].sumDst)
                DocumentExporter().appendWordText(childDocument, "\n\n")
            }
            // The saved file's path is what the callback receives.
            val outputPath = DocumentExporter().saveWordDocument(context, childDocument)
            withContext(Dispatchers.Main) { callback?.onFileReady(outputPath) }
        }
    }
}
