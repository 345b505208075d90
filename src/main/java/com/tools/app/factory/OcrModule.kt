/*
 * Base class for OCR result screens. Subclasses supply the recognized lines, docType and views.
 * load() stores a Document, wraps the caller's OcrCallbacks in a ListenerAdapter and wires the
 * buttons through bindListeners. save() either renames an already saved file after the user
 * confirms, or moves the cached images into the document data folder and inserts a new database
 * row. Copy, translate, Word and PDF actions all read resultLines when clicked. Exports report
 * back through listener.
 */
package com.tools.app.factory

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.OcrTextResultFooterBinding
import app.binding.OcrTextResultHeaderBinding
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.DocumentExporter
import com.tools.app.common.DocumentFiles
import com.tools.app.common.RefreshDocumentsEvent
import com.tools.app.common.copyToClipboard
import com.tools.app.common.newDocumentName
import com.tools.app.db.AppDatabase
import com.tools.app.db.Document
import com.tools.app.db.DocumentDao
import com.tools.app.flowbus.postEvent
import com.tools.app.ui.SavedResultActivity
import com.tools.app.ui.TranslateActivity
import com.tools.app.utils.Logger
import app.dialog.MessageDialog
import app.files.LocalFileMover
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.collections4.map.LinkedMap
import org.json.JSONArray

/**
 * mTag is stored as the Document type. context must be a LifecycleOwner for bindListeners and a
 * BaseActivity for the loading indicator to show or hide.
 */
abstract class OcrModule(val mTag: String, val context: Context) {
    /**
     * load and save both replace this with the document's imagePaths; while it is null,
     * buildDocument returns null.
     */
    var imageList: ArrayList<String>? = null

    /**
     * Set only by load. save and hasSavedPath do nothing useful while it is null.
     */
    var document: Document? = null
        private set

    var headerBinding: OcrTextResultHeaderBinding? = null

    var contentBinding: OcrTextResultFooterBinding? = null

    var listener: OcrListener? = null
        private set

    var fileSavedListener: OnFileSavedListener? = null
        private set

    /**
     * Stays empty until setSuffix is called, and every generated file path takes it.
     */
    var suffix: String = ""
        private set

    var savedFilePath: String = ""
    var savedFileType: String = ""

    open val shareTitle: String
        get() = ""

    abstract val resultLines: List<String>

    /**
     * Starts true, so the first toggle click hides the image.
     */
    private var imageVisible = true

    fun hasDocument(): Boolean = document != null

    abstract val docType: String

    open fun isDirectSave(): Boolean {
        return false
    }

    /**
     * True only for a loaded document with a non-empty path; this decides which branch save takes.
     */
    fun hasSavedPath(): Boolean {
        val doc = document ?: return false
        return !TextUtils.isEmpty(doc.path)
    }
    
    /**
     * jump controls whether SavedResultActivity opens after a successful save.
     */
    fun save(jump: Boolean = true) {
        if (hasSavedPath()) {
            // Already saved once: ask before overwriting the existing file
            val dialog = MessageDialog(context)
            dialog.setTitle(context.getString(R.string.common_tips))
            dialog.setContent(context.getString(R.string.override_tips))
            dialog.setRightButton(context.getString(R.string.common_confirm)) {
                val doc = document ?: return@setRightButton
                doc.content = docType
                val file = File(doc.path)
                val mover = LocalFileMover(file, doc)
                // The file is renamed to a unique sibling name built with the current suffix. The
                // refresh event and navigation happen only if the rename succeeds.
                val nextPath = DocumentFiles.helper.getUniqueSiblingPath(doc.path, suffix)
                if (mover.rename(File(nextPath).getName())) {
                    Logger.log("$nextPath update")
                    postEvent(RefreshDocumentsEvent)
                    if (jump) SavedResultActivity.start(context, doc)
                }
            }
            dialog.setLeftButton(context.getString(R.string.common_cancel))
            dialog.show()
            return
        }
        val doc = document ?: return
        // imageList!! throws if the document has no imagePaths.
        imageList = doc.imagePaths
        var size = 0L
        val arr = JSONArray()
        // Move the cached images into the document data folder and sum up their sizes
        for (path in imageList!!) {
            val file = File(path)
            val targetPath = DocumentFiles.helper.getUniqueDocumentDataPath(context, file.getName())
            file.renameTo(File(targetPath))
            arr.put(targetPath)
            // Sizes are summed over the moved files, so files of 100 and 250 bytes give a size of
            // 350.
            size += DocumentFiles.helper.getFileSize(File(targetPath))
        }
        // imgPath holds the new image paths as a JSON array string, in input order.
        doc.imgPath = arr.toString()

        // The document path is created after the images move, and the title is that path's file
        // name.
        doc.path = DocumentFiles.helper.getUniqueDocumentPath(context, suffix)
        doc.title = File(doc.path).getName()
        doc.type = mTag
        doc.content = docType
        doc.size = size
        // The row is inserted before the refresh event is posted and the result screen opens.
        DocumentDao.DaoHelper.insertWithTimestamps(AppDatabase.database.documentDao(), doc)
        Logger.log(doc.toString())
        postEvent(RefreshDocumentsEvent)
        if (jump) SavedResultActivity.start(context, doc)
    }

