/*
 * Top-level helpers shared across the app: opening web pages, picking and sharing images and
 * files, moving, renaming and deleting document folders, converting between JSONArray and lists or
 * maps, and formatting times, sizes and prices. Folder moves and renames first collect a
 * LocalFileMover per file, each paired with its database record, rename the folder, then hand
 * every item the old and new folder. Shared state is the two date formatters and baiduApi, which
 * initBaiduApi must set before any use.
 */
package com.tools.app.common

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.hnmg.scanner.go.R
import com.tools.app.WebViewActivity
import com.tools.app.base.AppSettings
import com.tools.app.db.AppDatabase
import com.tools.app.net.BaiduApi
import com.tools.app.net.ImageEncoder
import com.tools.app.net.ImageFiles
import com.tools.app.net.getBaiduRetrofit
import com.tools.app.net.scannerHost
import com.tools.app.utils.Logger
import app.files.LocalFileMover
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.collections4.map.LinkedMap
import org.json.JSONArray
import org.json.JSONObject
import model.PurchaseOrder
import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shared by formatDateTime and newDocumentName; uses the device's default locale and time zone.
 */
private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

/**
 * Reading this before initBaiduApi runs throws UninitializedPropertyAccessException.
 */
lateinit var baiduApi: BaiduApi

/**
 * Codes 0, 1, 2 and 5 map to year, quarter, month and week; any other code, including 4, gives an
 * empty string.
 */
val PurchaseOrder.periodUnit: String
	get() = when (this.periodType) {
		0 -> "年"
		1 -> "季度"
		2 -> "月"
		5 -> "周"
		else -> ""
	}

/**
 * Steps run in order: sign out, delete app files, clear document rows, then close the screen. The
 * context must be an Activity, or the cast throws.
 */
fun logoutAndExit(context: Context) {
	AppSettings.logout()
	DocumentFiles.deleteAppFiles(context)
	AppDatabase.getDatabase().documentDao().deleteAll()
	(context as Activity).finish()
}

/**
 * Items are collected before the rename because afterwards nothing exists under the old paths.
 * Example: folder /x/docs with newParent /a/b moves to /a/b/docs. If the rename fails, no item is
 * touched and false is returned.
 */
fun moveFolder(folder: File, newParent: File): Boolean {
	val items = collectFileItems(folder)
	val dst = File("${newParent.path}/${folder.name}")
	if (folder.renameTo(dst)) {
		items.forEach {
			it.updatePathOnMove(folder, dst)
		}
		return true
	}
	return false
}

fun openFeedback(context: Context) {
	WebViewActivity.open(context,
		context.getString(R.string.title_me_feedback),
		context.getString(R.string.feedback_url))
}

fun openPrivacyPolicy(context: Context) {
	WebViewActivity.open(context,
		context.getString(R.string.privacy),
		context.getString(R.string.privacy_policy_url))
}

fun openUserAgreement(context: Context) {
	WebViewActivity.open(context,
		context.getString(R.string.terms),
		context.getString(R.string.user_agreement_url))
}

fun openRenewalAgreement(context: Context) {
	WebViewActivity.open(context,
		context.getString(R.string.pay_sdk_renewal_agreement),
		context.getString(R.string.vip_renewal_url))
}

fun openVipAgreement(context: Context) {
	WebViewActivity.open(context,
		context.getString(R.string.pay_sdk_vip_user_agreement),
		context.getString(R.string.vip_terms_url))
}

/**
 * The launch input sets EXTRA_ALLOW_MULTIPLE. A cancelled pick or a missing result intent yields
 * an empty list, so the callback gets a list whenever it is set.
 */
fun ComponentActivity.registerPickImages(uriListCallback: ((List<Uri>) -> Unit)?): ActivityResultLauncher<Boolean> =
	registerForActivityResult(object : ActivityResultContract<Boolean, List<Uri>>() {
		override fun createIntent(context: Context, allowMultiple: Boolean): Intent {
			return Intent(Intent.ACTION_PICK).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
				.setType("image/*")
		}

		override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
			val data = if (resultCode == Activity.RESULT_OK) intent else null
			return data?.getUrisFromIntent() ?: emptyList()
		}
	}) { deliverActivityUris(uriListCallback, it) }

/**
 * Same contract as the Activity version, registered on the fragment.
 */
fun Fragment.registerPickImages(uriListCallback: ((List<Uri>) -> Unit)?): ActivityResultLauncher<Boolean> =
	registerForActivityResult(object : ActivityResultContract<Boolean, List<Uri>>() {
		override fun createIntent(context: Context, allowMultiple: Boolean): Intent {
			return Intent(Intent.ACTION_PICK).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
				.setType("image/*")
		}

		override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
			val data = if (resultCode == Activity.RESULT_OK) intent else null
			return data?.getUrisFromIntent() ?: emptyList()
		}
	}) { deliverFragmentUris(uriListCallback, it) }

