package sort

import app.files.LocalFileMover

/** Size, largest first (the document's recorded size, else the file's length). */
class FileSizeDescComparator : Comparator<LocalFileMover> {
    override fun compare(p0: LocalFileMover, p1: LocalFileMover): Int {
        val first = p0.document?.size ?: p0.file.length()
        val second = p1.document?.size ?: p1.file.length()
        return second.compareTo(first)
    }
}
