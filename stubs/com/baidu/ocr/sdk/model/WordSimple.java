/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): one recognised line.
 */
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
