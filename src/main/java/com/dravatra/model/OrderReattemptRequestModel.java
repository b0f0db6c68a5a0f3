package com.dravatra.model;

/**
 * Body of api/reattempt: the order ids to deliver again and the reason given.
 */
public class OrderReattemptRequestModel {

    private String orderIds;
    private String reason;

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
