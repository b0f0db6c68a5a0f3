/*
 * Holds one history record made of four strings (history id, screen name, order id and screen
 * data) with plain accessors.
 */
package com.dravatra.model;

public class OrderHistoryModel {
	private String historyId;

	public String getHistoryId() {
		return historyId;
	}

	public void setHistoryId(String historyId) {
		this.historyId = historyId;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getScreenData() {
		return screenData;
	}

	public void setScreenData(String screenData) {
		this.screenData = screenData;
	}

	/**
	 * These fields are declared after the accessors that use them, which Java allows, and each is
	 * null until set.
	 */
	private String screenName;
	private String orderId;
	private String screenData;
}
