/*
 * Carries four text values, activityName, orderIds, routeNumber and userDecision, through plain
 * getters and setters with no checks. orderIds is one String, so several ids travel in whatever
 * single text form the caller builds.
 */
package com.dravatra.model;

public class UserDecisionModel {

    private String activityName;
    private String orderIds;
    private String routeNumber;
    private String userDecision;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(String routeNumber) {
        this.routeNumber = routeNumber;
    }

    public String getUserDecision() {
        return userDecision;
    }

    public void setUserDecision(String userDecision) {
        this.userDecision = userDecision;
    }
}
