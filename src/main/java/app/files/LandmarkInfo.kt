/*
 * Turns a parsed landmark result into a single display row.
 */
package app.files

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import org.apache.commons.collections4.map.LinkedMap

/**
 * 识别地标的关键信息，用于显示
 */
class LandmarkInfo : DisplayInfo() {

    /**
     * 地标名称
     */
    @SerializedName("landmark")
    private val landmark = ""

    /**
     * Always returns exactly one row under 地标名称: the landmark name, or 无法识别 when the name is
     * empty, so callers never get an empty map.
     */
    override fun getDisplayFields(): LinkedMap<String, String> {
        return LinkedMap<String, String>().apply {
            if (!TextUtils.isEmpty(landmark)) {
                put("地标名称", landmark)
            }else{
                put("地标名称","无法识别")
            }
        }
    }
}
