/*
 * Orders file movers newest first by document edit time, by swapping the compared operands.
 */
package sort

import app.files.LocalFileMover

class DocumentDateDescComparator : Comparator<LocalFileMover> {
    override fun compare(p0: LocalFileMover, p1: LocalFileMover): Int {
        // A mover without a document falls back to its file's last-modified time.
        return if (p1.document != null && p0.document != null) {
            p1.document!!.editTime.compareTo(p0.document!!.editTime)
        } else {
            (p1.document?.editTime ?: p1.file.lastModified()).compareTo(p0.document?.editTime ?: p0.file.lastModified())
        }
    }
}
