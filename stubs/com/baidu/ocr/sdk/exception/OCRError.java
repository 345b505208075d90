/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): an error of an OCR call,
 * with Baidu's error_code / error_msg (or a local code for network and parse failures).
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** Local codes, as the SDK's SDKError.ErrorCode. */
    public static final int NETWORK_REQUEST_ERROR = 283504;
    public static final int SERVICE_DATA_ERROR = 283505;
    public static final int ACCESS_TOKEN_DATA_ERROR = 283501;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public OCRError(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "OCRError[" + errorCode + "] " + getMessage();
    }
}
