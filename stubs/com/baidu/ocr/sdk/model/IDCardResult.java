/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): reply of ID-card recognition
 * (read through getJsonRes()).
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult extends ResponseResult {
}
