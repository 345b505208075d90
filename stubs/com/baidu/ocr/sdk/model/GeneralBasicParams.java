/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): parameters of general text
 * recognition (the image file).
 */
package com.baidu.ocr.sdk.model;

public class GeneralBasicParams extends RequestParams {
}
