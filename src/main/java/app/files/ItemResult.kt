package app.files

import com.google.gson.annotations.SerializedName

/**
 * 搜索结果
 *  {
 *      "score": 1,
 *      "baike_info": {...},
 *      "name": "白板笔",
 *      "root": "办公用品-笔类",
 *      "keyword": "电子白板 教学 笔 黑板笔"
 *  }
 */
class ItemResult {
    /**
     * 置信度
     */
    @SerializedName("score")
    val score = 0f

    /**
     * 百科信息
     */
    @SerializedName("baike_info")
    val baikeInfo: BaikeInfo? = null

    /**
     * 名称
     */
    @SerializedName("name")
    val name = ""
    /**
     * 标签
     */
    @SerializedName("root")
    private val root = ""
    /**
     * 搜索关键词
     */
    @SerializedName("keyword")
    val keyword = ""
}
