/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): the image and the extra form
 * parameters of one OCR request.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private File imageFile;
    private final Map<String, String> params = new LinkedHashMap<>();

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void putParam(String key, String value) {
        if (value != null) params.put(key, value);
    }

    public Map<String, String> getStringParams() {
        return params;
    }
}
