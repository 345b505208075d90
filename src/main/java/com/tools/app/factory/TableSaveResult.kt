/*
 * Holds a path, a type and an encoded string, with @Keep protecting it from shrinking.
 */
package com.tools.app.factory

import androidx.annotation.Keep

@Keep
class TableSaveResult(
    var path: String,
    var type: String,
    val encoded: String
)
