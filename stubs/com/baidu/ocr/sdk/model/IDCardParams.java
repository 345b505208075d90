/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): parameters of ID-card
 * recognition (image file, side "front"/"back").
 */
package com.baidu.ocr.sdk.model;

public class IDCardParams extends RequestParams {
    public static final String ID_CARD_SIDE_FRONT = "front";

    private String idCardSide = ID_CARD_SIDE_FRONT;

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }
}
