/*
 * Gson model of a translated document: its languages, source and target totals, and a pasted image
 * as base64 or as a path.
 */
package app.files

import com.google.gson.annotations.SerializedName

class TranslationDoc {
    /**
     * The element type is Any, so Gson fills the list with generic maps, lists, strings and
     * numbers.
     */
    @SerializedName("content")
    private val content: List<Any>? = null
    /**
     * 原句语言
     */
    @SerializedName("from")
    val from = ""
    /**
     * 译句语言
     */
    @SerializedName("to")
    val to = ""
    /**
     * 原句数值
     */
    @SerializedName("sumSrc")
    val sumSrc = ""
    /**
     * 译句数值
     */
    @SerializedName("sumDst")
    val sumDst = ""
    /**
     * 图片base64编码
     */
    @SerializedName("pasteImg")
    var pasteImg = ""
    @SerializedName("pasteImgPath")
    var pasteImgPath = ""
}
