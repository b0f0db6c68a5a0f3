package com.dravatra.model;

/**
 * The pickup address of OrderDetailDataModel. No caller reads any of its values.
 */
public class PickupAddress {
}
