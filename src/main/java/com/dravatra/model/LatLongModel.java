package com.dravatra.model;

/**
 * A latitude and longitude as text, as GstiUtil.getLatLongFromAddress answers them.
 */
public class LatLongModel {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
