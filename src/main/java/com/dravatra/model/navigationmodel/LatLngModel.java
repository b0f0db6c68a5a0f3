package com.dravatra.model.navigationmodel;

import java.util.List;

/**
 * Response of the Maps geocoding call for an address (ApiInterface.getLatLng):
 * results[].geometry.location.lat/lng and results[].formatted_address, in Google's JSON names.
 */
public class LatLngModel {

    private List<Results> results;

    private String status;

    public List<Results> getResults() {
        return results;
    }

    public void setResults(List<Results> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class Results {

        private String formatted_address;

        private Geometry geometry;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        public void setGeometry(Geometry geometry) {
            this.geometry = geometry;
        }
    }

    public static class Geometry {

        private End_location location;

        public End_location getLocation() {
            return location;
        }

        public void setLocation(End_location location) {
            this.location = location;
        }
    }
}
