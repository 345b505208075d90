/*
 * Shows the translation result for a recognized document's images and lets the user switch between
 * an image view and a text view, re-translate when the languages change, and copy, save or export
 * the result. onCreate reads the document and the languages from the launch intent and creates an
 * OcrPicTranslateModule. It then calls initLayout, showResult and bindLanguageBar in that order,
 * and every later action goes through that module. The content area holds one of the two result
 * bindings at a time, tracked by showingImage, and the footer binding supplies the action buttons.
 * Leaving the screen asks for confirmation only while the document has no saved path.
 */
package com.tools.app.ui

import analytics.ReportHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.binding.OcrTextResultFooterBinding
import app.binding.PicTranslateImageResultBinding
import app.binding.PicTranslateResultBinding
import app.binding.PicTranslateTextResultBinding
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import com.tools.app.common.FinishEvent
import com.tools.app.common.SaveEvent
import com.tools.app.common.copyToClipboard
import com.tools.app.common.openFile
import com.tools.app.common.showToast
import com.tools.app.db.Document
import com.tools.app.factory.ModuleCallbackAdapter
import com.tools.app.factory.OcrModule
import com.tools.app.factory.OcrModuleFactory
import com.tools.app.factory.OcrPicTranslateModule
import com.tools.app.flowbus.observeEvent
import com.tools.app.ui.view.TranslateTitleBar
import app.dialog.MessageDialog
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class PicTranslateResultActivity : BaseActivity() {

    /**
     * Set from the document in onCreate. startTranslating dereferences it with !!, so it must be
     * assigned before the language bar can trigger a translation.
     */
    private var imagePaths: ArrayList<String>? = null

    /**
     * Created by OcrModuleFactory in onCreate before initLayout, showResult or bindLanguageBar
     * run. Every view binding, copy, save and export in this activity goes through it.
     */
    internal lateinit var module: OcrPicTranslateModule

    /**
     * Non-null after onCreate, which finishes the activity when the intent carries no document.
     * confirmExit and showResult dereference it with !!.
     */
    private var document: Document? = null

    private val mainBinding: PicTranslateResultBinding by lazy(PicTranslateResultBindingInflater(this))

    private val footBinding: OcrTextResultFooterBinding by lazy(OcrTextResultFooterBindingInflater(this))

    /**
     * Each binding is inflated once on first access, so switching views reattaches the same view
     * tree instead of inflating a new one.
     */
    internal val imageBinding: PicTranslateImageResultBinding by lazy(PicTranslateImageResultBindingInflater(this))

    internal val textBinding: PicTranslateTextResultBinding by lazy(PicTranslateTextResultBindingInflater(this))

    /**
     * onCreate replaces both defaults with the intent extras. There the source falls back to
     * "auto", not to the "en" set here.
     */
    private var targetLang = "zh"

    private var sourceLang = "en"

    /**
     * Starts as true because showResult opens on the image view, so the first toggle switches to
     * text.
     */
    private var showingImage: Boolean = true

    val isShowingImage: Boolean
        get() = showingImage

    /**
     * Clears the container and adds the image root only when it is not already a child, so
     * repeated calls keep the existing view. The module is rebound on every call.
     */
    private fun showImageView() {
        if (mainBinding.resultContent.indexOfChild(imageBinding.root) == -1) {
            mainBinding.resultContent.removeAllViews()
            mainBinding.resultContent.addView(
                imageBinding.root,
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        module.bindMultiImageView(imageBinding)
    }

    /**
     * Mirrors showImageView for the text binding. The container ends up holding exactly one of the
     * two roots.
     */
    private fun showTextView() {
        if (mainBinding.resultContent.indexOfChild(textBinding.root) == -1) {
            mainBinding.resultContent.removeAllViews()
            mainBinding.resultContent.addView(
                textBinding.root,
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        module.bindSingleImageView(textBinding)
    }

    /**
     * Languages are read from the top bar on each call, so they reflect the latest user choice.
     */
    private fun startTranslating() {
        showLoading(getString(R.string.translate_loading))
        module.sourceLanguage = mainBinding.topBar.srcLang
        module.targetLanguage = mainBinding.topBar.dstLang
        // Nothing to translate when both languages are the same
        if (mainBinding.topBar.srcLang == mainBinding.topBar.dstLang) {
            dismissLoading()
            return
        }
        // Replaces any earlier listener on each call. The result is handed to
        // ShowTranslationResult on the main dispatcher within the activity's lifecycle scope.
        module.setListener(
            ModuleCallbackAdapter(OcrModule.OcrCallbacks().apply {
                onResult { ok ->
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = ShowTranslationResult(this@PicTranslateResultActivity, ok)
                    )
                }
            })
        )
        module.showImages(imagePaths!!)
    }

    private fun initLayout() {
        mainBinding.bottomLayout.removeAllViews()
        mainBinding.bottomLayout.addView(
            footBinding.root,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Hides the translate action and shows the convert action, which switches between the
        // image and text results.
        footBinding.actionTranslate.visibility = View.GONE
        footBinding.actionConvert.visibility = View.VISIBLE
        footBinding.actionConvert.setOnClickListener { toggleResultView(it) }
        footBinding.actionCopy.setOnClickListener { copyResult(it) }
        footBinding.actionSave.setOnClickListener { saveResult(it) }
        footBinding.actionWord.setOnClickListener { exportWord(it) }
        footBinding.actionPdf.setOnClickListener { exportPdf(it) }
    }

    /**
     * Flips the flag first, then offers the opposite view on the button. For example, true becomes
     * false, the text view is shown, and the button reads "convert to image" with the image icon.
     */
    private fun toggleResultView(view: View) {
        showingImage = !showingImage
        if (showingImage) {
            showImageView()
            footBinding.actionConvert.setText(R.string.result_operation_convert_to_text)
            footBinding.actionConvert.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_op_show_text, 0, 0)
        } else {
            showTextView()
            footBinding.actionConvert.setText(R.string.result_operation_convert_to_image)
            footBinding.actionConvert.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_op_show_image, 0, 0)
        }
    }

    private fun copyResult(view: View) {
        val content = module.joinLines()
        copyToClipboard(this, content, title = module.shareTitle)
    }

    /**
     * The loading dialog is dismissed only inside onFileReady, so it stays up until the module
     * reports a path.
     */
    private fun exportWord(view: View) {
        showLoading("")
        lifecycleScope.launch {
            module.generateWord(object : OcrPicTranslateModule.OnFileReadyListener {
                override fun onFileReady(path: String) {
                    dismissLoading()
                    openFile(this@PicTranslateResultActivity, File(path))
                }
            })
        }
    }

    private fun exportPdf(view: View) {
        showLoading("")
        lifecycleScope.launch {
            module.generatePdf(object : OcrPicTranslateModule.OnFileReadyListener {
                override fun onFileReady(path: String) {
                    dismissLoading()
                    openFile(this@PicTranslateResultActivity, File(path))
                }
            })
        }
    }

    /**
     * Starts MainActivity with "OCR" and closes this screen.
     */
    private fun exitToMain(view: View) {
        MainActivity.start(this, "OCR")
        finish()
    }

    /**
     * An empty document path means the result is unsaved, so a dialog asks before leaving. Confirm
     * exits to main, and cancel keeps the user here.
     */
    fun confirmExit() {
        if (TextUtils.isEmpty(document!!.path)) {
            MessageDialog(this).apply {
                setContent(getString(R.string.recognition_result_exit_tips))
                setRightButton(getString(R.string.common_confirm)) { exitToMain(it) }
                setLeftButton(getString(R.string.common_cancel))
            }.show()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mainBinding.root)
        ReportHelper.report("pzfy")
        targetLang = intent.getStringExtra("lang_to") ?: "zh"
        sourceLang = intent.getStringExtra("lang_from") ?: "auto"
        // The cast yields null when the extra is missing, and that case is handled just below.
        document = intent.getSerializableExtra("recognized_doc") as Document?
        module = OcrModuleFactory.createModule(this, "pzfy") as OcrPicTranslateModule
        module.targetLanguage = targetLang
        module.sourceLanguage = sourceLang
        mainBinding.topBar.setSrcLanguage(sourceLang)
        mainBinding.topBar.setDstLanguage(targetLang)
        // The module and the top bar are already set up at this point, but nothing else runs once
        // the activity finishes.
        if (document == null) {
            finish()
            return
        }
        document?.let {
            // A try is counted only when the feature allows trying and the document has not been
            // saved yet.
            if (AppFeatures.canTry(it.type) && TextUtils.isEmpty(it.path)) {
                AppFeatures.recordTryCount(it.type)
            }
            module.setSuffix(it.title)
        }
        imagePaths = document!!.imagePaths
        initLayout()
        showResult()
        bindLanguageBar()
        // Closes this screen whenever a FinishEvent is observed.
        observeEvent(FinishEvent) {
            finish()
        }
        // Save the result if it has not been saved yet
        observeEvent(SaveEvent) {
            // Saves through save(false), unlike the footer's save(), and only when the module has
            // no saved path, so repeated events do not save twice.
            if (!module.hasSavedPath()) {
                module.save(false)
            }
        }
    }

    /**
     * Each change updates the module's languages and starts a fresh translation with a new
     * listener.
     */
    private fun bindLanguageBar() {
        mainBinding.topBar.setLanguageChangedListener(object : TranslateTitleBar.LanguageChangeListener {
            override fun onLanguageChanged(src: String, dst: String) {
                module.sourceLanguage = src
                module.targetLanguage = dst
                startTranslating()
            }
        })
    }

    private fun showRecognitionError() {
        showToast(R.string.recog_error_toast_common)
    }

    /**
     * On success the top bar is refreshed from the module's languages, because load may have
     * changed them. The image view is shown afterwards, and a failure only shows a toast.
     */
    private fun showResult() {
        module.load(document!!) {
            onResult { ok ->
                if (!ok) {
                    showRecognitionError()
                } else {
                    mainBinding.topBar.setDstLanguage(module.targetLanguage)
                    mainBinding.topBar.setSrcLanguage(module.sourceLanguage)
                    showImageView()
                }
            }
        }
    }

    private fun saveResult(view: View) {
        module.save()
    }

    /**
     * Back uses the same confirmation as the exit dialog.
     */
    override fun onBackPressed() = confirmExit()

    companion object Launcher {
        // These defaults match the fallbacks in onCreate, so omitting them gives the same
        // languages as missing extras.
        fun launch(context: Context, doc: Document, from: String = "auto", to: String = "zh") {
            context.startActivity(
                Intent(context, PicTranslateResultActivity::class.java).apply {
                    putExtra("recognized_doc", doc)
                    putExtra("lang_from", from)
                    putExtra("lang_to", to)
                }
            )
        }
    }

}
