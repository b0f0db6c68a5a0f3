package com.dravatra.model;

/**
 * Answer of api/driver/updates. The first entry's status is "true" when the driver's orders
 * changed since the time sent.
 */
public class SyncUpdatesModel {

    private SyncUpdates[] syncUpdates;

    public SyncUpdates[] getSyncUpdates() {
        return syncUpdates;
    }

    public static class SyncUpdates {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
