/*
 * Carries one return's scanned QR codes together with the ids that tie them to the original order:
 * client and client address, customer and customer address, and invoice number. The ids can only
 * be written. The code list can also be read, and the getter hands back the same List object the
 * setter received.
 */
package com.dravatra.model;

import java.util.List;

/**
 * The QR codes scanned for a return, grouped by the original order with its client and customer.
 */
public class QrCodeScanRetunrOrder {

    private String clientId;
    private String clientAddressId;
    private String customerId;
    private String customerAddressId;
    private String invoiceNumber;
    private String originalOrderNumber;
    /**
     * Null until setQrCodes runs. It is stored by reference, so adding to the list returned by
     * getQrCodes changes this object's list.
     */
    private List<String> qrCodes;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientAddressId(String clientAddressId) {
        this.clientAddressId = clientAddressId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setOriginalOrderNumber(String originalOrderNumber) {
        this.originalOrderNumber = originalOrderNumber;
    }

    public List<String> getQrCodes() {
        return qrCodes;
    }

    public void setQrCodes(List<String> qrCodes) {
        this.qrCodes = qrCodes;
    }
}
