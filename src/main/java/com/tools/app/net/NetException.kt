/*
 * IOException whose message is the code directly followed by the text, where a null text becomes
 * "null".
 */
package com.tools.app.net

import java.io.IOException

class NetException(private var errorCode: Int, private var errorMessage: String?) : IOException("$errorCode$errorMessage") {
    constructor() : this(-1, null)
}
