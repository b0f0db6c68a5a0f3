/*
 * Keeps one return's ids, notes, piece count, exception id, scanned code or package name, and
 * invoice number. Fields are set one at a time through setters. Only the original order number and
 * the notes can be read back. ReturnOrderObjectUpdateModel.Orders extends this class, so every
 * field here travels with each order sent, next to its route run id and pictures.
 */
package com.dravatra.model;

/**
 * A return of an order as the screens hold it; ReturnOrderObjectUpdateModel.Orders is what is sent.
 */
public class ReturnOrderUpdateModel {

    private String clientId;
    private String customerId;
    private String customerAddressId;
    private String originalOrderNumber;
    private String notes;
    /**
     * A primitive int, so it is 0 rather than null when setPieceCount is never called.
     */
    private int pieceCount;
    private String deliveryExemptionId;
    /**
     * The scanned code and packageName are separate fields. Which one a return fills is up to the
     * caller, and neither setter clears the other.
     */
    private String qrCode;
    private String packageName;
    private String invoiceNumber;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    public String getOriginalOrderNumber() {
        return originalOrderNumber;
    }

    public void setOriginalOrderNumber(String originalOrderNumber) {
        this.originalOrderNumber = originalOrderNumber;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPieceCount(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    public void setDeliveryExemptionId(String deliveryExemptionId) {
        this.deliveryExemptionId = deliveryExemptionId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }
}
