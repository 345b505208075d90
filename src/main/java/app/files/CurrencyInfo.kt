/*
 * Maps a Gson-parsed currency recognition result to labeled rows for the shared DisplayInfo
 * interface. Only the name, code, denomination and year can reach the output, and hasDetail is
 * read but never shown.
 */
package app.files

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import org.apache.commons.collections4.map.LinkedMap

/**
 * 识别文字的关键信息，用于显示
 * 货币识别
 *  "result":{
        "hasdetail": 1,
        "currencyName": "新西兰元",
        "currencyCode": "NZD",
        "currencyDenomination": "1",
        "year": "2015",
        "facade": 0
    },
 */
class CurrencyInfo : DisplayInfo() {

    /**
     * 是否可以获取详细信息{0,1}
     */
    @SerializedName("hasdetail")
    private val hasDetail = 0

    /**
     * 货币名称
     */
    @SerializedName("currencyName")
    private val currencyName = ""

    /**
     * 货币代码
     */
    @SerializedName("currencyCode")
    private val currencyCode = ""

    /**
     * 面值
     */
    @SerializedName("currencyDenomination")
    private val denomination = ""

    /**
     * 年份
     */
    @SerializedName("year")
    private val year = ""

    /**
     * Builds a new insertion-ordered map on each call, so rows always come out as name, code,
     * denomination, year. A row is added only when its value is non-empty: a result with only
     * currencyCode "NZD" gives the single row 货币代码 → NZD.
     */
    override fun getDisplayFields(): LinkedMap<String, String> {
        return LinkedMap<String, String>().apply {
            if (!TextUtils.isEmpty(currencyName)) {
                put("货币名称", currencyName)
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                put("货币代码", currencyCode)
            }
            if (!TextUtils.isEmpty(denomination)) {
                put("面值", denomination)
            }
            if (!TextUtils.isEmpty(year)) {
                put("年份", year.toString())
            }
        }
    }
}
