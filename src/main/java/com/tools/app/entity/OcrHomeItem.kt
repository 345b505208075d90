/*
 * Serializable item of Int title, image, subTitle (default 0) and mutable tag.
 */
package com.tools.app.entity

import java.io.Serializable

class OcrHomeItem(
    val title: Int,
    val image: Int,
    var tag: String,
    val subTitle: Int = 0
) : Serializable
