package sort

/** Size, smallest first: the same order as [DocumentOrderComparator]. */
typealias FileSizeComparator = DocumentOrderComparator