/**
 * The folder keeps its parent: /x/docs renamed to "new" becomes /x/new.
 */
fun renameFolder(folder: File, newName: String): Boolean {
	val items = collectFileItems(folder)
	Logger.log("rename folder to $newName")
	val dst = File("${folder.parent}/$newName")
	if (folder.renameTo(dst)) {
		Logger.log("folder rename success")
		items.forEach {
			it.updatePathOnMove(folder, dst)
		}
		return true
	}
	return false
}

/**
 * Sends every URI as EXTRA_STREAM under a single MIME type through a chooser.
 */
fun shareFiles(context: Context, uris: ArrayList<Uri>, type: String, title: String = "分享") {
	val intent = Intent().apply {
		action = Intent.ACTION_SEND_MULTIPLE
		putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
		setType(type)
	}
	context.startActivity(Intent.createChooser(intent, title))
}

// The array holds keys and values alternately.
fun asStringMap(ja: JSONArray): LinkedMap<String, String> {
	val map = LinkedMap<String, String>()
	var i = 0
	while (i < ja.length()) {
		// optString returns "" past the end, so ["a","1","b"] gives {a=1, b=""}. A repeated key
		// overwrites its value but keeps its first position.
		map[ja.optString(i)] = ja.optString(i + 1)
		i += 2
	}
	return map
}

/**
 * Uses getString, which throws JSONException where optString would return a default.
 */
fun asStringList(ja: JSONArray): ArrayList<String> {
	val list = ArrayList<String>()
	for (i in 0..<ja.length()) {
		list.add(ja.getString(i))
	}
	return list
}

// Returns days, hours, minutes and seconds.
fun splitMillis(millis: Long): LongArray {
	// Example: 90061000 ms is 90061 s, giving 1 day, 1 hour, 1 minute and 1 second.
	val second = millis / 1000
	val day = second / (24 * 3600)
	val hour = second % (24 * 3600) / 3600
	val minute = second % 3600 / 60
	val s = second % 60
	return longArrayOf(day, hour, minute, s)
}

/**
 * If the service is not a ClipboardManager, nothing is copied and no toast appears. An empty toast
 * text falls back to R.string.copy_success.
 */
fun copyToClipboard(context: Context, content: String, label: String = "content", toast: String = "") {
	(context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
		setPrimaryClip(ClipData.newPlainText(label, content))
		showToast(toast.ifEmpty {
			context.getString(R.string.copy_success)
		})
	}
}

/**
 * periodType 4 always shows "0.01". Otherwise totalPrice is in cents: 2500 over quantity 3 gives
 * 8.333…, passed to moneyFormat, and anything below 0.01 is raised to 0.01.
 */
fun PurchaseOrder.getUnitPrice() =
	if (periodType == 4) "0.01"
	else moneyFormat.format((totalPrice / 100.0 / quantity).coerceAtLeast(0.01))

fun formatDateTime(time: Long): String {
	val date = Date()
	date.time = time
	return dateTimeFormat.format(date)
}

/**
 * Only regular files are handled. The file's record is looked up by path and deleted through
 * LocalFileMover.
 */
fun syncFile(file: File) {
	if (file.isFile) {
		val document = AppDatabase.getDatabase().documentDao().get(file.path)
		LocalFileMover(file, document).delete()
	}
}

/**
 * Depth first: files go through syncFile, subfolders recurse, and the folder itself is deleted
 * only after its children. A plain file passed in is handled by syncFile alone.
 */
fun deleteFolder(folder: File) {
	if (!folder.exists()) return
	if (!folder.isDirectory) {
		syncFile(folder)
		return
	}
	val children = folder.listFiles()!!
	if (children.isNotEmpty()) {
		for (child in children) {
			if (child.isFile) {
				syncFile(child)
			} else if (child.isDirectory) {
				deleteFolder(child)
			}
		}
	}
	folder.delete()
}

val PurchaseOrder.skuDescription: String
	get() = if (external.isNullOrEmpty()) "¥${formatCentToYuan(price)}" else try {
		JSONObject(external!!).optString("sku_desp")
	} catch (_: Exception) {
		""
	}

/**
 * Reads the file's bytes, Base64-encodes them with ImageEncoder, then URL-encodes the result as
 * UTF-8.
 */
fun encodeImageParam(path: String) =
	URLEncoder.encode(ImageEncoder.encodeBase64(ImageFiles.readBytes(path)), "UTF-8")

fun newDocumentName(time: Long): String {
	val date = Date()
	date.time = time
	return "新建文档${dateFormat.format(date)}"
}

/**
 * Example: 1536 gives "1.50KB". String.format uses the default locale, so the decimal separator
 * can differ.
 */
