/*
 * Top-level helpers for money formatting, dp conversion, toasts, rounded clipping, press feedback,
 * Glide loading, gallery saving and opening files through a FileProvider. Many are extension or
 * property aliases that forward to a same-named function taking the receiver as an argument, with
 * @JvmName where two would otherwise clash on the JVM. Toasts read AppGlobals.appContext, which
 * must be set first.
 */
package com.tools.app.common

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Outline
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.google.gson.Gson
import com.tools.app.AppGlobals
import com.tools.app.net.BaiduApi
import org.apache.commons.collections4.map.LinkedMap
import org.json.JSONArray
import java.io.File
import java.text.DecimalFormat

// Helpers the screens call under these names (joined with the CommonKt functions they stand for).

val moneyFormat = DecimalFormat("0.00")

/**
 * Cents are divided by 100.0 and printed with two decimals: 12345 gives 123.45, 5 gives 0.05.
 */
fun formatCentToYuan(cents: Long): String = moneyFormat.format(cents / 100.0)

/**
 * Without this name the extension and the function above would both compile to
 * formatCentToYuan(long).
 */
@JvmName("formatCentToYuanOfLong")
fun Long.formatCentToYuan(): String = formatCentToYuan(this)

fun getBaiduApi(): BaiduApi = baiduApi

/**
 * The getter is renamed because getDocConvertType() below has the same JVM signature.
 */
val docConvertType: String @JvmName("docConvertTypeValue") get() = DOC_CONVERT2

fun getDocConvertType(): String = DOC_CONVERT2

val ocrTableType: String @JvmName("ocrTableTypeValue") get() = OCR_TABLE

fun getOcrTableType(): String = OCR_TABLE

fun jsonArrayToList(ja: JSONArray): ArrayList<String> = asStringList(ja)

/**
 * Renamed so it does not clash with jsonArrayToList(JSONArray) on the JVM.
 */
@JvmName("jsonArrayToListOf")
fun JSONArray.jsonArrayToList(): ArrayList<String> = asStringList(this)

fun jsonArrayToMap(ja: JSONArray): LinkedMap<String, String> = asStringMap(ja)

fun linkedMapToJSONArray(map: LinkedMap<String, String>): JSONArray = asJsonArray(map)

fun listToJSONArray(list: List<String>): JSONArray = asJsonArray(list)

fun List<String>.listToJsonArray(): JSONArray = asJsonArray(this)

fun gson(): Gson = Gson()

fun File.moveFolder(newParent: File): Boolean = moveFolder(this, newParent)

fun File.deleteFolder() = deleteFolder(this)

fun Context.shareFiles(uris: ArrayList<Uri>, type: String, title: String = "分享") =
    shareFiles(this, uris, type, title)

fun String.getLanguageName(): String = getLanguageName(this)

fun Long.splitMillis(): LongArray = splitMillis(this)

fun Long.padTwoDigits(): String = padTwoDigits(this)

fun String.encodeImageParam(): String = encodeImageParam(this)

fun FrameLayout.positionFloatingView(position: IntArray) =
    FloatingViewPositioner.positionFloatingView(this, position)

fun String.isRecogType(): Boolean = isRecogType(this)

fun String.isHomeType(): Boolean = isHomeType(this)

fun String.isFileType(): Boolean = isFileType(this)

/**
 * The getter would otherwise compile to isRecogType(String), the same as the extension function
 * above.
 */
val String.isRecogType: Boolean @JvmName("isRecogTypeValue") get() = isRecogType(this)

fun copyToClipboard(context: Context, content: String, title: String) =
    copyToClipboard(context, content, label = title)

@JvmName("registerPickImagesFor")
fun registerPickImages(activity: ComponentActivity, uriListCallback: ((List<Uri>) -> Unit)?): ActivityResultLauncher<Boolean> =
    activity.registerPickImages(uriListCallback)

@JvmName("registerPickImagesFor")
fun registerPickImages(fragment: Fragment, uriListCallback: ((List<Uri>) -> Unit)?): ActivityResultLauncher<Boolean> =
    fragment.registerPickImages(uriListCallback)

// ---- sizes

fun Int.dpToPx(): Int = dpToPx(this)

/**
 * Multiplies by system density without rounding: 1.5f at density 3 gives 4.5f.
 */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.dpToPxInt(): Int = dpToPx(this)

// ---- toasts

fun showToast(text: String) {
    // The application context lets this run without an Activity; the calling thread still needs a
    // Looper.
    Toast.makeText(AppGlobals.appContext, text, Toast.LENGTH_SHORT).show()
}

fun showToast(@StringRes resId: Int) {
    showToast(AppGlobals.appContext.getString(resId))
}

fun showToastResource(@StringRes resId: Int) = showToast(resId)

// ---- views

fun clipRoundRectPx(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Reads width and height each time the outline is queried, so the corners follow size
            // changes; radius is in pixels.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    // Without clipToOutline the outline would only shape shadows, not clip content.
    view.clipToOutline = true
}

/**
 * The dp radius is multiplied by system density: 8 dp at density 2.75 clips with 22 px.
 */
fun clipRoundRectDp(view: View, radius: Float) =
    clipRoundRectPx(view, radius * Resources.getSystem().displayMetrics.density)

@JvmName("clipRoundRectDpOf")
fun View.clipRoundRectDp(radius: Float) = clipRoundRectDp(this, radius)

/** Shrinks the view to [scale] while it is pressed. */
@SuppressLint("ClickableViewAccessibility")
fun View.addClickScale(scale: Float = 0.9f) {
    // Replaces any existing touch listener on the view.
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
            // CANCEL also restores full size, so a gesture taken over by a parent does not leave
            // the view shrunk.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        // Returning false leaves the event unconsumed, so normal click handling still runs.
        false
    }
}

fun ImageView.loadImage(url: String?, placeholder: Int = 0, transformation: Transformation<Bitmap>? = null) {
    // Glide.with(view) ties the request to the view's host lifecycle.
    var request = Glide.with(this).load(url)
    // 0 means no placeholder; when given, the same drawable also serves as the error image.
    if (placeholder != 0) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    if (transformation != null) {
        request = request.transform(transformation)
    }
    request.into(this)
}

fun isAdapterEmpty(adapter: RecyclerView.Adapter<*>?): Boolean = adapter == null || adapter.itemCount == 0

// ---- files

/** Saves the bitmap as a JPEG into the gallery (Pictures) and returns its Uri. */
fun Bitmap.save(context: Context, name: String, quality: Int = 100): Uri? {
    val resolver = context.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH is only supported from Android 10; older versions insert without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }
    return try {
        // No row inserted means nothing is written and null is returned.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.JPEG, quality, it) }
        uri
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun mimeTypeOf(file: File): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: when (file.extension.lowercase()) {
        "pdf" -> "application/pdf"
        "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "txt" -> "text/plain"
        else -> "*/*"
    }

/**
 * The authority must match the FileProvider declared for the app, and the file must sit under its
 * configured paths or getUriForFile throws IllegalArgumentException.
 */
private fun fileUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, context.packageName + ".scanner.FILE_PROVIDER", file)

/** Shares one file through the system share sheet. */
fun shareFile(context: Context, file: File) = sendFile(context, file, mimeTypeOf(file))

/** Opens the file in an app that views its type. */
fun openFile(context: Context, file: File) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(fileUri(context, file), mimeTypeOf(file))
        // The read grant lets the receiving app open the content Uri without file permissions.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // When no app is registered for the type, the user is offered a chooser instead.
        openFileWith(context, file)
    }
}

fun openFile(context: Context, path: String) = openFile(context, File(path))

/** Lets the user choose the app that opens the file. */
fun openFileWith(context: Context, file: File) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(fileUri(context, file), mimeTypeOf(file))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(intent, "打开方式").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
}
