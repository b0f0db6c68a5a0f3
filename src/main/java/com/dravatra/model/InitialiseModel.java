/*
 * Holds a set of start-up settings as a mutable bean: a base URL, a token-validity flag, storage
 * bucket settings, QR scan events, a passcode, sync and location intervals, a geofence radius and
 * a tracking URL. Its accessors store and return values unchanged, and toString reports just two
 * of the fields.
 */
package com.dravatra.model;

import java.util.List;

public class InitialiseModel {

	private String webApiBaseUrl;
	/**
	 * This is a String, not a boolean, and the class puts no limit on what text it holds.
	 */
	private String isValidApiToken;
	private String amazonS3AccessKey;
	private String amazonS3SecretAccessKey;
	private String amazonS3BucketName;
	private List<QrScanEvents> qrScanEvents;
	private String amazonS3PicturesDirectory;
	private String paymentMatePasscode;
	/**
	 * Both intervals are strings with no unit or format fixed here, so callers must parse them.
	 */
	private String syncInterval;
	private String locationUpdatesInterval;
	/**
	 * The only primitive field, so it reads 0 until set rather than null.
	 */
	private int geofenceRadius;
	private String trackOrderUrl;
	
	
	public String getLocationUpdatesInterval() {
		return locationUpdatesInterval;
	}

	public void setLocationUpdatesInterval(String locationUpdatesInterval) {
		this.locationUpdatesInterval = locationUpdatesInterval;
	}

	public String getSyncInterval() {
		return syncInterval;
	}

	public void setSyncInterval(String syncInterval) {
		this.syncInterval = syncInterval;
	}

	public String getPaymentMatePasscode() {
		return paymentMatePasscode;
	}

	public void setPaymentMatePasscode(String paymentMatePasscode) {
		this.paymentMatePasscode = paymentMatePasscode;
	}

	public String getAmazonS3AccessKey() {
		return amazonS3AccessKey;
	}

	public void setAmazonS3AccessKey(String amazonS3AccessKey) {
		this.amazonS3AccessKey = amazonS3AccessKey;
	}

	public String getAmazonS3SecretAccessKey() {
		return amazonS3SecretAccessKey;
	}

	public void setAmazonS3SecretAccessKey(String amazonS3SecretAccessKey) {
		this.amazonS3SecretAccessKey = amazonS3SecretAccessKey;
	}

	public String getWebApiBaseUrl() {
		return webApiBaseUrl;
	}

	public void setWebApiBaseUrl(String webApiBaseUrl) {
		this.webApiBaseUrl = webApiBaseUrl;
	}

	public String getIsValidApiToken() {
		return isValidApiToken;
	}

	public void setIsValidApiToken(String isValidApiToken) {
		this.isValidApiToken = isValidApiToken;
	}

	public String getAmazonS3BucketName() {
		return amazonS3BucketName;
	}

	public void setAmazonS3BucketName(String amazonS3BucketName) {
		this.amazonS3BucketName = amazonS3BucketName;
	}

	public String getAmazonS3PicturesDirectory() {
		return amazonS3PicturesDirectory;
	}

	public void setAmazonS3PicturesDirectory(String amazonS3PicturesDirectory) {
		this.amazonS3PicturesDirectory = amazonS3PicturesDirectory;
	}

	public String getTrackOrderUrl() {
		return trackOrderUrl;
	}

	public void setTrackOrderUrl(String trackOrderUrl) {
		this.trackOrderUrl = trackOrderUrl;
	}

	public List<QrScanEvents> getQrScanEvents() {
		return qrScanEvents;
	}

	/**
	 * Keeps the given list reference, so later changes to that list show through getQrScanEvents.
	 */
	public void setQrScanEvents(List<QrScanEvents> qrScanEvents) {
		this.qrScanEvents = qrScanEvents;
	}

	public int getGeofenceRadius() {
		return geofenceRadius;
	}

	public void setGeofenceRadius(int geofenceRadius) {
		this.geofenceRadius = geofenceRadius;
	}

	/**
	 * Prints only webApiBaseUrl and isValidApiToken. Every other field, including the storage keys
	 * and the passcode, is left out of the output.
	 */
	@Override
	public String toString() {
		return "ClassPojo [webApiBaseUrl = " + webApiBaseUrl
				+ ", isValidApiToken = " + isValidApiToken + "]";
	}
}
