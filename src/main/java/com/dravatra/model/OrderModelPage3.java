/*
 * Holds the "to" party of an order as plain mutable text fields: client, address, coordinates,
 * contact details, notes and the manual-entry flag. Every getter and setter stores or returns the
 * value as given, with no checks, conversion or defaults. An unset field stays null.
 */
package com.dravatra.model;

/**
 * Step 3 of creating an order (the "to" party), saved as JSON under the preference
 * "order_page3". state is the state's id from GstiUtil.getStateList(); isRecordManualAdded is
 * "1" for an address typed by hand and "0" for one filled from the backend.
 */
public class OrderModelPage3 {

    /**
     * The client whose address this step fills. It is kept apart from clientName, so one can be
     * set without the other.
     */
    private String clientId;
    private String clientName;
    private String addressId;
    /**
     * Set independently of addressId. Neither setter looks at the other, so the two ids can
     * disagree.
     */
    private String clientAddressId;
    private String placeId;
    private String address1;
    private String address2;
    private String city;
    /**
     * Held as text even though it is an id, so any lookup in the state list must match on the
     * string.
     */
    private String state;
    private String zipcode;
    /**
     * Latitude and longitude (longi) are kept as Strings. Nothing here parses them or checks their
     * range, so a caller that needs numbers must parse them, and null or empty text stays as it
     * is.
     */
    private String lat;
    private String longi;
    private String accessCode;
    /**
     * Free text entered for the address. It is stored unchanged, including empty or null.
     */
    private String specialInstruction;
    private String poc;
    private String phone;
    private String ext;
    private String email;
    /**
     * Kept separately from phone. Setting one never touches the other.
     */
    private String mobileNumber;
    /**
     * Notes for the whole order, carried on this step's object alongside the address fields.
     */
    private String orderNotes;
    private String isRecordManualAdded;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getClientAddressId() {
        return clientAddressId;
    }

    public void setClientAddressId(String clientAddressId) {
        this.clientAddressId = clientAddressId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getSpecialInstruction() {
        return specialInstruction;
    }

    public void setSpecialInstruction(String specialInstruction) {
        this.specialInstruction = specialInstruction;
    }

    public void setPoc(String poc) {
        this.poc = poc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getOrderNotes() {
        return orderNotes;
    }

    public void setOrderNotes(String orderNotes) {
        this.orderNotes = orderNotes;
    }

    public String getIsRecordManualAdded() {
        return isRecordManualAdded;
    }

    /**
     * Accepts any string. Nothing here limits the value to "1" or "0", so a caller comparing it
     * must compare text, and a null means the flag was never set.
     */
    public void setIsRecordManualAdded(String isRecordManualAdded) {
        this.isRecordManualAdded = isRecordManualAdded;
    }
}
