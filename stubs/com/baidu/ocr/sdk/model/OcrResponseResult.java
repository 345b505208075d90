/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): reply of the generic OCR calls
 * (read through getJsonRes()).
 */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult extends ResponseResult {
}
