/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published): the OAuth access token the
 * token call returns ({"access_token": ..., "expires_in": seconds}).
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;
    private int expiresIn;
    private long expiresTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
        this.expiresTime = System.currentTimeMillis() + expiresIn * 1000L;
    }

    public boolean hasExpired() {
        return expiresIn > 0 && System.currentTimeMillis() > expiresTime;
    }
}
