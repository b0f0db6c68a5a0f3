/*
 * Gathers one party's name, address, location and contact details as text for an order being
 * created. It has setters only, so callers fill it field by field, and nothing in the class reads
 * a value back or checks it.
 */
package com.dravatra.model;

/**
 * A customer (or third party) with its address, sent inside AddNewOrderApiModel when an order is
 * created. Every value is text as typed on the create-order screens.
 */
public class AddNewOrderCustomerAPiModel {

    private String customerName;
    private String addressLine1;
    private String addressLine2;
    private String city;
    /**
     * Holds a state's id rather than its name; like every field here, it stays null if never set.
     */
    private String stateId;
    private String zipCode;
    /**
     * Latitude and longitude are kept as text, not numbers, so no range or format is enforced
     * here.
     */
    private String latitude;
    private String longitude;
    /**
     * placeId, accessCode and specialInstructions are stored exactly as given, with no trimming or
     * length limit.
     */
    private String placeId;
    private String accessCode;
    private String specialInstructions;
    private String phoneNumber;
    /**
     * phoneExtension is stored apart from phoneNumber, and mobileNumber and email are separate
     * fields too; each setter replaces only its own value.
     */
    private String phoneExtension;
    private String email;
    private String mobileNumber;

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneExtension(String phoneExtension) {
        this.phoneExtension = phoneExtension;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
