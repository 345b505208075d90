/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): parameters of the generic
 * OCR calls (image file plus form parameters).
 */
package com.baidu.ocr.sdk.model;

public class OcrRequestParams extends RequestParams {
}
