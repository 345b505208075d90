/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): the result callback of an
 * OCR call, delivered on the main thread.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
