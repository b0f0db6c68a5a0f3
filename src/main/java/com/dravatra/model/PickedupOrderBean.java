/*
 * Wraps a single list of strings; the setter keeps the caller's list itself rather than a copy, so
 * later changes to that list show through the getter.
 */
package com.dravatra.model;

import java.util.List;

public class PickedupOrderBean {
    private List<String> pickUpOrderList;

    public List<String> getPickUpOrderList() {
        return pickUpOrderList;
    }

    public void setPickUpOrderList(List<String> pickUpOrderList) {
        this.pickUpOrderList = pickUpOrderList;
    }
}
