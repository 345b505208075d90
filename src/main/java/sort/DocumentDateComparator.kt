/*
 * Orders file movers oldest first by document edit time.
 */
package sort

import app.files.LocalFileMover

class DocumentDateComparator : Comparator<LocalFileMover> {
    override fun compare(p0: LocalFileMover, p1: LocalFileMover): Int {
        // When either document is missing, that side uses its file's last-modified time instead.
        return if (p1.document != null && p0.document != null) {
            p0.document!!.editTime.compareTo(p1.document!!.editTime)
        } else {
            (p0.document?.editTime ?: p0.file.lastModified()).compareTo(p1.document?.editTime ?: p1.file.lastModified())
        }
    }
}
