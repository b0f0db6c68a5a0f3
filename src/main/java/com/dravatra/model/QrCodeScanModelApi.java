package com.dravatra.model;

/**
 * Body of api/scan for a scanned QR code, with the scan event id.
 */
public class QrCodeScanModelApi {

    private String qrCode;
    private int eventId;

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