    /**
     * The listener must be set before bindListeners so that toggle and export callbacks reach the
     * caller. onResult is reported last, after the views are wired.
     */
    fun load(doc: Document, block: OcrCallbacks.() -> Unit) {
        document = doc
        imageList = doc.imagePaths
        val callbacks = OcrCallbacks().apply(block)
        setListener(ListenerAdapter(callbacks))
        bindListeners()
        listener?.onResult(document != null)
    }

    /**
     * Each entry becomes "key\tvalue" in insertion order, so {"k"→"v"} gives ["k\tv"]. A null map
     * gives an empty list.
     */
    fun toLines(content: LinkedMap<String, String>?): List<String> {
        val result: MutableList<String> = ArrayList<String>()
        if (content == null) return result
        for (entry in content.entries) {
            result.add(entry.key + "\t" + entry.value)
        }
        return result
    }

    /**
     * initViews runs first so subclasses can create contentBinding. If it is still null, no
     * buttons get handlers.
     */
    fun bindListeners() {
        initViews()
        contentBinding?.let { binding ->
            (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
                binding.actionCopy.setOnClickListener { _ ->
                    copyToClipboard(context, joinLines(), shareTitle) }
                binding.actionTranslate.setOnClickListener { _ ->
                    TranslateActivity.start(context, joinLines()) }
                binding.actionWord.setOnClickListener { _ ->
                    (context as LifecycleOwner).lifecycleScope.launch {
                        saveTextFile(resultLines)
                    }
                }
                binding.actionPdf.setOnClickListener { _ ->
                    (context as LifecycleOwner).lifecycleScope.launch {
                        (context as? BaseActivity)?.showLoading("")
                        recognize()
                    }
                }
                binding.actionSave.setOnClickListener { _ ->
                    save()
                }
            }
        }
    }

    /**
     * Writes a Word file at a freshly generated path, then passes the file to
     * listener.onFileSaved. Subclasses may override this.
     */
    open fun saveTextFile(list: List<String>) {
        val path = DocumentFiles.helper.generateDocPath(context, suffix)
        DocumentExporter().writeWordFile(path, list)
        onFileSaved(File(path))
    }

    /**
     * Renders the view to a PDF. onFilePrepared then hides the loading indicator and hands the
     * file on only if it exists.
     */
    fun exportFile(view: View) {
        val path = DocumentFiles.helper.generatePdfPath(context, suffix)
        DocumentExporter().saveViewPdf(view, path)
        onFilePrepared(File(path))
    }

