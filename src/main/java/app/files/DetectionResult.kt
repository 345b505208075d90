package app.files

import com.google.gson.annotations.SerializedName

/**
 * 检测识别结果
 *  {
        "major": {
            "probability": 1.000000,
            "words": "hello"
        },
        "minor": [
            {"probability": 1.000000, "words": "hello"},
            {"probability": 1.000000, "words": "hello"},
            {"probability": 1.000000, "words": "hello"},
            {"probability": 1.000000, "words": "hello"},
            {"probability": 1.000000, "words": "hello"}
    },
 "type": "phone"
 }
 */
class DetectionResult {

    /**
     * 主要识别结果
     */
    @SerializedName("major")
    val major: Word? = null
    /**
     * 次要识别结果
     */
    @SerializedName("minor")
    val minor: List<Word>? = null
    /**
     * 识别类型
     */
    @SerializedName("type")
    val type = ""

    class Word {

        /**
         * 置信度
         */
        @SerializedName("probability")
        private val probability = 0f

        /**
         * 识别结果
         */
        @SerializedName("words")
        val words = ""

    }
}
