/*
 * Maps a Gson-parsed wine recognition result to labeled rows for DisplayInfo. Of the many parsed
 * fields, only six can reach the output: Chinese name, country, region, winery, sugar type and
 * description. The English variants, grapes, color, tasting temperature and hasDetail are read but
 * never shown.
 */
package app.files

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import org.apache.commons.collections4.map.LinkedMap

/**
 * 识别文字的关键信息，用于显示
 *   "result": {
        "hasdetail": 1,
        "wineNameCn": "黄尾袋鼠赤霞珠红葡萄酒",
        "classifyByColor": "红葡萄酒",
        "subRegionCn": "",
        "subRegionEn": "",
        "regionEn": "",
        "color": "4,3,2,1,6,9",
        "wineNameEn": "YellowTailShirazCabernetSauvignon750ml",
        "wineryCn": "黄尾袋鼠葡萄酒",
        "classifyBySugar": "干型",
        "tasteTemperature": "14-16℃",
        "regionCn": "慕拉-达令地区(园沁纳河地区)(Murray-Darling)",
        "grapeCn": "赤霞珠,西拉",
        "grapeEn": "CabernetSauvignon,Shiraz",
        "countryCn": "澳洲",
        "countryEn": "Australia",
        "description": "酒品外观：表面颜色为深红，边缘为浅紫色，色调明亮、柔和、悦目。香气品质：石榴、茶叶、咖啡、蜂蜜、啤酒。口感评述：中等醇厚，圆润，单宁适度，干净入喉，结构平衡，酒体柔和。"
 */
class WineInfo : DisplayInfo() {

    /**
     * 是否可以获取详细信息{0,1}
     */
    @SerializedName("hasdetail")
    private val hasDetail = 0

    /**
     * 葡萄酒名称（中文）
     */
    @SerializedName("wineNameCn")
    private val wineNameCn = ""

    /**
     * 葡萄酒所属类别
     */
    @SerializedName("classifyByColor")
    private val classifyByColor = ""
    /**
     * 副产区（中文）
     */
    @SerializedName("subRegionCn")
    private val subRegionCn = ""

    /**
     * 副产区(英文)
     */
    @SerializedName("subRegionEn")
    private val subRegionEn = ""

    /**
     * 葡萄酒产区(英文)
     */
    @SerializedName("regionEn")
    private val regionEn = ""

    /**
     * 葡萄含量占比与品种（中文）
     */
    @SerializedName("color")
    private val color = ""

    /**
     * 葡萄酒名称（英文）
     */
    @SerializedName("wineNameEn")
    private val wineNameEn = ""

    /**
     * 葡萄酒酒庄(中文)
     */
    @SerializedName("wineryCn")
    private val wineryCn = ""

    /**
     * 葡萄酒所属糖分类型
     */
    @SerializedName("classifyBySugar")
    private val classifyBySugar = ""
    /**
     * 品尝温度
     */
    @SerializedName("tasteTemperature")
    private val tasteTemperature = ""

    /**
     * 葡萄酒产区(中文)
     */
    @SerializedName("regionCn")
    private val regionCn = ""

    /**
     * 葡萄酒酒庄(英文)
     */
    @SerializedName("wineryEn")
    private val wineryEn = ""

    /**
     * 葡萄含量占比与品种（中文)
     */
    @SerializedName("grapeCn")
    private val grapeCn = ""

    /**
     * 葡萄含量占比与品种（英文）
     */
    @SerializedName("grapeEn")
    private val grapeEn = ""

    /**
     * 葡萄酒所属国家（中文）
     */
    @SerializedName("countryCn")
    private val countryCn = ""

    /**
     * 葡萄酒所属国家（英文）
     */
    @SerializedName("countryEn")
    private val countryEn = ""

    /**
     * 葡萄酒详细描述
     */
    @SerializedName("description")
    private val description = ""

    /**
     * Builds a new insertion-ordered map on each call, so rows always come out as name, country,
     * region, winery, sugar type, description. A row is added only when its value is non-empty.
     * The sample result, whose empty fields are all unshown ones, still yields all six rows, while
     * a result with only wineNameCn set gives one row.
     */
    override fun getDisplayFields(): LinkedMap<String, String> {
        return LinkedMap<String, String>().apply {
            if (!TextUtils.isEmpty(wineNameCn)) {
                put("名称", wineNameCn)
            }
            if (!TextUtils.isEmpty(countryCn)) {
                put("国家", countryCn)
            }
            // Only the Chinese region is shown; regionEn and the sub-region fields never appear,
            // even when set.
            if (!TextUtils.isEmpty(regionCn)) {
                put("产区", regionCn)
            }
            if (!TextUtils.isEmpty(wineryCn)) {
                put("酒庄", wineryCn)
            }
            if (!TextUtils.isEmpty(classifyBySugar)) {
                put("糖分类型", classifyBySugar)
            }
            // The description can be a long paragraph and is passed through whole as the last
            // row's value.
            if (!TextUtils.isEmpty(description)) {
                put("酒品描述", description)
            }
        }
    }
}
