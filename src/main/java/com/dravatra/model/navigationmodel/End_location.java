package com.dravatra.model.navigationmodel;

/**
 * A point of a directions response (a step's or a leg's "end_location"): lat and lng in degrees.
 */
public class End_location {

    private double lat;

    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return lat + "," + lng;
    }
}
