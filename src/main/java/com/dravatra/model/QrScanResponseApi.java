/*
 * Holds six String fields and an array of OrdersModel objects as plain mutable values with getters
 * and setters. The array is handed over and returned by reference, so edits to the returned array
 * change this object's state. toString reports only the first four fields.
 */
package com.dravatra.model;

public class QrScanResponseApi {

    private String routeRunUpdatedDatetime;
    /**
     * This is a single String, not a list, so any number of order numbers stays in whatever text
     * form the setter received.
     */
    private String orderNumbers;
    private String message;
    private OrdersModel orders[];

    /**
     * These three fields are left out of toString, so they never appear in the printed form of
     * this object.
     */
    private String packageName;
    private String returnOrderInvoiceNumber;
    private String scannedOrderStatus;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getReturnOrderInvoiceNumber() {
        return returnOrderInvoiceNumber;
    }

    public void setReturnOrderInvoiceNumber(String returnOrderInvoiceNumber) {
        this.returnOrderInvoiceNumber = returnOrderInvoiceNumber;
    }

    public String getScannedOrderStatus() {
        return scannedOrderStatus;
    }

    public void setScannedOrderStatus(String scannedOrderStatus) {
        this.scannedOrderStatus = scannedOrderStatus;
    }

    public String getRouteRunUpdatedDatetime() {
        return routeRunUpdatedDatetime;
    }

    public void setRouteRunUpdatedDatetime(String routeRunUpdatedDatetime) {
        this.routeRunUpdatedDatetime = routeRunUpdatedDatetime;
    }

    public String getOrderNumbers() {
        return orderNumbers;
    }

    public void setOrderNumbers(String orderNumbers) {
        this.orderNumbers = orderNumbers;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrdersModel[] getOrders() {
        return orders;
    }

    public void setOrders(OrdersModel[] orders) {
        this.orders = orders;
    }

    @Override
    public String toString() {
        // orders is printed with the array's own toString, which gives its type and identity hash
        // rather than its elements, or as null when absent.
        return "QrScanResponseApi{" +
                "routeRunUpdatedDatetime='" + routeRunUpdatedDatetime + '\'' +
                ", orderNumbers='" + orderNumbers + '\'' +
                ", message='" + message + '\'' +
                ", orders=" + orders +
                '}';
    }
}
