/*
 * Shows the result of a counting recognition for one document passed in through the intent.
 * onCreate reads the document, records analytics and trial use, and creates the counting module.
 * showDocument then sizes the image, wires the bottom bar and asks the module to load. Most result
 * actions are wired only after a successful load, and the shared document field must be set before
 * the other methods run.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import analytics.ReportHelper
import app.binding.ActivityCountResultBinding
import app.dialog.InputDialog
import app.dialog.MessageDialog
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import com.tools.app.common.DocumentExporter
import com.tools.app.common.DocumentFiles
import com.tools.app.common.formatDateTime
import com.tools.app.common.getScreenWidth
import com.tools.app.common.openFile
import com.tools.app.common.sendFile
import com.tools.app.common.shareFile
import com.tools.app.db.Document
import com.tools.app.factory.ScanCountModule
import com.tools.app.utils.Logger
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanCountResultActivity : BaseActivity() {

    /**
     * Inflated by reflection on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityCountResultBinding by lazy {
        ActivityCountResultBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCountResultBinding
    }
    /**
     * Created in onCreate from the document type; showDocument and the rename dialog both use it,
     * so it must be set before either runs.
     */
    private lateinit var module: ScanCountModule
    private var document: Document? = null

    companion object {
        /**
         * The document goes in as a serializable extra under the same key that onCreate reads
         * back.
         */
        fun start(context: Context, doc: Document) {
            val intent = Intent(context, ScanCountResultActivity::class.java)
            intent.putExtra("recognized_doc", doc)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        document = intent.getSerializableExtra("recognized_doc") as Document?

        binding.back.setOnClickListener { finish() }

        // With no document the activity closes at once, and the plain finish listener set above
        // stays in place only in that case; otherwise it is replaced by confirmExit further down.
        val currentDoc = document ?: run {
            finish()
            return
        }

        // 记录识别事件
        Logger.log("recognize:${currentDoc.type}")
        // Blank types are neither reported nor counted. A trial use is recorded only for a type
        // that allows trials and only when the document has no saved path.
        if (currentDoc.type.isNotEmpty()) {
            ReportHelper.recordRecognition(currentDoc.type)
            if (AppFeatures.canTry(currentDoc.type) && TextUtils.isEmpty(currentDoc.path)) {
                AppFeatures.recordTryCount(currentDoc.type)
            }
        }

        // 初始化模块
        module = ScanCountModule(currentDoc.type, this)
        // The incoming title seeds both the module suffix and the visible title, so a rename
        // starts from it.
        module.setSuffix(currentDoc.title)
        binding.editTitle.text = currentDoc.title

        showDocument()

        binding.back.setOnClickListener {
            confirmExit()
        }
    }

    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Assumes document is set. With no path the user must confirm leaving, and confirming opens
     * MainActivity with "OCR" before closing. With a path the keyboard is hidden and the screen
     * closes at once.
     */
    private fun confirmExit() {
        val currentDoc = document!!
        if (TextUtils.isEmpty(currentDoc.path)) {
            val dialog = MessageDialog(this)
            dialog.setContent(getString(R.string.recognition_result_exit_tips))
            dialog.setRightButton(getString(R.string.common_confirm)) {
                MainActivity.start(this, "OCR")
                finish()
            }
            dialog.setLeftButton(getString(R.string.common_cancel))
            dialog.show()
        } else {
            hideKeyboard()
            finish()
        }
    }

    private fun showDocument() {
        val doc = document ?: return
        val path = doc.firstImagePath
        val size: Point = DocumentFiles.getScaledImageSize(path)
        val layoutParams = binding.image.layoutParams
        layoutParams.width = getScreenWidth(this)
        // The image is stretched to screen width, and its height keeps the aspect ratio: a
        // 2160x2880 image on a 1080-pixel screen gives scale 0.5 and height 1440. The same scale
        // is later passed to the count mask so its marks line up with the displayed image.
        val scale = layoutParams.width * 1.0f / size.x
        layoutParams.height = (size.y * scale).toInt()
        binding.image.layoutParams = layoutParams
        binding.image.setImageURI(Uri.parse(doc.firstImagePath))

        setupBottomBarActions()
        // Only a successful result fills the mask, count and labels and attaches the tap, share
        // and retry handlers; on failure none of them are set.
        module.load(doc) {
            onResult { ok -> if (!ok) return@onResult
                // Runs in lifecycleScope, so the delayed mask update is dropped if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    delay(200)
                    binding.countMask.setBitmapScale(scale)
                    binding.countMask.setData(module.requestResult)
                }
                binding.timeTag.text = formatDateTime(doc.createTime)
                // A null result shows 0.
                binding.count.text = (module.requestResult?.size ?: 0).toString()
                binding.unit.text = module.getCountLabel()
                binding.image.setOnClickListener {
                    toggleCountMask()
                }
                binding.recognitionLayout.setOnClickListener {
                    toggleCountMask()
                }
                // Both share actions make the mask visible before the result content is captured.
                binding.bottomBar.actionShareDoc.setOnClickListener {
                    binding.countMask.visibility = View.VISIBLE
                    shareDocument()
                }
                binding.bottomBar.actionShare.setOnClickListener {
                    binding.countMask.visibility = View.VISIBLE
                    shareResultImage()
                }
                binding.bottomBar.actionRetry.setOnClickListener {
                    module.reload()
                }
            }
        }
    }

    private fun toggleCountMask() {
        if (binding.countMask.visibility == View.VISIBLE) {
            binding.countMask.visibility = View.GONE
        } else {
            binding.countMask.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the translate and word actions, shows share, and sets the handlers that need no
     * result: open, and rename by tapping either the title or the edit button.
     */
    private fun setupBottomBarActions() {
        binding.bottomBar.actionTranslate.visibility = View.GONE
        binding.bottomBar.actionWord.visibility = View.GONE
        binding.bottomBar.actionShare.visibility = View.VISIBLE
        binding.bottomBar.actionOpen.setOnClickListener {
            openFile(this, document!!.firstImagePath)
        }
        binding.editTitle.setOnClickListener {
            binding.edit.performClick()
        }
        binding.edit.setOnClickListener {
            val dialog = InputDialog(this)
            dialog.setTitle(getString(R.string.doc_action_rename))
            dialog.setValidator(object : InputDialog.InputDialogListener {
                // Always returns true so the dialog closes. A blank or whitespace-only name leaves
                // the title and suffix unchanged; otherwise both take the trimmed name.
                override fun validate(fileName: String): Boolean {
                    if (!TextUtils.isEmpty(
                            fileName.trim()
                        )
                    ) {
                        binding.editTitle.text = fileName.trim()
                        module.setSuffix(fileName.trim())
                    }
                    return true
                }
            })
            dialog.showWithText(binding.editTitle.text.toString())
        }
    }

    private fun shareDocument() {
        // Renders the result content view into a PDF at a newly generated path and shares that
        // file.
        val path = DocumentFiles.generatePdfPath(this, "")
        DocumentExporter().saveViewPdf(binding.resultContent, path, false)
        shareFile(this, File(path))
    }

    private fun shareResultImage() {
        // The drawing cache is turned on, built and read as a bitmap. When no bitmap comes back
        // nothing is shared, and the cache is switched off again in either case.
        if (!binding.resultContent.isDrawingCacheEnabled) binding.resultContent.isDrawingCacheEnabled = true
        binding.resultContent.buildDrawingCache()
        val bitmap = binding.resultContent.drawingCache
        if (bitmap != null) {
            val imagePath = DocumentFiles.createImageTransPath(this) + ".jpg"
            val path: String = DocumentFiles.saveBitmapAsJpeg(this, bitmap, imagePath)
            sendFile(this, File(path), "image/*")
        }
        binding.resultContent.isDrawingCacheEnabled = false
    }

    private fun hideKeyboard() {
        // Uses the root view's window token, so it acts on this activity's window.
        val inputMethodManager = binding.root.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }
}
