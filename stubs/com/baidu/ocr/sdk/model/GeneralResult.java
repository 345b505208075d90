/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): reply of general text
 * recognition, its words_result lines as getWordList().
 */
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult extends ResponseResult {
    private List<WordSimple> wordList = new ArrayList<>();

    public List<? extends WordSimple> getWordList() {
        return wordList;
    }

    public void setWordList(List<WordSimple> wordList) {
        this.wordList = wordList;
    }
}
