/*
 * Shows a recognized document as an image pager over its image paths, with header, preview and
 * list views supplied by an OcrModule chosen for the document's type. onCreate reads the Document
 * and a "from page" flag from the intent, reports the type, may count a trial use, builds the
 * module and calls showDocument. showDocument fills the views and starts the module's load, whose
 * callbacks animate the result panel, open files or swap in an empty view. Leaving goes through
 * confirmExit, which asks for confirmation while the document has no path. The companion's launch
 * sends some document types to other activities instead.
 */
package com.tools.app.ui

import analytics.ReportHelper
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import com.tools.app.common.dpToPx
import com.tools.app.common.isRecogType
import com.tools.app.common.openFileWith
import com.tools.app.db.Document
import com.tools.app.factory.OcrConvertModule
import com.tools.app.factory.OcrModule
import com.tools.app.factory.OcrModuleFactory
import com.tools.app.factory.OcrTableModule
import com.tools.app.factory.isScanTag
import com.tools.app.ui.adapter.ImagePagerAdapter
import com.tools.app.utils.Logger
import app.binding.EmptyContentBinding
import app.binding.GeneralResultBinding
import app.dialog.InputDialog
import app.dialog.MessageDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GeneralResultActivity : BaseActivity() {

    private val binding by lazy { GeneralResultBinding.inflate(layoutInflater) }
    private lateinit var mModule: OcrModule
    private val pageAdapter = ImagePagerAdapter(this)

    private var document: Document? = null
    private var fromPage = false

    private fun showDocument() {
        // Returns without doing anything when no document is set; onCreate assigns it before
        // calling here.
        val doc = document ?: return
        // Must run after mModule is assigned, because it asks the module for its views; onCreate
        // creates the module just before this call.
        setupViews()

        val paths = doc.imagePaths
        // Set before updateImageIndicator so a document with zero or one image hides the counter.
        pageCount = paths.size
        binding.imagePager.adapter = pageAdapter
        updateImageIndicator()

        pageAdapter.setUrls(paths)

        // Keeps currentPage in step with swipes, so selecting position 2 of 5 images shows "3/5".
        binding.imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateCurrentPage(position)
                updateImageIndicator()
            }
        })

        // On a true result, only modules that report direct save and are convert or table modules
        // start an online preview; other module types do nothing. A false result replaces the
        // preview with the empty view.
        mModule.load(doc) {
            onResult {
                if (it) {
                    if (mModule.isDirectSave()) {
                        if (mModule is OcrConvertModule) {
                            (mModule as OcrConvertModule).previewOnline()
                        } else if (mModule is OcrTableModule) {
                            (mModule as OcrTableModule).previewOnline()
                        }
                    }
                } else {
                    showEmptyContent()
                }
            }

            // A true value expands the panel and false collapses it; both hide the keyboard first.
            onShowChanged {
                Logger.error("toggle to $it")
                if (it) {
                    expandPanel()
                } else {
                    collapsePanel()
                }
            }

            onFileOpened {
                openFileWith(this@GeneralResultActivity, it)
            }

            onFileSaved {
                openFileWith(this@GeneralResultActivity, it)
            }
        }
    }

    /**
     * Clears the module's preview from resultContent and fills the whole area with the empty
     * layout.
     */
    private fun showEmptyContent() {
        binding.resultContent.removeAllViews()
        val emptyView = EmptyContentBinding.inflate(layoutInflater)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        binding.resultContent.addView(emptyView.root, layoutParams)
    }

    /**
     * Animates the recognition layout's top margin from 5dp to 292dp over 300 ms. collapsePanel
     * runs the same range in reverse.
     */
    private fun expandPanel() {
        hideKeyboard()
        val lp = binding.recognitionLayout.layoutParams as ConstraintLayout.LayoutParams
        val animator = ValueAnimator.ofInt(dpToPx(5), dpToPx(292))
        animator.duration = 300
        animator.addUpdateListener {
            lp.topMargin = it.animatedValue as Int
            // The params are assigned again on each frame because changing the margin field alone
            // does not relayout the view.
            binding.recognitionLayout.layoutParams = lp
        }
        animator.start()
    }

    private fun collapsePanel() {
        hideKeyboard()
        val lp = binding.recognitionLayout.layoutParams as ConstraintLayout.LayoutParams
        val animator = ValueAnimator.ofInt(dpToPx(292), dpToPx(5))
        animator.duration = 300
        animator.addUpdateListener {
            lp.topMargin = it.animatedValue as Int
            binding.recognitionLayout.layoutParams = lp
        }
        animator.start()
    }

    /**
     * Zero-based position of the selected image; the indicator adds one before showing it.
     */
    private var currentPage: Int = 0
    private var pageCount: Int = 0

    /**
     * The counter is shown only when the document has more than one image.
     */
    private fun updateImageIndicator() {
        if (pageCount > 1) {
            binding.imageIndicator.visibility = View.VISIBLE
            binding.imageIndicator.text = "${currentPage + 1}/$pageCount"
        } else {
            binding.imageIndicator.visibility = View.GONE
        }
    }

    private fun hideKeyboard() {
        val imm =
            binding.root.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Each container is emptied before the module's view is added, so calling this again replaces
     * the views instead of stacking them.
     */
    private fun setupViews() {
        binding.resultHeader.removeAllViews()
        binding.resultHeader.addView(
            mModule.createLoadingView(),
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )
        binding.resultContent.removeAllViews()
        binding.resultContent.addView(
            mModule.createPreviewView(),
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )

        binding.bottomLayout.removeAllViews()
        binding.bottomLayout.addView(
            mModule.createListView(), ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )

        // Tapping the title opens the same rename dialog as the edit button.
        binding.editTitle.setOnClickListener {
            binding.editButton.performClick()
        }
        binding.editButton.setOnClickListener {
            val dialog = InputDialog(this)
            dialog.setTitle(getString(R.string.doc_action_rename))
            dialog.setValidator(object : InputDialog.InputDialogListener {
                // A blank or whitespace-only name leaves the title and the module suffix
                // unchanged. A non-blank name is trimmed first, so "  scan " becomes "scan". The
                // method returns true for any input.
                override fun validate(fileName: String): Boolean {
                    if (!TextUtils.isEmpty(fileName.trim())) {
                        binding.editTitle.setText(fileName.trim())
                        mModule.setSuffix(fileName.trim())
                    }
                    return true
                }

            })
            dialog.showWithText(binding.editTitle.text.toString())
        }
    }

    fun updateCurrentPage(position: Int) {
        currentPage = position
    }

    companion object Launcher {
        /**
         * Scan-tagged types, "tp_pdf" and "pzfy" each open their own result activity. Any other
         * type opens this activity with the document under "recognized_doc" and the flag under
         * "from_page", the keys onCreate reads.
         */
        fun launch(context: Context, doc: Document, from: Boolean = false) {
            if (isScanTag(doc.type)) {
                ScanCountResultActivity.start(context, doc)
            } else if (TextUtils.equals(doc.type, "tp_pdf")) {
                ImageToPdfResultActivity.start(context, doc)
            } else if (TextUtils.equals(doc.type, "pzfy")) {
                PicTranslateResultActivity.launch(context, doc)
            } else {
                val intent = Intent(context, GeneralResultActivity::class.java).apply {
                    putExtra("recognized_doc", doc)
                    putExtra("from_page", from)
                }
                context.startActivity(intent)
            }
        }
    }

    private fun confirmExit() {
        // Reached only after onCreate has set the document and installed the confirmExit handlers.
        val doc = document!!
        // An empty path marks the result as unsaved, so a confirmation dialog is shown. A saved
        // document closes at once after hiding the keyboard.
        if (TextUtils.isEmpty(doc.path)) {
            val dialog = MessageDialog(this)
            dialog.setContent(getString(R.string.recognition_result_exit_tips))
            dialog.setLeftButton(getString(R.string.common_confirm)) {
                // When not opened from a page, the main screen opens on "IMAGE" for recognition
                // types or "OCR" otherwise, before this activity finishes.
                if (fromPage) {
                    finish()
                } else {
                    if (doc.type.isRecogType) {
                        MainActivity.start(this, "IMAGE")
                    } else {
                        MainActivity.start(this, "OCR")
                    }
                    finish()
                }
            }
            dialog.setRightButton(getString(R.string.common_cancel))
            dialog.show()
        } else {
            hideKeyboard()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        fromPage = intent.getBooleanExtra("from_page", false)
        document = intent.getSerializableExtra("recognized_doc") as Document
        binding.backButton.setOnClickListener {
            finish()
        }
        val doc = document
        if (doc == null) {
            finish()
            return
        }
        Logger.error("recognize:${doc.type}")
        if (doc.type.isNotEmpty()) {
            ReportHelper.report(doc.type)
            // A trial use is recorded only for types that allow trials and only while the document
            // has no saved path.
            if (AppFeatures.canTry(doc.type) && TextUtils.isEmpty(doc.path)) {
                AppFeatures.recordTryCount(doc.type)
            }
        }
        mModule = OcrModuleFactory.createModule(this, doc.type)
        // The document title seeds both the module's file suffix and the editable title.
        mModule.setSuffix(doc.title)
        binding.editTitle.setText(doc.title)
        showDocument()

        binding.backButton.setOnClickListener {
            confirmExit()
        }
        // After 500 ms the module's toggle is triggered. The coroutine is tied to lifecycleScope,
        // so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(500)
            mModule.clickToggle()
        }
    }

    /**
     * The system back key follows the same confirmation path as the back button.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
