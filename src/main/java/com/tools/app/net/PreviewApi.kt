package com.tools.app.net

val previewApi: FileApi by lazy { retrofitWith("https://files.example/").b(FileApi::class.java) }
