/*
 * Carries one address answer from the backend: ids, street lines, location, access details and a
 * point of contact with phone and email. It has getters only and no setters or constructor, so its
 * values come from whatever fills the fields when the answer is read.
 */
package com.dravatra.model;

/**
 * The address of a client or customer as the backend answers it (api/clients/{id}/address and
 * api/clients/{clientId}/customers/{customerId}/address). Every value is text.
 */
public class AddressApiModel {

    /**
     * Each address id has its own field, and the class does not tie them together, so either may
     * be null depending on the answer.
     */
    private String clientAddressId;
    private String customerAddressId;
    private String placeId;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String stateId;
    private String zipCode;
    /**
     * Coordinates stay as text here. A caller needing numbers must parse them itself and handle
     * null or unreadable text.
     */
    private String latitude;
    private String longitude;
    private String accessCode;
    private String specialInstructions;
    private String pocName;
    private String phoneNumber;
    private String phoneExtension;
    private String email;
    private String mobileNumber;

    public String getClientAddressId() {
        return clientAddressId;
    }

    public String getCustomerAddressId() {
        return customerAddressId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getStateId() {
        return stateId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public String getPocName() {
        return pocName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneExtension() {
        return phoneExtension;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
