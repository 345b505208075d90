/*
 * Maps short type codes to guide preference keys and camera tip strings, and checks whether a code
 * is in the recognition, home or file code lists held by OcrHomeConfig.
 */
package com.tools.app.common

import android.content.Context
import com.hnmg.scanner.go.R
import com.tools.app.factory.isScanTag

/**
 * The scan-tag check runs first, so a code it accepts gets guide_count even if a later branch
 * would also match; unknown codes yield an empty key.
 */
fun getGuideKey(type: String): String {
  return when {
    isScanTag(type) -> "guide_count"
    type == "wz" -> "guide_convert"
    type == DOC_CONVERT2 -> "guide_excel"
    type == "pzfy" -> "guide_pic_translate"
    type == "tysb" -> "guide_general"
    else -> ""
  }
}

/**
 * 相机界面提示文本
 *
 * @param context 上下文对象，用于获取字符串资源
 * @param type 识别类型标识符
 * @return 对应的提示文本字符串
 */
fun getCameraTipText(context: Context, type: String): String {
  return when (type) {
    "sz" -> context.getString(R.string.number_recog_camera_tips)
    "yz" -> context.getString(R.string.seal_recog_camera_tips)
    "xsz" -> context.getString(R.string.vehicle_license_recog_camera_tips)
    "yhk" -> context.getString(R.string.bankcard_recog_camera_tips)
    "sfzsb" -> context.getString(R.string.idcard_recog_camera_tips)
    else -> ""
  }
}

val DOC_CONVERT2: String by lazy {
  "excel_c"
}
val OCR_TABLE: String by lazy {
  "bgwz_c"
}

fun isRecogType(type: String): Boolean {
  return OcrHomeConfig.recogTypeCodes.contains(type)
}

fun isHomeType(type: String): Boolean {
  return OcrHomeConfig.homeTypeCodes.contains(type)
}

fun isFileType(type: String): Boolean {
  return OcrHomeConfig.fileTypeCodes.contains(type)
}
