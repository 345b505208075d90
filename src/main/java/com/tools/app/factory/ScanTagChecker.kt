/*
 * Tells whether a tag is in the counting tag table.
 */
package com.tools.app.factory

fun isScanTag(tag: String): Boolean {
    return tag in getCountTags()
}
