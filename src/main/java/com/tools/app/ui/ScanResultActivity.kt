/*
 * Shows scanned images laid out as a printed page, either portrait with up to two images or
 * landscape with one, and lets the user rename it, add a watermark, export and share it, open text
 * recognition, or save it as a document. It opens in one of two ways: with image paths and a type
 * index for a new scan, which takes its ScanItem from OcrHomeConfig.scanItems, or with a stored
 * document path for editing, which reads the ScanItem from the row's JSON content. Image sizes are
 * set only after the preview container has been laid out, by a one-shot global layout listener
 * that records previewWidth and previewHeight, which exportImage reads later. Saving either
 * renames an existing document's file after the user confirms, or moves the images into document
 * storage and inserts a new row, after which the activity is in editing state.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintSet

import app.binding.ScanResultBinding

import app.files.LocalFileMover

import app.dialog.InputDialog
import app.dialog.MessageDialog

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import com.tools.app.common.DocumentExporter
import com.tools.app.common.DocumentFiles
import com.tools.app.common.RefreshDocumentsEvent
import com.tools.app.common.OcrHomeConfig
import com.tools.app.common.clipRoundRectPx
import com.tools.app.common.newDocumentName
import com.tools.app.common.shareFile
import com.tools.app.db.AppDatabase
import com.tools.app.db.Document
import com.tools.app.db.DocumentDao
import com.tools.app.entity.ScanItem
import com.tools.app.flowbus.postEvent
import com.tools.app.utils.Logger

import analytics.ReportHelper

import java.io.File

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.json.JSONArray

class ScanResultActivity : BaseActivity() {

  companion object {
    /**
     * Opens a new scan: type indexes OcrHomeConfig.scanItems, and no "path" extra is set, so
     * isEditing is false.
     */
    fun start(context: Context, uri: ArrayList<String>, type: Int) {
      val intent = Intent(context, ScanResultActivity::class.java)
      intent.putExtra("uri", uri)
      intent.putExtra("type", type)
      context.startActivity(intent)
    }

    /**
     * Opens a stored document: only "path" is passed, and the images and ScanItem are read from
     * the database row in onCreate.
     */
    fun startForPath(context: Context, path: String) {
      val intent = Intent(context, ScanResultActivity::class.java)
      intent.putExtra("path", path)
      context.startActivity(intent)
    }
  }

  // The binding is created through its static factory method looked up by reflection.
  private val binding by lazy {
    ScanResultBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as ScanResultBinding
  }

  private var imagePaths: ArrayList<String>? = null
  private var type: Int = 0
  private var path: String? = null
  private var document: Document? = null
  /**
   * Stays 0 until onGlobalLayout runs, so an export started before the first layout passes a width
   * of 0.
   */
  var previewWidth: Int = 0
  var previewHeight: Int = 0

  /**
   * A placeholder that onCreate replaces with the configured or stored item; its watermark changes
   * in place through the watermark dialog.
   */
  var scanItem: ScanItem = ScanItem("", 0, 0, 100, 100, 1)
    private set

  /**
   * Derived from path, so once saveResult sets path after a first save, the next save takes the
   * overwrite branch.
   */
  private val isEditing: Boolean
    get() = !path.isNullOrEmpty()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    ReportHelper.report("zjsm")

    imagePaths = intent.getStringArrayListExtra("uri")
    type = intent.getIntExtra("type", 0)
    path = intent.getStringExtra("path")

    if (isEditing) {
      // If no row matches, document stays null and the default scanItem and the intent's image
      // list are kept.
      document = path?.let { AppDatabase.instance.documentDao().get(it) }
      document?.let { doc ->
        scanItem = Gson().fromJson(doc.content, ScanItem::class.java)
        imagePaths = doc.imagePaths
      }
      binding.actionEdit.visibility = View.GONE
    } else {
      // A type outside the list's range throws on this lookup.
      scanItem = OcrHomeConfig.scanItems[type]
      if (AppFeatures.canTry("zjsm")) {
        AppFeatures.recordTryCount("zjsm")
      }
    }
    Logger.e("recognize:$type")

    // Portrait shows the first two paths in image1 and image2, hiding image2 when only one path
    // exists; landscape shows only the first path.
    if (scanItem.isPortrait) {
      binding.landscapePreview.visibility = View.GONE
      binding.portraitPreview.visibility = View.VISIBLE
      binding.portraitWatermark.setParam(scanItem)
      binding.portraitWatermark.mWaterMark = scanItem.watermark
      imagePaths?.let {
        Glide.with(baseContext).load(it[0]).into(binding.image1)
        if (it.size > 1) {
          binding.image2.visibility = View.VISIBLE
          Glide.with(baseContext).load(it[1]).into(binding.image2)
        } else {
          binding.image2.visibility = View.GONE
        }
      }
    } else {
      binding.landscapePreview.visibility = View.VISIBLE
      binding.portraitPreview.visibility = View.GONE
      binding.landscapeWatermark.setParam(scanItem)
      imagePaths?.let {
        Glide.with(baseContext).load(it[0]).into(binding.landscapeImage)
      }
    }
    setupPreviewLayout()
    // Keeps the stored title when editing; otherwise it generates a name from the current time.
    binding.editTitle.setText(document?.title ?: newDocumentName(System.currentTimeMillis()))
    initEvent()
  }

  private fun setupPreviewLayout() {
    val bitmaps = ArrayList<Bitmap>()
    imagePaths!!.forEach {
      DocumentFiles.decodeSampledBitmap(it)?.let { bitmap ->
        bitmaps.add(bitmap)
      }
    }
    // Widths are zero before layout, so sizing waits for this callback; the listener removes
    // itself first so the sizing runs only once.
    binding.portraitPreview.viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        binding.portraitPreview.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (scanItem.isPortrait) {
          previewWidth = binding.portraitPreview.width
          previewHeight = binding.portraitPreview.height
          applyPortraitLayout()
        } else {
          previewWidth = binding.landscapePreview.width
          previewHeight = binding.landscapePreview.height
          applyLandscapeLayout()
        }
      }
    })
  }

  private fun initEvent() {
    // A tap on the title forwards to the edit button, so both open the rename dialog.
    binding.editTitle.setOnClickListener { binding.edit.performClick() }
    binding.edit.setOnClickListener { showRenameDialog() }
    binding.actionWatermark.setOnClickListener { showWatermarkDialog() }
    binding.actionEdit.setOnClickListener { finish() }
    binding.actionPdf.setOnClickListener { exportImage() }
    binding.actionOcr.setOnClickListener { openCaptureResult() }
    binding.actionSave.setOnClickListener { saveResult() }
    binding.back.setOnClickListener { showExitDialog() }
  }

  private fun showRenameDialog() {
    val dialog = InputDialog(this)
    dialog.setTitle(getString(R.string.doc_action_rename))
    dialog.setValidator(object : InputDialog.InputDialogListener {
      // Blank or whitespace-only input leaves the title unchanged, and returning true lets the
      // dialog accept any input.
      override fun validate(fileName: String): Boolean {
        if (!TextUtils.isEmpty(fileName.trim())) {
          binding.editTitle.setText(fileName.trim())
        }
        return true
      }
    })
    dialog.showWithText(binding.editTitle.text.toString())
  }

  private fun showWatermarkDialog() {
    val dialog = InputDialog(this)
    dialog.setTitle(getString(R.string.add_watermark))
    dialog.setValidator(object : InputDialog.InputDialogListener {
      override fun validate(fileName: String): Boolean {
        // An empty input is stored as-is, and because it is on scanItem it goes into the JSON
        // written by saveResult.
        scanItem.watermark = fileName
        binding.landscapeWatermark.setWaterMark(fileName)
        binding.portraitWatermark.setWaterMark(fileName)
        return true
      }
    })
    dialog.showWithText(scanItem.watermark)
  }

  private fun exportImage() {
    // The export file is named after the current title text, and the page is drawn at
    // previewWidth.
    val path = DocumentFiles.getExportPath(this, binding.editTitle.text.toString())
    if (scanItem.isPortrait) {
      DocumentExporter().exportPortrait(binding.portraitPreview, path, previewWidth)
    } else {
      DocumentExporter().exportLandscape(binding.landscapePreview, path, previewWidth)
    }
    shareFile(this, File(path))
  }

  private fun showExitDialog() {
    // A loaded document that has a stored path closes at once; otherwise the user must confirm,
    // and confirming returns to MainActivity.
    if (document?.path.isNullOrEmpty().not()) {
      finish()
      return
    }
    val dialog = MessageDialog(this)
    dialog.setContent(getString(R.string.recognition_result_exit_tips))
    dialog.setRightButton(getString(R.string.common_confirm)) { _ ->
      MainActivity.start(this@ScanResultActivity, "")
      finish()
    }
    dialog.setLeftButton(getString(R.string.common_cancel))
    dialog.show()
  }

  override fun onBackPressed() {
    showExitDialog()
  }

  private fun applyLandscapeLayout() {
    Logger.e("page:$previewWidth:$previewHeight")
    val constraintSet = ConstraintSet()
    constraintSet.clone(binding.landscapePreview)
    // Example: previewWidth 1080 and scanItem.width 856 give 1080 * 856 / 2970 ≈ 311.3; a height
    // of 540 gives 311.3 * 540 / 856 ≈ 196.4, and toInt truncates these to 311 by 196.
    val printWidth = previewWidth * scanItem.width / 2970.0f
    val printHeight = printWidth * scanItem.height / scanItem.width
    Logger.e("print:$printWidth:$printHeight")
    constraintSet.constrainWidth(binding.landscapeImage.id, printWidth.toInt())
    constraintSet.constrainHeight(binding.landscapeImage.id, printHeight.toInt())
    constraintSet.applyTo(binding.landscapePreview)
    if (scanItem.radius > 0) {
      // The radius is scaled by the same factor, so a radius of 30 becomes 30 * 311.3 / 856 ≈ 10.9
      // px.
      val radius = scanItem.radius * printWidth / scanItem.width
      clipRoundRectPx(binding.landscapeImage, radius)
    }
  }

  private fun applyPortraitLayout() {
    val constraintSet = ConstraintSet()
    constraintSet.clone(binding.portraitPreview)
    // Same scaling with a divisor of 2100, so 1080 * 856 / 2100 ≈ 440.2, and both image slots get
    // this one size.
    val printWidth = previewWidth * scanItem.width / 2100.0f
    val printHeight = printWidth * scanItem.height / scanItem.width
    constraintSet.constrainWidth(binding.image1.id, printWidth.toInt())
    constraintSet.constrainHeight(binding.image1.id, printHeight.toInt())
    constraintSet.applyTo(binding.portraitPreview)
    constraintSet.constrainWidth(binding.image2.id, printWidth.toInt())
    constraintSet.constrainHeight(binding.image2.id, printHeight.toInt())
    // The same set is applied again, and it still holds image1's size, so both constraints end up
    // applied.
    constraintSet.applyTo(binding.portraitPreview)

    if (scanItem.radius > 0) {
      val radius = scanItem.radius * printWidth / scanItem.width
      clipRoundRectPx(binding.image1, radius)
      clipRoundRectPx(binding.image2, radius)
      Logger.e("preview:$printWidth$printHeight$radius")
      // The images are reloaded with a rounded-corner transformation so the bitmap corners match
      // the view clip; this replaces the loads made in onCreate.
      imagePaths?.let { paths ->
        Glide
            .with(baseContext)
            .load(paths[0])
            .transform(RoundedCornersTransformation(radius.toInt(), 0))
            .into(binding.image1)
        if (paths.size > 1) {
          binding.image2.visibility = View.VISIBLE
          Glide
              .with(baseContext)
              .load(paths[1])
              .transform(RoundedCornersTransformation(radius.toInt(), 0))
              .into(binding.image2)
        } else {
          binding.image2.visibility = View.GONE
        }
      }
    }
  }

  private fun openCaptureResult() {
    // Only launches when at least one path exists.
    if ((imagePaths?.size ?: 0) > 0) {
      CaptureResultActivity.launch(this, imagePaths!!, "GENERAL_TEXT", true)
    }
  }

  private fun saveResult() {

    // When editing, after confirmation the scanItem JSON is put into the document's content and
    // the file is renamed to a unique sibling name built from the title; if the rename fails, no
    // event is posted and no screen is opened.
    if (isEditing) {
      val dialog = MessageDialog(this)
      dialog.setTitle(getString(R.string.common_tips))
      dialog.setContent(getString(R.string.override_tips))
      dialog.setRightButton(getString(R.string.common_confirm)) { _ ->
        document?.let { doc ->
          doc.content = Gson().toJson(scanItem)
          val file = File(doc.path)
          val helper = LocalFileMover(file, doc)
          val path = DocumentFiles.getUniqueSiblingPath(
              doc.path,
              binding.editTitle.text.toString()
          )
          val name = File(path).name
          if (helper.rename(name)) {
            Logger.e("$path update")
            postEvent(RefreshDocumentsEvent)
            SavedResultActivity.start(this, doc)
          }
        }
      }
      dialog.setLeftButton(getString(R.string.common_cancel))
      dialog.show()
      return
    }

    // A new save with no images does nothing.
    imagePaths ?: return
    val document = Document()
    var size = 0L
    val imgSavePaths = JSONArray()
    // Each image is moved into the document data folder; if renameTo fails, the original path is
    // recorded instead, so the stored list still points at an existing file, and size adds up each
    // file's size.
    imagePaths!!.forEach {
      val file = File(it)
      var path = DocumentFiles.getUniqueDocumentDataPath(this, file.name)
      if (!file.renameTo(File(path))) path = it
      imgSavePaths.put(path)
      size += DocumentFiles.getFileSize(File(path))
    }
    document.imgPath = imgSavePaths.toString()
    document.path = DocumentFiles.getUniqueDocumentPath(this, binding.editTitle.text.toString())
    document.title = File(document.path).name
    document.type = "zjsm"
    document.content = Gson().toJson(scanItem)
    document.size = size
    DocumentDao.DaoHelper.insertWithTimestamps(AppDatabase.instance.documentDao(), document)
    // the images now live with the document: a later save updates it
    this.document = document
    // Setting path makes isEditing true, so the overwrite branch handles the next save.
    path = document.path
    imagePaths = document.imagePaths
    Logger.e(document.toString())
    postEvent(RefreshDocumentsEvent)
    SavedResultActivity.start(this, document)
  }
}
