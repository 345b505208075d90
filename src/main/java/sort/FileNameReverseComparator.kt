/*
 * Sorts LocalFileMover items by file name, descending.
 */
package sort

import app.files.LocalFileMover

class FileNameReverseComparator : Comparator<LocalFileMover> {
    override fun compare(p0: LocalFileMover, p1: LocalFileMover): Int {
        // Negating compareTo puts "b.txt" before "a.txt"; the comparison is case-sensitive.
        return (p0.file.name.compareTo(p1.file.name) * -1)
    }
}
