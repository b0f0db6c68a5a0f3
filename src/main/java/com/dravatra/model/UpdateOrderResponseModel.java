package com.dravatra.model;

/**
 * Answer of PUT api/orders and POST api/returnorder. isSuccessful is 1 on success; ordersStatus
 * holds one entry per order sent, with status "true" or "false" and a message.
 */
public class UpdateOrderResponseModel {

    private int isSuccessful;
    private OrdersStatus[] ordersStatus;

    public int getIsSuccessful() {
        return isSuccessful;
    }

    public OrdersStatus[] getOrdersStatus() {
        return ordersStatus;
    }

    public static class OrdersStatus {

        private String status;
        private String message;
        private String invoiceNumber;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getInvoiceNumber() {
            return invoiceNumber;
        }
    }
}
