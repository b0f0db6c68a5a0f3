/*
 * Pairs an array of OrdersModel with a route-run update timestamp string, both of which stay null
 * until set.
 */
package com.dravatra.model;

public class OrdersListModel {
	
	private String routeRunUpdatedDatetime;
	private OrdersModel[] orders;
	
	public String getRouteRunUpdatedDatetime() {
		return routeRunUpdatedDatetime;
	}

	public void setRouteRunUpdatedDatetime(String routeRunUpdatedDatetime) {
		this.routeRunUpdatedDatetime = routeRunUpdatedDatetime;
	}
	
	public OrdersModel[] getOrders() {
		return orders;
	}

	/**
	 * Keeps the array reference as passed, so writes to its elements by either holder are seen by
	 * the other. Both an empty array and null are accepted.
	 */
	public void setOrders(OrdersModel[] orders) {
		this.orders = orders;
	}

}