    /**
     * Inflates an unattached header. Each click flips imageVisible, swaps the label and icon, and
     * reports the new state to the listener.
     */
    fun createToggleBinding(): OcrTextResultHeaderBinding {
        val binding = OcrTextResultHeaderBinding.inflate(LayoutInflater.from(context), null, false)
        binding.toggleImage.setOnClickListener { _: View? ->
            imageVisible = !imageVisible
            if (imageVisible) {
                binding.toggleImage.setText(R.string.toggle_image_hide)
                binding.toggleImage.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_fullscreen, 0
                )
            } else {
                binding.toggleImage.setText(R.string.toggle_image_show)
                binding.toggleImage.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_halfscreen, 0
                )
            }
            listener?.onShowChanged(imageVisible)
        }
        return binding
    }

    /**
     * Builds an unsaved Document whose images stay at their current paths, with size 0 and no
     * path, so hasSavedPath is false for it.
     */
    fun buildDocument(): Document? {
        if (imageList == null) return null
        val document = Document()
        val arr = JSONArray()
        for (path in imageList!!) {
            arr.put(path)
        }
        document.imgPath = arr.toString()
        document.title = newDocumentName(System.currentTimeMillis())
        document.type = mTag
        document.content = docType
        document.size = 0L
        document.createTime = System.currentTimeMillis()
        Logger.log(document.toString())
        return document
    }

    /**
     * Every line gets a trailing newline, so ["a","b"] gives "a\nb\n" and an empty list gives "".
     */
    open fun joinLines(): String {
        val builder = StringBuilder()
        for (line in resultLines) builder.append(line).append("\n")
        return builder.toString()
    }

    /**
     * Runs the same handler as a user tap; does nothing when headerBinding is null.
     */
    fun clickToggle() {
        headerBinding?.toggleImage?.performClick()
    }

    /**
     * A file that was not written is not reported, but the loading indicator is still dismissed.
     */
    fun onFilePrepared(f: File) {
        if (context is BaseActivity) {
            context.dismissLoading()
        }
        if (f.exists()) listener?.onFileOpened(f)
    }

    fun onFileSaved(f: File) {
        listener?.onFileSaved(f)
    }

    abstract fun recognize()

    abstract fun initViews()

    abstract fun showImages(image: ArrayList<String>)

    abstract fun createPreviewView(): View

    abstract fun createListView(): View

    abstract fun createLoadingView(): View

    /**
     * Receiver of load's block. Each setter replaces any earlier lambda of the same kind, and any
     * lambda left unset is skipped by ListenerAdapter.
     */
    class OcrCallbacks {
        var resultCallback: ((Boolean) -> Unit)? = null
            private set
        var fileOpenedCallback: ((File) -> Unit)? = null
            private set
        var fileSavedCallback: ((File) -> Unit)? = null
            private set
        var showCallback: ((Boolean) -> Unit)? = null
            private set
        var progressCallback: ((Int, Int, Float) -> Unit)? = null
            private set

        fun onResult(l: (Boolean) -> Unit) { resultCallback = l }
        fun onProgress(l: (Int, Int, Float) -> Unit) { progressCallback = l }
        fun onFileOpened(l: (File) -> Unit) { fileOpenedCallback = l }
        fun onFileSaved(l: (File) -> Unit) { fileSavedCallback = l }
        fun onShowChanged(f: (Boolean) -> Unit) { showCallback = f }
    }

    class ListenerAdapter internal constructor(private val cb: OcrCallbacks) : OcrListener {
        override fun onResult(result: Boolean) { cb.resultCallback?.invoke(result) }
        override fun onFileOpened(f: File) { cb.fileOpenedCallback?.invoke(f) }
        override fun onFileSaved(f: File) { cb.fileSavedCallback?.invoke(f) }
        override fun onShowChanged(show: Boolean) { cb.showCallback?.invoke(show) }
        override fun onProgress(current: Int, total: Int, percentage: Float) { cb.progressCallback?.invoke(current, total, percentage) }
    }

    fun setSuffix(name: String) {
        suffix = name
    }

    fun setListener(l: OcrListener) {
        listener = l
    }

    interface OcrListener {
        fun onResult(result: Boolean)
        fun onFileOpened(f: File)
        fun onFileSaved(f: File)
        fun onShowChanged(show: Boolean)
        fun onProgress(current: Int, total: Int, percentage: Float)
    }
}
