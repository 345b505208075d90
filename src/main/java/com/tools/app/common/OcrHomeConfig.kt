/*
 * Holds the fixed data that the OCR home screens read: a brand colour, banner drawables, and grids
 * of OcrHomeItem entries. Each OcrHomeItem pairs a title string, an icon and a short type code.
 * Further lists give scan-card layouts in pixels and lists of language, recognition, home and file
 * type codes. Everything lives in the companion object and is built once, on first access, so the
 * values returned by getOcrTableType() and getDocConvertType() are fixed at that moment. Type
 * codes are plain strings repeated across lists; "dwsb", for example, appears in imageRecogItems,
 * allFunctionItems and recogTypeCodes, so renaming a code means changing every list that holds it.
 */
package com.tools.app.common

import android.graphics.Color
import com.hnmg.scanner.go.R
import com.tools.app.entity.OcrHomeItem
import com.tools.app.entity.ScanItem

/**
 * Ocr模块通用配置
 */
class OcrHomeConfig {
    /**
     * All members are static-style, reached as OcrHomeConfig.name, and are read-only Lists that
     * are never rebuilt after initialization.
     */
    companion object {
        //     主色
        val primaryColor = Color.parseColor("#2E76FE")
        /**
         * Three banner drawables, shown in list order.
         */
        val bannerImages =
            listOf(
                R.drawable.img_banner1,
                R.drawable.img_banner2,
                R.drawable.img_banner3
            )

        
        
        //ocr首页配置
        val ocrHomeItems = listOf(
            OcrHomeItem(R.string.title_more_0, R.drawable.ic_ocr_more0,"pzfy"),
            OcrHomeItem(R.string.title_more_1, R.drawable.ic_ocr_more1,"tp_pdf"),
            OcrHomeItem(R.string.title_more_multi, R.drawable.ic_ocr_more_multi,"OCR_MULTI"),
            OcrHomeItem(R.string.title_more_4, R.drawable.ic_ocr_more4,"bgwd"),
            OcrHomeItem(R.string.title_more_5,R.drawable.ic_ocr_more5, getOcrTableType()),
            OcrHomeItem(R.string.title_more_6,R.drawable.ic_ocr_more6,"sxsb"),
            OcrHomeItem(R.string.title_more_7, R.drawable.ic_ocr_more7,"sfzsb"),
            OcrHomeItem(R.string.title_more_8, R.drawable.ic_ocr_more8,"ewm"),
            OcrHomeItem(R.string.title_more_9, R.drawable.ic_ocr_more9,"yhk"),
            OcrHomeItem(R.string.title_more_10, R.drawable.ic_ocr_more10,"xsz"),
            OcrHomeItem(R.string.title_more_11, R.drawable.ic_ocr_more11,"cp"),
            OcrHomeItem(R.string.title_more_12, R.drawable.ic_ocr_more12,"yz"),
            OcrHomeItem(R.string.title_more_13, R.drawable.ic_ocr_more13,"sz"),
            OcrHomeItem(R.string.title_more_15, R.drawable.ic_ocr_more15,"cwpj"),
            OcrHomeItem(R.string.title_more_16, R.drawable.ic_ocr_more16,"wltp"),
            OcrHomeItem(R.string.title_more_17, R.drawable.ic_ocr_more17,"ylfp"),
            OcrHomeItem(R.string.title_more_18, R.drawable.ic_ocr_more18,"fymx"),
        )

        //图像识别配置
        val imageRecogItems = listOf(
            OcrHomeItem(R.string.title_image_recog_more_1, R.drawable.ic_image_more1,"dwsb"),
            OcrHomeItem(R.string.title_image_recog_more_2,R.drawable.ic_image_more2, "zwsb"),
            OcrHomeItem(R.string.title_image_recog_more_3, R.drawable.ic_image_more3,"gssb"),
            OcrHomeItem(R.string.title_image_recog_more_4, R.drawable.ic_image_more4,"cpsb"),
            OcrHomeItem(R.string.title_image_recog_more_5, R.drawable.ic_image_more5,"hjsb"),
            OcrHomeItem(R.string.title_image_recog_more_6, R.drawable.ic_image_more6,"hbsb"),
            OcrHomeItem(R.string.title_image_recog_more_7, R.drawable.ic_image_more7,"dbsb")
        )

        // 全部功能默认数据
        val allFunctionItems = listOf(
            OcrHomeItem(R.string.ocr_ar_title, R.drawable.ic_all_ar, "MEASURE", R.string.ocr_ar_desc),
            OcrHomeItem(R.string.ocr_count_title, R.drawable.ic_all_count, "SCAN_COUNT", R.string.ocr_count_desc),
            OcrHomeItem(R.string.title_more_0, R.drawable.ic_all_trans, "pzfy", R.string.ocr_all_subtitle_trans),
            OcrHomeItem(
                R.string.title_image_recog_more_1,
                R.drawable.ic_all_animal,
                "dwsb",
                R.string.ocr_all_subtitle_animal,
            ),
            OcrHomeItem(
                R.string.title_image_recog_more_2,
                R.drawable.ic_all_plants,
                "zwsb",
                R.string.ocr_all_subtitle_plants,
            ),
            OcrHomeItem(
                R.string.title_image_recog_more_3,
                R.drawable.ic_all_fruits,
                "gssb",
                R.string.ocr_all_subtitle_fruits,
            ),
            OcrHomeItem(
                R.string.title_image_recog_more_4,
                R.drawable.ic_all_dish,
                "cpsb",
                R.string.ocr_all_subtitle_dish,
            ),
            OcrHomeItem(
                R.string.title_image_recog_more_5,
                R.drawable.ic_all_wine,
                "hjsb",
                R.string.ocr_all_subtitle_wine,
            ),
            OcrHomeItem(
                R.string.title_image_recog_more_6,
                R.drawable.ic_all_currency,
                "hbsb",
                R.string.ocr_all_subtitle_currency,
            ),
            OcrHomeItem(
                R.string.title_image_recog_more_7,
                R.drawable.ic_all_landmark,
                "dbsb",
                R.string.ocr_all_subtitle_landmark,
            ),
        )

        /**
         * Each entry's width and height are in pixels, so the aspect ratio follows from them: the
         * bank card at 856×590 is wider than the ID card at 856×540. Entries with count = 2 have
         * two sides. Only the two-sided ID card names template images for its front and back. The
         * four certificate entries set isPortrait = false, matching width > height, for example
         * 2897×2079. Arguments an entry leaves out take ScanItem's defaults. Every entry passes an
         * empty string as its first argument.
         */
        val scanItems = listOf(
            ScanItem("", R.drawable.ic_scan_idcard_1, R.string.scan_1_1,
                width = 856, height = 540, radius = 32),
            ScanItem("", R.drawable.ic_scan_idcard, R.string.scan_1,
                width = 856, height = 540, radius = 32, count = 2,
                template1 = "img_idcard_front.png",
                template2 = "img_idcard_back.png"),
            ScanItem("", R.drawable.ic_scan_bankcard, R.string.scan_2,
                width = 856, height = 590, radius = 32),
            ScanItem("", R.drawable.ic_scan_household_register, R.string.scan_3,
                width = 1430, height = 1050, count = 2),
            ScanItem("", R.drawable.ic_scan_passport, R.string.scan_4,
                width = 880, height = 1250),
            ScanItem("", R.drawable.ic_scan_driving_license, R.string.scan_5,
                width = 950, height = 650, count = 2),
            ScanItem("", R.drawable.ic_scan_vehicle_license, R.string.scan_6,
                width = 880, height = 600, count = 2),
            ScanItem("", R.drawable.ic_scan_house, R.string.scan_7,
                width = 2897, height = 2079,  isPortrait = false),
            ScanItem("", R.drawable.ic_scan_business_license, R.string.scan_8,
                width = 2940, height = 2079, isPortrait = false),
            ScanItem("", R.drawable.ic_scan_gradiuation_certificate, R.string.scan_9,
                width = 2350, height = 1650,  isPortrait = false),
            ScanItem("", R.drawable.ic_scan_degree_certificate, R.string.scan_10,
                width = 2350, height = 1650,  isPortrait = false),
            ScanItem("", R.drawable.ic_scan_common, R.string.scan_0,
                width = 2100, height = 2970)
        )

        /**
         * Twenty-one language codes with "auto" first; callers receive them in this order.
         */
        val languageCodes = listOf(
            "auto", "en", "zh", "jp", "kor", "pt", "fra", "de", "it", "spa",
            "ru", "nl", "may", "dan", "swe", "id", "pl", "rom", "tr", "el", "hu"
        )

        /**
         * Eight recognition codes: "tysb" first, then the seven imageRecogItems codes in the same
         * order as that list.
         */
        val recogTypeCodes = listOf(
            "tysb", "dwsb", "zwsb", "gssb", "cpsb", "hjsb", "hbsb", "dbsb"
        )

        /**
         * Fourteen codes for home features. The first and third entries come from
         * getDocConvertType() and getOcrTableType(), which are evaluated once when the companion
         * initializes. The rest are literals, most of them also used in ocrHomeItems.
         */
        val homeTypeCodes = listOf(
            getDocConvertType(),//文档转换
            "bgwd",
            getOcrTableType(),//识表格
            "sfzsb",//证件识别
            "ewm",//二维码
            "yhk",//银行卡识别
            "xsz",//行驶证识别
            "cp",//车牌识别
            "yz",
            "sz",
            "wltp",
            "cwpj",//财务票据
            "ylfp",//医疗发票
            "fymx"//费用明细
        )

        /**
         * Four file-related codes. "sxsb" and "OCR_MULTI" match ocrHomeItems entries; "wz" and
         * "pdf" appear in no other list here.
         */
        val fileTypeCodes = listOf(
            "wz",//扫描文字
            "pdf",//图片转PDF/合成PDF
            "sxsb",//数学试卷
            "OCR_MULTI"
        )

        /**
         * Eleven Chinese field labels, kept in this order; getVehicleFieldLabels() hands back this
         * same list instance.
         */
        val vehicleFieldLabels = listOf("车辆识别代号", "住址", "发证单位", "车辆类型", "品牌型号", "发证日期", "所有人", "号牌号码", "使用性质", "发动机号码", "注册日期")

        // the call forms callers use
        fun getAllItems() = allFunctionItems

        /**
         * The property recogTypeCodes already compiles to a JVM getter named getRecogTypeCodes(),
         * so this function needs a different JVM name. Without the annotation the two signatures
         * clash and the class fails to compile; Java callers use recogTypeCodesList() instead.
         */
        @JvmName("recogTypeCodesList")
        fun getRecogTypeCodes() = recogTypeCodes

        /**
         * Renamed on the JVM to avoid a clash with the getter generated for the homeTypeCodes
         * property; it returns that same list.
         */
        @JvmName("homeTypeCodesList")
        fun getHomeTypeCodes() = homeTypeCodes

        /**
         * Renamed on the JVM to avoid a clash with the getter generated for the vehicleFieldLabels
         * property; it returns that same list.
         */
        @JvmName("vehicleFieldLabelsList")
        fun getVehicleFieldLabels() = vehicleFieldLabels
        
    }
}
