package com.dravatra.model;

/**
 * The logged-in driver (the "user" of the login answer). It is saved as JSON under the
 * preference "login_result". routeRunId is "0" when the driver has no route run.
 */
public class LoginResult {

    private String driverId;
    private String driverFullName;
    private String routeNumber;
    private String routeRunId;
    private String clockInTime;

    public String getDriverId() {
        return driverId;
    }

    public String getDriverFullName() {
        return driverFullName;
    }

    public String getRouteNumber() {
        return routeNumber;
    }

    public String getRouteRunId() {
        return routeRunId;
    }

    public String getClockInTime() {
        return clockInTime;
    }
}
