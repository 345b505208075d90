package sort

import app.files.LocalFileMover

/** Size, largest first: [DocumentOrderComparator] reversed. */
class FileSizeDescComparator : Comparator<LocalFileMover> {
    override fun compare(p0: LocalFileMover, p1: LocalFileMover): Int = DocumentOrderComparator().compare(p1, p0)
}
