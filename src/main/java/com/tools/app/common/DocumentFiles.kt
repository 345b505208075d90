/*
 * Provides the app's file helpers as companion functions. They build output paths that do not yet
 * exist under filesDir subfolders and cacheDir, read, scale, rotate and save bitmaps, turn content
 * URIs into local files, download with OkHttp, and count or delete stored files. Path builders
 * create their folder first, then try name, name_0, name_1 and so on until nothing exists at that
 * path. clearCacheDirs deletes those same folders again. Downloads are enqueued and finished by
 * one of the two callback classes, which stream the body into the target file and report on
 * OkHttp's worker thread. The only class-level values are the extension constants.
 */
package com.tools.app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Base64
import com.tools.app.db.AppDatabase
import com.tools.app.db.Document
import com.tools.app.net.getHttpClient
import com.tools.app.utils.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Has no instance state; every entry point lives in the companion object, so callers reach them
 * through the class name.
 */
class DocumentFiles {
    companion object {
        /**
         * Each extension includes its leading dot, so the path builders append it directly after a
         * name or an _N suffix.
         */
        private val DOCX_EXTENSION = ".docx"
        private val XLSX_EXTENSION = ".xlsx"
        private val PDF_EXTENSION = ".pdf"

        fun getPdfExtensionPath(): String {
            return PDF_EXTENSION
        }

        /**
         * Builds a .pdf path under filesDir/pdf that does not exist yet, creating that folder
         * first; an empty name becomes "pdf" plus the current milliseconds. The counter goes
         * between name and extension: if report.pdf exists the result is report_0.pdf, then
         * report_1.pdf. No file is created here.
         */
        fun generatePdfPath(context: Context, filename: String): String {
            var filename = filename
            if (filename.isEmpty()) {
                filename = "pdf" + System.currentTimeMillis()
            }
            ensureDirectory(context.filesDir.path + "/pdf" + "/")
            val basePath = context.filesDir.path + "/pdf" + "/" + filename
            var targetPath = basePath
            var i = 0
            while (File(targetPath + getPdfExtensionPath()).exists()) {
                targetPath = basePath + "_" + i
                i++
            }
            return targetPath + getPdfExtensionPath()
        }

        /**
         * Picks the target path for renaming oldFile to filename inside the same folder. The same
         * name returns oldFile unchanged even though it exists; otherwise the suffix follows the
         * whole name, extension included, so a taken a.docx gives a.docx_0.
         */
        fun getUniqueSiblingPath(oldFile: String, filename: String): String {
            if (TextUtils.equals(filename, File(
                    oldFile
                ).name)) {
                return oldFile
            }
            val basePath = File(oldFile).parent + "/" + filename
            var targetPath = basePath
            var i = 0
            while (File(targetPath).exists()) {
                targetPath = basePath + "_" + i
                i++
            }
            return targetPath
        }

        /**
         * Uses the same counter scheme, rooted in the DOCUMENTS folder, which getDocumentsDir
         * creates as a side effect; the suffix follows the full filename.
         */
        fun getUniqueDocumentPath(context: Context, filename: String): String {
            val basePath = getDocumentsDir(context) + filename
            var targetPath = basePath
            var i = 0
            while (File(targetPath).exists()) {
                targetPath = basePath + "_" + i
                i++
            }
            return targetPath
        }

        /**
         * Works like getUniqueDocumentPath, but under DOCUMENTS_DATA.
         */
        fun getUniqueDocumentDataPath(context: Context, filename: String): String {
            val basePath = getDocumentsDataDir(context) + filename
            var targetPath = basePath
            var i = 0
            while (File(targetPath).exists()) {
                targetPath = basePath + "_" + i
                i++
            }
            return targetPath
        }

        /**
         * Returns a timestamped name with no extension and never checks whether it exists, so
         * uniqueness rests on the millisecond clock; clearCacheDirs empties this folder.
         */
        fun createImageTransPath(context: Context): String {
            ensureDirectory(context.filesDir.path + "/imageTrans/")
            return context.filesDir.path + "/imageTrans/" + "imageTrans" + System.currentTimeMillis()
        }

        /**
         * Reports synchronously on the calling thread: the path on success, or "" when Base64
         * decoding or writing throws. An existing file at path is overwritten.
         */
        fun saveBase64ToFile(code: String, path: String, callback: ((String?) -> Unit)?) {
            runCatching {
                val decodeBytes = Base64.decode(code, Base64.DEFAULT)
                val fos = FileOutputStream(path)
                fos.write(decodeBytes)
                fos.close()
            }.onFailure {
                callback?.invoke("")
            }.onSuccess {
                callback?.invoke(path)
            }
        }

        /**
         * Writes at JPEG quality 100 and returns the path written; a null bitmap or an IOException
         * gives "". With no path, a temp name in cacheDir is used, which clearCache later deletes.
         */
        fun saveBitmapAsJpeg(context: Context, bitmap: Bitmap?, filePath: String = ""): String {
            if (bitmap == null) {
                return ""
            }
            var filePath = filePath
            if (TextUtils.isEmpty(filePath)) {
                filePath = createTempPath(context)
            }
            val saveFile = File(filePath)
            try {
                val bos = BufferedOutputStream(FileOutputStream(saveFile))
                bos.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    bos.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return ""
            }
            return filePath
        }

        /**
         * Rotates about the centre; createBitmap maps the bounds through the matrix, so a
         * 90-degree turn of a 400x300 bitmap yields 300x400. Filtering is on, and running out of
         * memory returns null instead of crashing.
         */
        fun rotateBitmap(bm: Bitmap, orientationDegree: Int): Bitmap? {
            val m = Matrix()
            m.setRotate(
                orientationDegree.toFloat(),
                bm.width.toFloat() / 2,
                bm.height.toFloat() / 2
            )
            try {
                val bm1 = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, m, true)
                return bm1
            } catch (ex: OutOfMemoryError) {
            }
            return null
        }