fun formatFileSize(size: Long) = when {
	size < 1024 -> size.toString() + "B"
	size < 1048576 -> String.format("%.2f", (size * 1.0f / 1024)) + "KB"
	else -> String.format("%.2f", (size * 1.0f / 1048576)) + "MB"
}

/**
 * Example: 1.5f gives "1.50m", and 0.5f gives "50.00cm".
 */
fun formatDistance(meters: Float) =
	if (meters > 0.9999f) "${String.format("%.2f", meters)}m"
	else "${String.format("%.2f", meters * 100)}cm"

fun initBaiduApi(tk: String) {
	// Replaces any earlier instance, and later calls through baiduApi use the new token.
	baiduApi = getBaiduRetrofit(scannerHost("https://aip.baidubce.com/"), tk).create(BaiduApi::class.java)
	Logger.log("baiduapi is $baiduApi")
}

/**
 * A LinkedHashSet drops duplicates and keeps order, with the data URI first and then the clipData
 * items.
 */
fun Intent.getUrisFromIntent(): List<Uri> {
	val uris = LinkedHashSet<Uri>()
	data?.let { uris.add(it) }
	val clipData = this.clipData
	if (clipData == null && uris.isEmpty()) return emptyList()
	clipData?.let { data ->
		(0..<data.itemCount).forEach { i ->
			data.getItemAt(i).uri?.let { uris.add(it) }
		}
	}
	return ArrayList(uris)
}

/**
 * Recurses into subfolders. A missing path or a plain file gives an empty list.
 */
internal fun collectFileItems(folder: File): List<LocalFileMover> {
	val result = mutableListOf<LocalFileMover>()
	if (!folder.exists()) return result
	if (!folder.isDirectory) return result
	val children = folder.listFiles()!!
	if (children.isNotEmpty()) {
		for (child in children) {
			if (child.isFile) {
				val document = AppDatabase.getDatabase().documentDao().get(child.path)
				result.add(LocalFileMover(child, document))
			} else if (child.isDirectory) {
				result.addAll(collectFileItems(child))
			}
		}
	}
	return result
}

/**
 * Inverse of asStringMap: writes key, value, key, value.
 */
fun asJsonArray(list: LinkedMap<String, String>): JSONArray {
	val arr = JSONArray()
	list.forEach {
		arr.put(it.key)
		arr.put(it.value)
	}
	return arr
}

fun asJsonArray(list: List<String>): JSONArray {
	val arr = JSONArray()
	list.forEach {
		arr.put(it)
	}
	return arr
}

/**
 * A null result becomes an empty list. A null callback means nothing is delivered.
 */
private fun deliverFragmentUris(callback: ((List<Uri>) -> Unit)?, uris: List<Uri>?) {
	callback?.invoke(uris ?: arrayListOf())
}

private fun deliverActivityUris(callback: ((List<Uri>) -> Unit)?, uris: List<Uri>?) {
	callback?.invoke(uris ?: arrayListOf())
}

/**
 * The context must be a LifecycleOwner. The authority must match the FileProvider declared for the
 * package, and the read-permission flag lets the receiving app open the content URI. The intent
 * starts directly, without a chooser.
 */
fun sendFile(context: Context, f: File, type: String = "application/octet-stream") {
	(context as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
		val uri = FileProvider.getUriForFile(context,
			context.packageName + ".scanner.FILE_PROVIDER", f)
		val intent = Intent(Intent.ACTION_SEND).apply {
			setDataAndType(uri, type)
			putExtra(Intent.EXTRA_STREAM, uri)
			flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		}
		context.startActivity(intent)
	}
}

fun getLanguageName(lang: String): String {
	// Any code not listed, including an empty one, maps to the auto-detect label.
	return when (lang) {
		"zh" -> "中文"
		"en" -> "英语"
		"ru" -> "俄语"
		"fra" -> "法语"
		"de" -> "德语"
		"it" -> "意大利语"
		"pt" -> "葡萄牙语"
		"spa" -> "西班牙"
		"jp" -> "日语"
		"kor" -> "韩语"
		"swe" -> "瑞典语"
		"nl" -> "荷兰语"
		"rom" -> "罗马尼亚语"
		"dan" -> "丹麦语"
		"el" -> "希腊语"
		"hu" -> "匈牙利语"
		"may" -> "马来语"
		"tr" -> "土耳其语"
		"id" -> "印尼语"
		"pl" -> "波兰语"
		else -> "自动检测"
	}
}

/**
 * Adding 0.5 before truncating rounds the result: 10dp at density 2.75 gives 27.5 + 0.5, which is
 * 28.
 */
fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Pads splitMillis parts for display: 5 gives "05", and 12 stays "12".
 */
fun padTwoDigits(number: Long) = if (number < 10) "0$number" else number.toString()

/**
 * Read from the given context's resources, so the value follows its current configuration.
 */
fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels

fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels
