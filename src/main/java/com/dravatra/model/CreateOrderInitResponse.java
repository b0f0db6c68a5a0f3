/*
 * Bundles an order number, a ready time and two lists of CommonModel entries into one mutable bean
 * with plain accessors and no logic.
 */
package com.dravatra.model;

import java.util.List;

public class CreateOrderInitResponse {
	
	private String orderNumber;
	private List<CommonModel> packageTypes;
	private List<CommonModel> serviceTypes;
	private String readyTime;
	
	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public List<CommonModel> getPackageTypes() {
		return packageTypes;
	}
	/**
	 * Stores the list reference as given, with no copy, so the caller and this object share one
	 * list. The same holds for serviceTypes.
	 */
	public void setPackageTypes(List<CommonModel> packageTypes) {
		this.packageTypes = packageTypes;
	}
	public List<CommonModel> getServiceTypes() {
		return serviceTypes;
	}
	public void setServiceTypes(List<CommonModel> serviceTypes) {
		this.serviceTypes = serviceTypes;
	}
	public String getReadyTime() {
		return readyTime;
	}
	public void setReadyTime(String readyTime) {
		this.readyTime = readyTime;
	}
}
