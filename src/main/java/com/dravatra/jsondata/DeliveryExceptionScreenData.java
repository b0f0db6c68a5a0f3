/*
 * Holds one delivery exception screen's entries as plain text: up to five photo paths, a
 * description and a discounted amount. Each has a getter and setter, and the class makes no checks
 * of its own.
 */
package com.dravatra.jsondata;

/**
 * A delivery exception screen's state, kept as JSON in its OrderHistory draft: photo paths, description and discount.
 */
public class DeliveryExceptionScreenData {

    /**
     * Uses five fixed photo slots rather than a list, and any slot never set stays null.
     * discountedAmount is text, so any check that it is a number is left to the caller.
     */
    private String imagePath1, imagePath2, imagePath3, imagePath4, imagePath5, description, discountedAmount;

    public String getImagePath1() {
        return imagePath1;
    }

    public void setImagePath1(String imagePath1) {
        this.imagePath1 = imagePath1;
    }

    public String getImagePath2() {
        return imagePath2;
    }

    public void setImagePath2(String imagePath2) {
        this.imagePath2 = imagePath2;
    }

    public String getImagePath3() {
        return imagePath3;
    }

    public void setImagePath3(String imagePath3) {
        this.imagePath3 = imagePath3;
    }

    public String getImagePath4() {
        return imagePath4;
    }

    public void setImagePath4(String imagePath4) {
        this.imagePath4 = imagePath4;
    }

    public String getImagePath5() {
        return imagePath5;
    }

    public void setImagePath5(String imagePath5) {
        this.imagePath5 = imagePath5;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(String discountedAmount) {
        this.discountedAmount = discountedAmount;
    }
}
