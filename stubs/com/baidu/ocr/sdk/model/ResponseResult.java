/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): a recognition reply, keeping
 * its raw JSON.
 */
package com.baidu.ocr.sdk.model;

public class ResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
