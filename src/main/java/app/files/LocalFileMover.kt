/*
 * Pairs a file on disk with its optional database Document so that moves, renames and deletes keep
 * both in step. Renames and folder moves go through moveTo, which updates the record's title, path
 * and edit time only after the file-system rename succeeds. The checked flag only carries
 * selection state.
 */
package app.files

import android.text.TextUtils
import com.tools.app.db.AppDatabase
import com.tools.app.db.Document
import com.tools.app.utils.Logger
import java.io.File

/**
 * 本地文件移动部分
 */
class LocalFileMover(
    val file: File,
    val document: Document? = null,
    var checked: Boolean = false//是否被选中
) {

    /**
     * Returns true without touching the disk when the target equals the current path, and then
     * only refreshes editTime. It returns false rather than overwrite an existing file at the
     * target.
     */
    private fun moveTo(dstPath: String): Boolean {
        if (TextUtils.equals(dstPath, file.path)) {
            document?.apply {
                editTime = System.currentTimeMillis()
                AppDatabase.instance.database.documentDao().update(this)
            }
            return true
        }
        val dst = File(dstPath)
        if (dst.exists() && dst.isFile) return false
        return file.renameTo(dst).apply {
            if (this) {
                document?.apply {
                    title = dst.name
                    path = dst.path
                    editTime = System.currentTimeMillis()
                    AppDatabase.instance.database.documentDao().update(this)
                }
                Logger.log("move to ${dst.path}")
            }
        }
    }

    fun delete() {
        file.delete()
        document?.apply { AppDatabase.instance.database.documentDao().delete(this) }
    }

    fun moveToFolder(path: String): Boolean {
        val dstFolder = File(path)
        if (dstFolder.exists() && dstFolder.isDirectory) {
            if (path == file.parent) {
                Logger.log("same folder, return")
                return true
            }
            return moveTo("$path/${file.name}")
        }
        return false
    }

    /**
     * 被移动后更新路径
     */
    fun updatePathOnMove(oldParent: File, newParent: File) {
        Logger.log("move from ${oldParent.path} to ${newParent.path}")
        document?.apply {
            if (path.startsWith(oldParent.path)) {
                // Keeps the part of the path below oldParent. For example, /root/a/x.pdf with
                // oldParent /root/a and newParent /root/b becomes /root/b/x.pdf. Only the record
                // changes here, not the file.
                val append = path.substring(oldParent.path.length)
                Logger.log("append $append")
                path = newParent.path + append
                AppDatabase.instance.database.documentDao().update(this)
            }
        }
    }

    fun rename(fileName: String): Boolean {
        return moveTo("${file.parent}/$fileName")
    }
}
