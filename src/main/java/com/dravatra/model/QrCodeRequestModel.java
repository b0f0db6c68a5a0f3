/*
 * Bundles four independent String values, appUserId, apiToken, qrCode and scanEventId, behind
 * plain getters and setters. Nothing is validated or derived, so any field left unset reads as
 * null.
 */
package com.dravatra.model;

public class QrCodeRequestModel {

    private String appUserId;
    private String apiToken;
    private String qrCode;
    private String scanEventId;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getScanEventId() {
        return scanEventId;
    }

    public void setScanEventId(String scanEventId) {
        this.scanEventId = scanEventId;
    }
}
