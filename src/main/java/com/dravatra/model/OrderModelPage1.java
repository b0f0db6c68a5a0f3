/*
 * Keeps the first create-order step's choices as text, with a getter and setter for each field
 * except clientName, which can only be set. Nothing here checks the values, so a type code, flag
 * or amount is stored exactly as given.
 */
package com.dravatra.model;

/**
 * Step 1 of creating an order, saved as JSON under the preference "order_page1": the order
 * number, the order type ("1" delivery, "2" pickup, "3" third party), the client when the type
 * is third party, the service and package type ids, COD ("true"/"false") with its amount.
 */
public class OrderModelPage1 {

    private String orderId;
    private String orderType;
    /**
     * These matter for order type "3". For other types they may stay null, since nothing here
     * requires them.
     */
    private String clientId;
    private String clientName;
    private String addressId;
    private String invoiceNumber;
    private String serviceType;
    private String packageType;
    /**
     * cod is the text "true" or "false" rather than a boolean, so callers compare strings.
     * codAmount has meaning only when cod is "true".
     */
    private String cod;
    private String codAmount;
    private String reference;
    /**
     * pieceCount and weight are text as typed. Converting them to numbers, and handling empty or
     * unreadable text, is left to the caller.
     */
    private String pieceCount;
    private String weight;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getCodAmount() {
        return codAmount;
    }

    public void setCodAmount(String codAmount) {
        this.codAmount = codAmount;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getPieceCount() {
        return pieceCount;
    }

    public void setPieceCount(String pieceCount) {
        this.pieceCount = pieceCount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
