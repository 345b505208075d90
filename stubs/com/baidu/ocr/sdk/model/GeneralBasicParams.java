/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): parameters of general text
 * recognition (image file, detect_direction, language_type).
 */
package com.baidu.ocr.sdk.model;

public class GeneralBasicParams extends RequestParams {
    public static final String CHINESE_ENGLISH = "CHN_ENG";

    public void setDetectDirection(boolean detectDirection) {
        putParam("detect_direction", detectDirection);
    }

    public void setLanguageType(String languageType) {
        putParam("language_type", languageType);
    }
}