        /**
         * Null or empty input returns null before decoding. Base64.decode throws
         * IllegalArgumentException on malformed input, and decodeByteArray returns null when the
         * bytes are not an image.
         */
        fun decodeBase64Bitmap(data: String?): Bitmap? {
            if (TextUtils.isEmpty(data)) {
                return null
            }
            val bis = Base64.decode(data, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.size)
            return bitmap
        }

        /**
         * Reads only the header through inJustDecodeBounds, so no pixels are loaded, and then
         * shrinks both sides by one ratio so the longer side is at most height.
         */
        fun getScaledImageSize(filePath: String, height: Int = 1500): Point {
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, opts)
            val max = if (opts.outWidth > opts.outHeight) {
                opts.outWidth
            } else {
                opts.outHeight
            }
            // Example: a 3000x2000 image with height 1500 gives scale 0.5 and Point(1500, 1000);
            // smaller images keep their size. An unreadable file leaves both bounds at -1, so the
            // result is (-1, -1).
            val scale = if (max > height) {
                height * 1.0f / max
            } else {
                1f
            }
            val outWidth = (opts.outWidth * scale).toInt()
            val outHeight = (opts.outHeight * scale).toInt()
            return Point(outWidth, outHeight)
        }

        /**
         * Creates or truncates the file at path and writes all bytes; any exception propagates to
         * the caller.
         */
        fun writeBytesToFile(bytes: ByteArray, path: String) {
            val file = File(path)
            val outputStream = FileOutputStream(file)
            val bufferedOutputStream = BufferedOutputStream(outputStream)
            bufferedOutputStream.write(bytes)
            bufferedOutputStream.close()
            outputStream.close()
        }

        /**
         * Resolves a content URI to a readable local path. The MediaStore DATA column is used when
         * it points at a non-empty file; otherwise the content is copied into cacheDir.
         */
        fun getFilePathFromUri(contentUri: Uri?, context: Context): String? {
            if (contentUri == null) {
                return null
            }
            var filename = ""
            var realPath: String? = ""
            val proj = arrayOf(MediaStore.Images.Media.DATA, OpenableColumns.DISPLAY_NAME)
            val cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            // A null cursor falls through to the final return with the initial "", not null.
            if (cursor != null) {
                cursor.moveToFirst()
                // Errors while reading either column are swallowed; filename then stays "" and the
                // copy below is named by the current milliseconds.
                try {
                    val columnPosition = cursor.getColumnIndex(proj[0])
                    realPath = if (columnPosition >= 0) cursor.getString(columnPosition) else ""
                    filename = cursor.getString(cursor.getColumnIndex(proj[1]))
                } catch (ignore: Exception) {
                }
                cursor.close()
                val file = if (!TextUtils.isEmpty(realPath)) File(realPath) else null
                // The fallback copy runs when DATA is absent, names no file, or names an empty
                // file; it is stored in cacheDir under the display name, and a failed copy returns
                // null.
                if (file == null || !file.exists() || file.length() <= 0 || TextUtils.isEmpty(
                        realPath
                    )
                ) {
                    realPath = copyUriToFile(
                        context,
                        contentUri,
                        if (TextUtils.isEmpty(filename)) System.currentTimeMillis()
                            .toString() else filename
                    )
                }
                return realPath
            }
            return realPath
        }

        /**
         * Walks the tree recursively and counts regular files whose path has a row in the document
         * table; files without a row and the folders themselves add nothing. Each file costs one
         * database lookup on the caller's thread.
         */
        fun countDatabaseFiles(dir: File): Int {
            if (!dir.exists()) return 0

            if (dir.isDirectory) {
                var count = 0
                for (file in dir.listFiles()!!) {
                    if (file.isFile) {
                        val document = AppDatabase.instance.documentDao().get(file.path)
                        if (document != null) {
                            count++
                        }
                    } else if (file.isDirectory) {
                        count += countDatabaseFiles(file)
                    }
                }
                return count
            }
            return 0 // 非目录或不存在的目录
        }

        /**
         * createNewFile leaves an existing file and its content untouched, and throws IOException
         * when the parent folder does not exist.
         */
        fun createEmptyFile(doc: Document) {
            val file = File(doc.path)
            file.createNewFile()
        }

        /**
         * Only URIs with an authority are opened. Any failure, including a null stream from the
         * resolver (which makes file!! throw) or a rejected name, is swallowed and yields null.
         */
        private fun copyUriToFile(context: Context, contentUri: Uri, filename: String?): String? {
            var path: String? = null
            if (contentUri.authority != null) {
                var inputStream: InputStream? = null
                try {
                    inputStream = context.contentResolver.openInputStream(contentUri)
                    val file: File? =
                        writeStreamToFile(context, inputStream, filename)
                    path = file!!.path
                } catch (ignore: Exception) {
                } finally {
                    try {
                        inputStream?.close()
                    } catch (ignore: Exception) {
                    }
                }
            }
            return path
        }

        @Throws(
            IOException::class
        )
        /**
         * Copies the stream into cacheDir using only the last segment of filename, so
         * "a/b/report.pdf" becomes cacheDir/report.pdf. The stream is not closed here;
         * copyUriToFile closes it.
         */
        private fun writeStreamToFile(
            context: Context,
            inputStream: InputStream?,
            filename: String?
        ): File? {
            var size = 0
            if (inputStream != null) {
                val buffer = ByteArray(8 * 1024)
                val file =
                    File(context.cacheDir, File(filename.orEmpty()).name)
                // A name such as ".." resolves outside cacheDir after canonicalisation, so the
                // check throws and the caller returns null.
                if (file.canonicalFile.parentFile?.canonicalPath != context.cacheDir.canonicalPath) {
                    throw IOException("Invalid file name: $filename")
                }
                // A file with the same name is replaced, so two URIs with one display name share
                // one copy.
                if (file.exists()) {
                    file.delete()
                }
                val output = FileOutputStream(file)
                // read returns -1 at the end; size holds each chunk's length, so only the bytes
                // actually read are written.
                while (inputStream.read(buffer).also { size = it } != -1) {
                    output.write(buffer, 0, size)
                }
                output.flush()
                try {
                    output.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return file
            }
            return null
        }

        /**
         * Creates the folder with its parents; a regular file at that path is deleted and replaced
         * by a folder. The results of delete and mkdirs are ignored.
         */
        private fun ensureDirectory(path: String) {
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            } else {
                if (file.isFile) {
                    file.delete()
                    file.mkdirs()
                }
            }
        }

        /**
         * right and bottom are exclusive: left 10 and right 110 give width 100. Out-of-range
         * bounds or lack of memory are caught as Throwable and return null.
         */
        fun cropBitmap(bitmap: Bitmap, left: Int, top: Int, right: Int, bottom: Int): Bitmap? {
            return try {
                Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top, null, false)
            } catch (e: Throwable) {
                null
            }
        }

        /**
         * Deletes cacheDir and fixed folders under filesDir, including DOCUMENTS and
         * DOCUMENTS_DATA, so stored documents go too. Each result is ignored, and the path
         * builders recreate their folders on next use.
         */
        fun clearCacheDirs(context: Context) {
            deleteDirectory(File(context.cacheDir.path))
            deleteDirectory(File(context.filesDir.path + "/imageTrans/"))
            deleteDirectory(File(context.filesDir.path + "/x5/"))
            deleteDirectory(File(context.filesDir.path + "/doc/"))
            deleteDirectory(File(context.filesDir.path + "/excel/"))
            deleteDirectory(File(context.filesDir.path + "/pdf/"))
            deleteDirectory(File(context.filesDir.path + "/DOCUMENTS/"))
            deleteDirectory(File(context.filesDir.path + "/DOCUMENTS_DATA/"))
        }

        /**
         * Returns true when the folder did not exist or was removed with its contents. It returns
         * false for null, for a regular file (left in place), or at the first entry that cannot be
         * deleted, leaving the remaining entries behind.
         */
        fun deleteDirectory(dir: File?): Boolean {
            if (dir == null) {
                return false
            }
            if (!dir.exists()) {
                return true
            }
            if (!dir.isDirectory) {
                return false
            }
            val listFiles = dir.listFiles()!!
            if (listFiles.isNotEmpty()) {
                for (file in listFiles) {
                    if (file.isFile) {
                        if (!file.delete()) {
                            return false
                        }
                    } else if (file.isDirectory) {
                        if (!deleteDirectory(file)) {
                            return false
                        }
                    }
                }
            }
            return dir.delete()
        }

        /**
         * Returns the path with a trailing slash so callers can append a name directly; the folder
         * is created, or a file at that path is replaced, as in ensureDirectory.
         */
        fun getDocumentsDataDir(context: Context): String {
            val path = context.filesDir.path + "/DOCUMENTS_DATA/"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            } else {
                if (file.isFile) {
                    file.delete()
                    file.mkdirs()
                }
            }
            return path
        }

        /**
         * Works like getDocumentsDataDir, for the DOCUMENTS folder.
         */
        fun getDocumentsDir(context: Context): String {
            val path = context.filesDir.path + "/DOCUMENTS/"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            } else {
                if (file.isFile) {
                    file.delete()
                    file.mkdirs()
                }
            }
            return path
        }

        /**
         * Enqueues an asynchronous GET; ProgressDownloadCallback reports on OkHttp's worker
         * thread. There is no scheme check here, and a malformed url makes Request.Builder.url
         * throw on the caller's thread.
         */
        fun downloadFileWithListener(url: String, file: File, callback: DownloadListener2?) {
            getHttpClient().newCall(Request.Builder().url(url).get().build())
                .enqueue(ProgressDownloadCallback(callback, file))
        }

        fun downloadFile(url: String, file: File, callback: ((String?) -> Unit)?) {
            // The prefix test lets both http and https through; anything else gets ""
            // synchronously and nothing is enqueued.
            if (!url.startsWith("http")) {
                callback?.invoke("")
                return
            }
            getHttpClient().newCall(Request.Builder().url(url).get().build())
                .enqueue(FileDownloadCallback(callback, file))
        }

        /**
         * Runs two passes: a header-only read for the size, then the real decode with a
         * power-of-two inSampleSize. An unreadable file gives size -1 and sample 1, and the second
         * decode returns null.
         */
        fun decodeSampledBitmap(filePath: String, height: Int = 1500): Bitmap? {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(filePath, options)
            Logger.e("size:" + options.outWidth + "x" + options.outHeight)
            options.apply {
                val size = if (options.outWidth > options.outHeight) {
                    options.outWidth
                } else {
                    options.outHeight
                }

                // Example: a 4000-pixel longer side with height 1500 tries sample 2 (2000), then 4
                // (1000), so the decode uses inSampleSize 4; the result can be well below height.
                var userSample = 1
                var subSize = size
                while (subSize > height) {
                    userSample *= 2
                    subSize = size / userSample
                }
                Logger.e("userSample $userSample")
                inJustDecodeBounds = false
                inSampleSize = userSample
            }
            return BitmapFactory.decodeFile(filePath, options)
        }

        /**
         * Follows the generatePdfPath scheme under filesDir/doc with .docx: an empty name becomes
         * "doc" plus milliseconds, and the counter goes before the extension.
         */
        fun generateDocPath(context: Context, filename: String): String {
            var filename = filename
            if (filename.isEmpty()) {
                filename = "doc" + System.currentTimeMillis()
            }
            ensureDirectory(context.filesDir.path + "/doc" + "/")
            val basePath = context.filesDir.path + "/doc" + "/" + filename
            var targetPath = basePath
            var i = 0
            while (File(targetPath + getDocExtension()).exists()) {
                targetPath = basePath + "_" + i
                i++
            }
            return targetPath + getDocExtension()
        }

        fun getDocExtension(): String {
            return DOCX_EXTENSION
        }

        /**
         * Follows the same scheme under filesDir/excel with .xlsx and the prefix "excel" for an
         * empty name.
         */
        fun generateExcelPath(context: Context, filename: String): String {
            var filename = filename
            if (filename.isEmpty()) {
                filename = "excel" + System.currentTimeMillis()
            }
            ensureDirectory(context.filesDir.path + "/excel" + "/")
            val basePath = context.filesDir.path + "/excel" + "/" + filename
            var targetPath = basePath
            var i = 0
            while (File(targetPath + getExcelExtension()).exists()) {
                targetPath = basePath + "_" + i
                i++
            }
            return targetPath + getExcelExtension()
        }

        fun getExcelExtension(): String {
            return XLSX_EXTENSION
        }

        /**
         * Removes only cacheDir: temp paths, URI copies and exports.
         */
        fun clearCache(context: Context) {
            deleteDirectory(File(context.cacheDir.path))
        }

        /**
         * AssetManager.open throws IOException for a missing asset; decodeStream returns null for
         * data that is not an image.
         */
        fun loadAssetBitmap(context: Context, path: String): Bitmap? {
            return BitmapFactory.decodeStream(context.assets.open(path))
        }

        /**
         * ext is given without a dot, because the dot is added here: "png" gives temp<millis>.png.
         * Nothing checks whether the path exists.
         */
        fun createTempPathWithExtension(context: Context, ext: String): String {
            return context.cacheDir.path + "/" + "temp" + System.currentTimeMillis() + "." + ext
        }

        fun createTempPath(context: Context): String {
            return context.cacheDir.path + "/" + "temp" + System.currentTimeMillis()
        }

        /**
         * Takes the size from available() on a fresh stream rather than File.length(); a missing
         * path or a folder gives 0.
         */
        fun getFileSize(file: File): Long {
            if (file.exists() && file.isFile) {
                val fis = FileInputStream(file)
                val size = fis.use { it.available().toLong() }
                return size
            }
            return 0
        }

        // ---- the names callers use (old name FileHelper)

        val helper get() = this

        /**
         * The one-line functions from here on keep alternate call names pointing at the
         * implementations above.
         */
        fun fileSize(file: File): Long = getFileSize(file)

        fun getTempPathWithExtension(context: Context, ext: String): String = createTempPathWithExtension(context, ext)

        fun downloadFile(url: String, file: File, listener: DownloadListener2?) = downloadFileWithListener(url, file, listener)

        /**
         * Decodes with the default 1500-pixel limit of decodeSampledBitmap.
         */
        fun loadBitmap(path: String): Bitmap? = decodeSampledBitmap(path)

        /** Path of an exported JPEG named after the document. */
        fun getExportPath(context: Context, name: String): String {
            // The folder lives in cacheDir, so clearCache and release delete exported files.
            val dir = context.cacheDir.path + "/export/"
            ensureDirectory(dir)
            val base = dir + name.ifEmpty { "export" + System.currentTimeMillis() }
            var targetPath = base
            var i = 0
            // The counter goes before .pdf: an existing memo.pdf leads to memo_0.pdf.
            while (File("$targetPath.pdf").exists()) {
                targetPath = base + "_" + i
                i++
            }
            return "$targetPath.pdf"
        }

        /**
         * tag becomes the file name; an empty tag yields "excel" plus milliseconds.
         */
        fun getExcelCachePath(context: Context, tag: String): String = generateExcelPath(context, tag)

        fun getWordCachePath(context: Context, tag: String): String? = generateDocPath(context, tag)

        /** Downloads the link [path] to the file [suffix]; the callback gets the saved path or "". */
        fun saveFile(path: String, suffix: String?, callback: ((String) -> Unit)?) {
            // path is the download URL and suffix the destination file path. An empty destination
            // reports "" synchronously and downloads nothing, and a null result is mapped to "" so
            // the callback always gets a String.
            if (suffix.isNullOrEmpty()) {
                callback?.invoke("")
                return
            }
            downloadFile(path, File(suffix)) { callback?.invoke(it ?: "") }
        }

        /**
         * Creates an empty file at doc.path; an existing file keeps its content.
         */
        fun prepareDocument(doc: Document) = createEmptyFile(doc)

        /** Drops the temporary files when the app's main screen goes away. */
        fun release(context: Context) = clearCache(context)

        /**
         * Removes the cache and every folder listed in clearCacheDirs, documents included.
         */
        fun deleteAppFiles(context: Context) = clearCacheDirs(context)

        /**
         * onProgress receives the bytes written so far divided by the reported content length;
         * onSuccess receives the target file's path.
         */
        interface DownloadListener2 {
            fun onSuccess(path: String)
            fun onProgress(progress: Double)
            fun onFailure()
        }


        /**
         * Streams a successful response body into file. A non-2xx status, a missing body, a
         * network failure or any exception while writing ends in onFailure.
         */
        class ProgressDownloadCallback(private val callback: DownloadListener2?, private val file: File) : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.e("downloadFail:${call.request().url}")
                callback?.onFailure()
            }

            override fun onResponse(call: Call, response: Response) {
                Logger.e("onResponse:${response.code}")
                response.takeIf { it.isSuccessful }?.body?.let { body ->
                    kotlin.runCatching {
                        val inputStream = body.byteStream()
                        val output = FileOutputStream(file)
                        val bis = BufferedInputStream(inputStream)
                        val buffer = ByteArray(1024)
                        var len = 0
                        // contentLength is -1 when the server sends no length, so the progress
                        // values are then negative while the bytes are still written.
                        val total = body.contentLength().toDouble()
                        var process = 0.0
                        while (bis.read(buffer).also { len = it } != -1) {
                            output.write(buffer, 0, len)
                            process += len
                            Logger.e("download office progress:$process / $total")
                            callback?.onProgress(process / total)
                        }
                        output.flush()
                        output.close()
                        bis.close()
                        inputStream.close()
                        // onSuccess runs inside runCatching, so an exception thrown by the
                        // listener itself also leads to onFailure.
                        callback?.onSuccess(file.path)
                    }.onFailure { callback?.onFailure() }
                } ?: callback?.onFailure()
            }
        }

        /**
         * Streams the body the same way but reports only once: the file path on success, or "" for
         * network failure, non-2xx status, missing body or an exception while writing; the byte
         * count is used only for logging.
         */
        class FileDownloadCallback(private val callback: ((String?) -> Unit)?, private val file: File) : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.e("downloadFail:${call.request().url}")
                callback?.invoke("")
            }

            override fun onResponse(call: Call, response: Response) {
                Logger.e("onResponse:${response.code}")
                response.takeIf { it.isSuccessful }?.body?.let { body ->
                    kotlin.runCatching {
                        val inputStream = body.byteStream()
                        val output = FileOutputStream(file)
                        val bis = BufferedInputStream(inputStream)
                        val buffer = ByteArray(1024)
                        var len = 0
                        val total = body.contentLength().toDouble()
                        var process = 0.0
                        while (bis.read(buffer).also { len = it } != -1) {
                            output.write(buffer, 0, len)
                            process += len
                            Logger.e("download office progress:$process / $total")
                        }
                        output.flush()
                        output.close()
                        bis.close()
                        inputStream.close()
                        // This call is inside runCatching, so if the callback throws, it is
                        // invoked a second time with "".
                        callback?.invoke(file.path)
                    }.onFailure { callback?.invoke("") }
                } ?: callback?.invoke("")
            }
        }
    }
}
