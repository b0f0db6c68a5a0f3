package com.dravatra.model;

/**
 * The delivery address of OrderDetailDataModel. No caller reads any of its values.
 */
public class DeliveryAddress {
}
