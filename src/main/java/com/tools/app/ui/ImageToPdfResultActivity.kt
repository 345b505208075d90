/*
 * Shows a document's images as a vertical list of pages, where the user can retitle it, set
 * watermark text, export the list as one PDF to share, send the images to text capture, or save.
 * The Document comes in as a serializable intent extra via start, and onCreate feeds its image
 * paths to the adapter. Saving an unsaved document moves its images into document storage, inserts
 * a new database row, and then makes that row this screen's document. Saving again therefore takes
 * the confirm-and-rename branch. mModule.resultText holds the watermark text and is saved as the
 * document's content.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ImageToPdfResultBinding
import analytics.ReportHelper
import app.dialog.InputDialog
import app.dialog.MessageDialog
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import com.tools.app.common.DocumentFiles
import com.tools.app.common.RefreshDocumentsEvent
import com.tools.app.common.shareFile
import com.tools.app.db.AppDatabase
import com.tools.app.db.Document
import com.tools.app.db.DocumentDao
import com.tools.app.factory.PlainTextModule
import com.tools.app.flowbus.postEvent
import com.tools.app.ui.adapter.PdfPageAdapter
import com.tools.app.utils.Logger
import java.io.File
import java.io.FileOutputStream
import org.json.JSONArray
import app.files.LocalFileMover

class ImageToPdfResultActivity : BaseActivity() {
    /**
     * Calls the generated static inflate(LayoutInflater) by reflection; the lazy value is first
     * built by setContentView in onCreate.
     */
    private val binding by lazy {
        ImageToPdfResultBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ImageToPdfResultBinding
    }

    /**
     * Written as the type of every saved or renamed document and given to PlainTextModule.
     */
    private val type = "tp_pdf"
    /**
     * Stays null until onCreate copies it from the document; while null, saving a new document and
     * opening capture both do nothing.
     */
    private var imagePaths: ArrayList<String>? = null
    lateinit var mModule: PlainTextModule
    private var document: Document? = null
    var adapter = PdfPageAdapter()
        private set

    companion object {
        fun start(context: Context, doc: Document) {
            val intent = Intent(context, ImageToPdfResultActivity::class.java)
            intent.putExtra("doc", doc)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ReportHelper.onEvent("tp_pdf")

        // The cast to a non-null Document throws if the extra is missing, so the let block below
        // runs whenever onCreate gets past this line.
        document = intent.getSerializableExtra("doc") as Document
        mModule = PlainTextModule(type, this)

        document?.let { doc ->

            if (AppFeatures.canTry(doc.type) && TextUtils.isEmpty(doc.path)) {
                // A trial use is counted only for a document with an empty path, that is one not
                // yet saved, whose type canTry allows.
                AppFeatures.recordTryCount(doc.type)
            }

            imagePaths = doc.imagePaths
            binding.editTitle.setText(doc.title)
            setupRecycler()
        }

        // actionEdit is hidden here, so the listener set on it below cannot be tapped while it
        // stays hidden.
        binding.actionEdit.visibility = View.GONE
        binding.editTitle.setOnClickListener { onEditClick() }
        binding.editButton.setOnClickListener { onRenameClick() }
        binding.watermarkAction.setOnClickListener { onWatermarkClick() }
        binding.actionEdit.setOnClickListener { onBackClick() }
        binding.pdfAction.setOnClickListener { onExportPdfClick() }
        binding.ocrAction.setOnClickListener { onCaptureClick() }
        binding.saveAction.setOnClickListener { onSaveClick() }
        binding.backButton.setOnClickListener { onExitClick() }
    }

    private fun onEditClick() {
        binding.editButton.performClick()
    }

    private fun onRenameClick() {
        val dialog = InputDialog(this)
        dialog.setTitle(getString(R.string.doc_action_rename))
        dialog.setValidator(object : InputDialog.InputDialogListener {
            // Always returns true. Blank or whitespace-only input leaves the title unchanged;
            // anything else becomes the title trimmed, and the title later names the exported PDF
            // and the saved file.
            override fun validate(fileName: String): Boolean {
                if (!TextUtils.isEmpty(fileName.trim())) {
                    binding.editTitle.setText(fileName.trim())
                }
                return true
            }
        })
        dialog.showWithText(binding.editTitle.text.toString())
    }

    private fun onWatermarkClick() {
        val watermarkDialog = InputDialog(this)
        watermarkDialog.setTitle(getString(R.string.add_watermark))
        watermarkDialog.setValidator(object : InputDialog.InputDialogListener {
            override fun validate(fileName: String): Boolean {
                // Not trimmed, so an empty entry also replaces the watermark and the saved
                // content.
                mModule.resultText = fileName
                adapter.setWaterMark(fileName)
                return true
            }
        })
        watermarkDialog.showWithText(mModule.resultText)
    }

    private fun onBackClick() {
        this.finish()
    }

    private fun onCaptureClick() {
        openCaptureResult()
    }

    private fun onExportPdfClick() {
        val pdfPath = DocumentFiles.generatePdfPath(this, binding.editTitle.text.toString())
        val document = PdfDocument()
        // Builds one tall page 2100 wide and 2970 high per item, so three images give a single
        // 2100 by 8910 page.
        val pageInfo = PdfDocument.PageInfo.Builder(2100, 2970 * adapter.itemCount, 1).create()
        val page = document.startPage(pageInfo)

        val canvas = page.canvas
        canvas.save()

        // 将 RecyclerView 绘制到 PdfDocument 的页面上
        binding.recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The view is measured with no size limits and laid out at that measured size before
        // drawing, so the drawing uses those dimensions.
        binding.recyclerView.layout(0, 0, binding.recyclerView.measuredWidth, binding.recyclerView.measuredHeight)

        // 调整 RecyclerView 的大小以适合 PdfDocument 的页面
        if (binding.recyclerView.measuredWidth > 0) {
            // Maps the view's width onto the page width. A measured width of 1050 gives a scale of
            // 2.0 on both axes. A width of 0 skips scaling, which avoids dividing by zero.
            val scale = pageInfo.pageWidth.toFloat() / binding.recyclerView.measuredWidth.toFloat()
            canvas.scale(scale, scale)
        }

        // Draws through the scaled canvas; the restore below removes the scale before the page is
        // finished.
        binding.recyclerView.draw(page.canvas)
        canvas.restore()
        document.finishPage(page)

        // 保存 PdfDocument 到本地存储
        val file = File(pdfPath)
        if (!file.exists()) file.createNewFile()
        // The stream overwrites the file from the start and is closed by use before the
        // PdfDocument itself is closed.
        FileOutputStream(file).use { document.writeTo(it) }
        document.close()

        shareFile(this, File(pdfPath))
    }

    private fun onExitClick() {
        onExitRequested()
    }

    private fun onSaveClick() {
        saveDocument()
    }

    private fun onExitRequested() {
        // An unsaved document (empty path) gets a confirm dialog that opens MainActivity and
        // finishes this screen. A saved one just finishes.
        if (TextUtils.isEmpty(document!!.path)) {
            val dialog = MessageDialog(this)
            dialog.setContent(getString(R.string.recognition_result_exit_tips))
            dialog.setLeftButton(getString(R.string.common_confirm)) {
                MainActivity.start(this, "")
                finish()
            }
            dialog.setRightButton(getString(R.string.common_cancel))
            dialog.show()
        } else {
            finish()
        }
    }

    private fun hasSavedPath(): Boolean {
        return !document?.path.isNullOrBlank()
    }

    fun saveDocument() {
        if (hasSavedPath()) {
            val dialog = MessageDialog(this)
            dialog.setTitle(getString(R.string.common_tips))
            dialog.setContent(getString(R.string.override_tips))
            dialog.setLeftButton(getString(R.string.common_confirm)) {
                // On confirm, the type and content are updated and the file is renamed to a unique
                // sibling name built from the title. Only when rename returns true do the refresh
                // event and the saved-result screen follow.
                document?.let { doc ->
                    doc.type = type
                    doc.content = mModule.resultText
                    val file = File(doc.path)
                    val renamer = LocalFileMover(file, doc)
                    val newName = DocumentFiles.getUniqueSiblingPath(doc.path, binding.editTitle.text.toString())
                    val name = File(newName).name
                    if (renamer.rename(name)) {
                        Logger.e("$newName update")
                        postEvent(RefreshDocumentsEvent)
                        SavedResultActivity.start(this, doc)
                    }
                }
            }
            dialog.setRightButton(getString(R.string.common_cancel))
            dialog.show()
            return
        }

        // From here on, the first save of an unsaved document runs.
        if (imagePaths == null) {
            return
        }

        val savingDocument = Document()
        val arr: JSONArray = JSONArray()
        var size = 0L
        for (i in 0 until imagePaths!!.size) {
            val path = imagePaths!![i]
            val old = File(path)
            var newImagePath = DocumentFiles.getUniqueDocumentDataPath(this, old.name)
            // If the move fails, the image keeps its original path, so it stays listed and its
            // size is still counted.
            if (!old.renameTo(File(newImagePath))) newImagePath = path
            arr.put(newImagePath)
            size += DocumentFiles.getFileSize(File(newImagePath))
        }
        // Stored as a JSON array string of the image paths, for example ["a.jpg","b.jpg"].
        savingDocument.imgPath = arr.toString()
        savingDocument.path = DocumentFiles.getUniqueDocumentPath(this, binding.editTitle.text.toString())
        // The title comes from the unique path's file name, so it can differ from the text typed
        // in the title field.
        savingDocument.title = File(savingDocument.path).name
        savingDocument.type = type
        savingDocument.content = mModule.resultText
        savingDocument.size = size

        DocumentDao.DaoHelper.insertWithTimestamps(AppDatabase.instance.getDocumentDao(),
            savingDocument)
        // the images now live with the document: a later save updates it
        document = savingDocument
        imagePaths = savingDocument.imagePaths
        Logger.e(savingDocument.toString())
        postEvent(RefreshDocumentsEvent)
        SavedResultActivity.start(this, savingDocument)
    }

    private fun setupRecycler() {
        // Runs only from onCreate's let block, which needs a non-null document.
        adapter.setImageUris(imagePaths)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun openCaptureResult() {
        // Text capture opens only when there is at least one image; the images are passed with the
        // "GENERAL_TEXT" mode and true.
        if (imagePaths != null && imagePaths!!.size > 0) {
            CaptureResultActivity.launch(this, imagePaths!!, "GENERAL_TEXT", true)
        }
    }

    /**
     * The system back action follows the same path as the back button, including the confirm
     * dialog for unsaved documents.
     */
    override fun onBackPressed() {
        onExitRequested()
    }
}
