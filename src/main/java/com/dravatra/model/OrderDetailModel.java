package com.dravatra.model;

/**
 * Body type of ApiInterface.getOrderDetails(String url). No caller reads any of its values.
 */
public class OrderDetailModel {
}
