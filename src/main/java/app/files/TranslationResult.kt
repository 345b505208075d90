package app.files

import com.google.gson.annotations.SerializedName

/**
 *  {
       "from": "en",
       "to": "zh",
       "trans_result":
       [
           {
               "src": "hello world",
               "dst": "你好世界"
           }
       ]
 }
 */
class TranslationResult {
    /**
     * 原句语言
     */
    @SerializedName("from")
    private val from = ""
    /**
     * 译句语言
     */
    @SerializedName("to")
    private val to = ""
    /**
     * 结果
     */
    @SerializedName("trans_result")
    val transResult: List<TransPair>? = null

    class TransPair {
        /**
         * 原句
         */
        @SerializedName("src")
        private val src = ""
        /**
         * 译句
         */
        @SerializedName("dst")
        val dst = ""
    }
}
