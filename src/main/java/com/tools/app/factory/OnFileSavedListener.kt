/*
 * This is a callback that receives a saved file's path and its type string.
 */
package com.tools.app.factory

interface OnFileSavedListener {
    fun onFileSaved(path: String, type: String)
}
