/*
 * Turns a string tag into an OcrModule. The companion's createModule matches the tag against fixed
 * strings and two shared constants, then builds the matching module. The same tag and Context go
 * to that module's constructor, so callers need no factory instance.
 */
package com.tools.app.factory

import android.content.Context
import com.tools.app.common.docConvertType
import com.tools.app.common.ocrTableType

class OcrModuleFactory {
    companion object {
        /**
         * Every branch constructs a new module, so each call returns a fresh instance; the tag is
         * both the lookup key and the value handed to the module.
         */
        fun createModule(context: Context, tag: String): OcrModule {
            // Branches are tried top to bottom and the first match wins, so a tag listed twice,
            // such as "wz", goes to its earliest branch, here OcrOfficeModule.
            return when (tag) {
                "GENERAL_TEXT" -> GeneralBasicOcrModule(tag, context)
                "tp_pdf" -> PlainTextModule(tag, context)
                "wltp" -> GeneralOcrModule(tag, context)
                "ewm" -> OcrQRCodeModule(tag, context)
                "sxsb" -> HandwritingOcrModule(tag, context)
                "sz" -> NumberOcrModule(tag, context)

                "yhk" -> OcrBankCardModule(tag, context)
                "sfzsb" -> OcrIdCardModule(tag, context)
                "xsz" -> VehicleLicenseModule(tag, context)
                "cp" -> OcrLicensePlateModule(tag, context)
                "pzfy" -> OcrPicTranslateModule(tag, context)
                "yz" -> OcrSealModule(tag, context)

                "wz_c", "pdf_c", "excel_c" -> OcrConvertModule(tag, context)
                "bgwz_c" -> OcrTableModule(tag, context)
                // ocrTableType and docConvertType are compared by value like the literals; if
                // either equals a literal tested earlier, that earlier branch decides the module.
                ocrTableType -> OcrTableModule(tag, context)
                "wz", "pdf" -> OcrOfficeModule(tag, context)
                docConvertType -> OcrConvertModule(tag, context)
                "OCR_MULTI", "wz", "pdf", "bgwd", "excel", "bgwz" -> OcrOfficeModule(tag, context)
                "fymx" -> OcrMedicalDetailModule(tag, context)
                "ylfp" -> OcrMedicalInvoiceModule(tag, context)
                "cwpj" -> OcrMultiInvoiceModule(tag, context)
                "tysb" -> OcrImageGeneralModule(tag, context)
                "dwsb" -> OcrImageAnimalModule(tag, context)
                "zwsb" -> OcrImagePlantModule(tag, context)
                "gssb" -> OcrImageIngredientModule(tag, context)
                "cpsb" -> OcrImageDishModule(tag, context)
                "hjsb" -> OcrImageWineModule(tag, context)
                "hbsb" -> OcrImageCurrencyModule(tag, context)
                "dbsb" -> OcrImageLandmarkModule(tag, context)
                else -> {
                    // Any tag not matched above falls back to ScanCountModule instead of failing.
                    ScanCountModule(tag, context)
                }
            }
        }
    }
}
