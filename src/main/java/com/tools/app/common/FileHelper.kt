package com.tools.app.common

/** Old name of [DocumentFiles]: the same companion serves both names. */
typealias FileHelper = DocumentFiles
