/*
 * Orders file movers by document size, smallest first.
 */
package sort

import app.files.LocalFileMover

class FileSizeComparator : Comparator<LocalFileMover> {
    override fun compare(p0: LocalFileMover, p1: LocalFileMover): Int {
        val first = p0.document
        val second = p1.document
        if (second != null && first != null) {
            return first.size.compareTo(second.size)
        }
        // Otherwise movers lacking a document sort first, since false precedes true; two missing
        // documents compare equal.
        return (first != null).compareTo(second != null)
    }
}
