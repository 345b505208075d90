/*
 * Describes one scan entry that Gson can read from and write to JSON under the same field names,
 * and that Java serialization can also carry.
 */
package com.tools.app.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only watermark can change after construction. Omitted arguments fall back to the defaults, such
 * as a count of 1 and portrait orientation.
 */
class ScanItem(
    @SerializedName("tag") private val tag: String,
    @SerializedName("icon") val icon: Int,
    @SerializedName("name") val name: Int,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("radius") val radius: Int = 0,
    @SerializedName("count") val count: Int = 1,
    @SerializedName("isPortrait") val isPortrait: Boolean = true,
    @SerializedName("template1") val template1: String = "",
    @SerializedName("template2") val template2: String = "",
    @SerializedName("watermark") var watermark: String = ""
) : Serializable
