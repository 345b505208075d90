/*
 * Callbacks fired when a LocalFileMover item is checked, unchecked or clicked.
 */
package app.listener

import app.files.LocalFileMover

interface FileCheckListener {
    fun onFileChecked(file: LocalFileMover, checked: Boolean, position: IntArray = intArrayOf(0, 0))
    fun onFileClicked(file: LocalFileMover)
}
