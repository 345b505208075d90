/*
 * Holds one shared FileApi, built on first access through retrofitWith and scannerHost and reused
 * on every later read.
 */
package com.tools.app.net

val previewApi: FileApi by lazy { retrofitWith(scannerHost("https://files.example/")).create(FileApi::class.java) }
