package com.dravatra.model.navigationmodel;

/**
 * Response of the Maps reverse geocoding call for a "lat,lng" (ApiInterface.getAddress): the same
 * shape as the geocoding answer, results[].geometry.location.lat/lng.
 */
public class AddressModel extends LatLngModel {
}
