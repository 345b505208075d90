package sort

import app.files.LocalFileMover

/** Size, largest first: [FileSizeComparator] reversed. */
class FileSizeDescComparator : Comparator<LocalFileMover> {
    /**
     * Swapping the arguments also puts movers without a document last.
     */
    override fun compare(p0: LocalFileMover, p1: LocalFileMover): Int = FileSizeComparator().compare(p1, p0)
}
