/*
 * Gson model of one detected object: its pixel bounding box, confidence score and class name. Of
 * these, only the box can be read from outside.
 */
package app.files

import com.google.gson.annotations.SerializedName

/**
 * {
     "location": {
         "width": 1140,
         "top": 67,
         "left": 0,
         "height": 715
     },
     "score": 0.524902,
     "name": "车辆品牌"
 }
 */
class DetectedObject {

    /**
     * 位置
     */
    @SerializedName(value = "location")
    val location: BoundingBox? = null

    /**
     * 置信度
     */
    @SerializedName("score")
    private val score = 0f

    /**
     * 类别名称
     */
    @SerializedName(value = "name")
    private val name = ""

    /**
     * Each side defaults to 0, so a key missing from the JSON leaves that value at zero. The
     * location field itself stays null when the whole object is absent.
     */
    class BoundingBox {
        /**
         * 矩形框的宽度，像素
         */
        @SerializedName("width")
        val width = 0

        /**
         * 矩形框顶点纵坐标，像素
         */
        @SerializedName("top")
        val top = 0

        /**
         * 矩形框顶点横坐标，像素
         */
        @SerializedName("left")
        val left = 0

        /**
         * 矩形框的高度，像素
         */
        @SerializedName("height")
        val height = 0
    }
}
