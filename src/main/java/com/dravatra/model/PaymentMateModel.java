/*
 * Carries a flat set of related values as plain mutable fields that callers fill through setters
 * and read back through getters, with no logic linking one field to another. Every value except
 * groupNumber is a String, so amounts, discounts and ids are carried as text and are never parsed
 * or checked here. No constructor, equals, hashCode or toString is declared, so instances compare
 * and print by object identity.
 */
package com.dravatra.model;

public class PaymentMateModel {

    private String guId;
    private String transactionId;
    /**
     * Kept as text like the other amount fields below, so a value such as "12.50" is stored
     * exactly as given, with no format or sign enforced.
     */
    private String orderInvoiceAmount;
    private String customerId;
    private String customerAddressId;
    private String clientId;
    private String clientAddressId;
    /**
     * Four separate String slots declared in one statement; each has its own getter and setter,
     * and an unset slot reads as null.
     */
    private String pic1,pic2,pic3,pic4;
    private String orderEventId;
    private String orderId;
    private String deliveryExceptionId;
    private String deliveryExceptionNotes;
    private String discounts;

    /**
     * These three text values are set independently, and nothing checks that collectedCod and
     * totalCod agree or are numbers.
     */
    private String totalCod;
    private String collectedCod;
    private String collectedCodDesc;

    /**
     * This is the only primitive field, so an object never given a group number reads 0 rather
     * than null, and callers cannot tell an unset value from an explicit 0.
     */
    private int groupNumber;

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerAddressId() {
        return customerAddressId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientAddressId() {
        return clientAddressId;
    }

    public void setClientAddressId(String clientAddressId) {
        this.clientAddressId = clientAddressId;
    }

    public String getOrderInvoiceAmount() {
        return orderInvoiceAmount;
    }

    public void setOrderInvoiceAmount(String orderInvoiceAmount) {
        this.orderInvoiceAmount = orderInvoiceAmount;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getOrderEventId() {
        return orderEventId;
    }

    public void setOrderEventId(String orderEventId) {
        this.orderEventId = orderEventId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public String getDiscounts() {
        return discounts;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeliveryExceptionId() {
        return deliveryExceptionId;
    }

    public void setDeliveryExceptionId(String deliveryExceptionId) {
        this.deliveryExceptionId = deliveryExceptionId;
    }

    public String getDeliveryExceptionNotes() {
        return deliveryExceptionNotes;
    }

    public void setDeliveryExceptionNotes(String deliveryExceptionNotes) {
        this.deliveryExceptionNotes = deliveryExceptionNotes;
    }

    public String getTotalCod() {
        return totalCod;
    }

    public void setTotalCod(String totalCod) {
        this.totalCod = totalCod;
    }

    public String getCollectedCod() {
        return collectedCod;
    }

    public void setCollectedCod(String collectedCod) {
        this.collectedCod = collectedCod;
    }

    public String getCollectedCodDesc() {
        return collectedCodDesc;
    }

    public void setCollectedCodDesc(String collectedCodDesc) {
        this.collectedCodDesc = collectedCodDesc;
    }
}
