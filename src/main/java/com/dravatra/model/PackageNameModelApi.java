package com.dravatra.model;

/**
 * Body of api/scan for a package name typed instead of scanned, with the scan event id.
 */
public class PackageNameModelApi {

    private String packageName;
    private int eventId;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
