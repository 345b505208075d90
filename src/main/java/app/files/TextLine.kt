/*
 * Gson model for one recognized text line, whose words may be null.
 */
package app.files

import com.google.gson.annotations.SerializedName

/**
 *{
 words    识别结果字符串
 }
 */
class TextLine {
    @SerializedName("words")
    val words: String? = null
}
