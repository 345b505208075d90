package app.files

import com.google.gson.annotations.SerializedName

/**
 * 每项菜品
 *  {
 *      "calorie": 519.0,
 *      "has_calorie": true,
 *      "probability": 0.488071,
 *      "baike_info": {...},
 *      "name": "撒云珠油生菜"
 *  }
 */
class FoodItem {

    /**
     * 菜品卡路里
     */
    @SerializedName("calorie")
    val calorie = 0

    /**
     * 是否有卡路里
     */
    @SerializedName("has_calorie")
    private val hasCalorie = false

    /**
     * 置信度
     */
    @SerializedName("probability")
    val probability = 0f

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
}
