package com.tools.app.net

/**
 * Host setting: when the JVM system property `scanner.host` is set (e.g. http://127.0.0.1:PORT),
 * a host URL the code names is pointed at it (path kept); otherwise the code's own URL is used.
 */
fun scannerHost(url: String): String {
    val host = System.getProperty("scanner.host")?.trim()?.trimEnd('/')
    if (host.isNullOrEmpty()) return url
    val schemeEnd = url.indexOf("://")
    if (schemeEnd < 0) return url
    val pathStart = url.indexOf('/', schemeEnd + 3)
    return if (pathStart < 0) host else host + url.substring(pathStart)
}
