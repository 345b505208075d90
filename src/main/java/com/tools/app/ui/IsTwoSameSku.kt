/*
 * Tells whether a list holds exactly two orders with equal key().
 */
package com.tools.app.ui

import model.PurchaseOrder

internal object IsTwoSameSku :
    (List<PurchaseOrder>) -> Boolean {
    override fun invoke(list: List<PurchaseOrder>): Boolean {
        // Size check runs first, so shorter lists never get indexed.
        return list.size == 2 && list[0].key() == list[1].key()
    }
}
