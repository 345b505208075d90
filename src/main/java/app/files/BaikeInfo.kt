package app.files

import com.google.gson.annotations.SerializedName

/**
 * 百科信息
 */
class BaikeInfo {
    /**
     * 百科页链接
     */
    @SerializedName("baike_url")
    private val baikeUrl = ""
    /**
     * 图片链接
     */
    @SerializedName("image_url")
    private val imageUrl = ""
    /**
     * 百科描述
     */
    @SerializedName("description")
    val description = ""
}
