package com.dravatra.model.navigationmodel;

import java.util.List;

/**
 * Response of the Maps geocoding call for an address (ApiInterface.getLatLng):
 * results[].geometry.location.lat/lng, in Google's JSON names.
 */
public class LatLngModel {

    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }

    public static class Results {

        private Geometry geometry;

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {

        private End_location location;

        public End_location getLocation() {
            return location;
        }
    }
}
