/*
 * Orders items by comparing the sortOrder value of each as a PurchaseOrder.
 */
package com.tools.app.ui

import model.PurchaseOrder
import kotlin.comparisons.compareValues

class SkuComparator<T> : Comparator<T> {
    /**
     * Any argument that is not a PurchaseOrder throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int =
        compareValues((a as PurchaseOrder).sortOrder(), (b as PurchaseOrder).sortOrder())
}
