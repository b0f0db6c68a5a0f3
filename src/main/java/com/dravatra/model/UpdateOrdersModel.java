/*
 * Nests a batch of Orders entries together with three batch-level COD amount strings, and each
 * Orders entry can carry a Signature and an array of Pictures. All three nested classes are
 * static, so each is created on its own, without an UpdateOrdersModel instance, and then attached
 * through setOrders, setSignature and setPictures. Every field is mutable and is text or an
 * object, arrays are stored and returned by reference, and no method cross-checks values such as
 * paidAmount against the batch totals.
 */
package com.dravatra.model;

public class UpdateOrdersModel {

  private Orders[] orders;
  /**
   * These are set once for the whole batch rather than per Orders entry.
   */
  private String collectedCODAmount;
  private String totalCODAmount;
  private String collectedCODAmountDescription;

    public String getCollectedCODAmount() {
        return collectedCODAmount;
    }

    public void setCollectedCODAmount(String collectedCODAmount) {
        this.collectedCODAmount = collectedCODAmount;
    }

    public String getTotalCODAmount() {
        return totalCODAmount;
    }

    public void setTotalCODAmount(String totalCODAmount) {
        this.totalCODAmount = totalCODAmount;
    }

    public String getCollectedCODAmountDescription() {
        return collectedCODAmountDescription;
    }

    public void setCollectedCODAmountDescription(String collectedCODAmountDescription) {
        this.collectedCODAmountDescription = collectedCODAmountDescription;
    }

    public Orders[] getOrders ()
  {
    return orders;
  }

  /**
   * Replaces the whole array at once; there is no method to add a single order.
   */
  public void setOrders (Orders[] orders)
  {
    this.orders = orders;
  }

  /**
   * Prints only the orders array, through the array's own toString, so the output shows its type
   * and identity hash rather than the entries; the three COD fields are not printed.
   */
  @Override
  public String toString()
  {
    return "ClassPojo [ orders = "+orders+"]";
  }

  /**
   * One entry per order in the batch; all of its fields are Strings except signature and pictures.
   */
  public static class Orders {
    private String updatedDate;
    private String statusTypeId;
    private String exceptionTypeId;
    private String paidAmount;
    private String notes;
    private String discountAmount;
    private Signature signature;
    private String orderId;
    /**
     * Two ways to attach images exist side by side: sig and pic1 to pic4 hold plain strings, while
     * signature and pictures hold nested objects, and no code here keeps the two in step.
     */
    private String sig;
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private String orderEventId;
    /**
     * Null until set; no empty array is created by default, so readers of getPictures must handle
     * null.
     */
    private Pictures[] pictures;
    private String paidByName;
    private String paymentTypeId;
    private String paymentGatewayProviderId;
    private String paymentReferenceId;

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }

    public String getPaymentGatewayProviderId() {
        return paymentGatewayProviderId;
    }

    public void setPaymentGatewayProviderId(String paymentGatewayProviderId) {
        this.paymentGatewayProviderId = paymentGatewayProviderId;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getPaidByName() {
        return paidByName;
    }

    public void setPaidByName(String paidByName) {
        this.paidByName = paidByName;
    }

    public Signature getSignature() {
        return signature;
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
    }

    public Pictures[] getPictures() {
        return pictures;
    }

    public void setPictures(Pictures[] pictures) {
        this.pictures = pictures;
    }

    /**
     * The accessor pair spells ID in capitals while the field is orderEventId, so code that finds
     * properties by accessor name sees orderEventID.
     */
    public String getOrderEventID() {
        return orderEventId;
    }

    public void setOrderEventID(String orderEventId) {
        this.orderEventId = orderEventId;
    }

    public String getPic1() {
      return pic1;
    }

    public void setPic1(String pic1) {
      this.pic1 = pic1;
    }

    public String getPic2() {
      return pic2;
    }

    public void setPic2(String pic2) {
      this.pic2 = pic2;
    }

    public String getPic3() {
      return pic3;
    }

    public void setPic3(String pic3) {
      this.pic3 = pic3;
    }

    public String getPic4() {
      return pic4;
    }

    public void setPic4(String pic4) {
      this.pic4 = pic4;
    }

    public String getSig() {
      return sig;
    }

    public void setSig(String sig) {
      this.sig = sig;
    }

    public String getUpdatedDate() {
      return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
      this.updatedDate = updatedDate;
    }

    public String getStatusTypeId() {
      return statusTypeId;
    }

    public void setStatusTypeId(String statusTypeId) {
      this.statusTypeId = statusTypeId;
    }

    public String getExceptionTypeId() {
      return exceptionTypeId;
    }

    public void setExceptionTypeId(String exceptionTypeId) {
      this.exceptionTypeId = exceptionTypeId;
    }

    public String getPaidAmount() {
      return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
      this.paidAmount = paidAmount;
    }

    public String getNotes() {

      return notes;
    }

    public void setNotes(String notes) {
      this.notes = notes;
    }

    public String getDiscountAmount() {
      return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
      this.discountAmount = discountAmount;
    }



    public String getOrderId() {
      return orderId;
    }

    public void setOrderId(String orderId) {
      this.orderId = orderId;
    }

    @Override
    public String toString() {
      // Covers only part of the entry: pictures prints as an array identity, signature prints
      // through Signature.toString, and sig, pic1 to pic4, orderEventId, paidByName and the three
      // payment fields are omitted.
      return "ClassPojo [updatedDate = "+updatedDate+", statusTypeId = "+statusTypeId+", exceptionTypeId = "+exceptionTypeId+", pictures = "+pictures+", paidAmount = "+paidAmount+", notes = "+notes+", discountAmount = "+discountAmount+", signature = "+signature+", orderId = "+orderId+"]";
    }
  }


  /**
   * Pairs a picture string with an amazonS3ImageReferenceId string; the two are independent, and
   * either may be null.
   */
  public static class Pictures
  {
    private String picture;

    private String amazonS3ImageReferenceId;

    public String getPicture ()
    {
      return picture;
    }

    public void setPicture (String picture)
    {
      this.picture = picture;
    }

    public String getAmazonS3ImageReferenceId ()
    {
      return amazonS3ImageReferenceId;
    }

    public void setAmazonS3ImageReferenceId (String amazonS3ImageReferenceId)
    {
      this.amazonS3ImageReferenceId = amazonS3ImageReferenceId;
    }

    @Override
    public String toString()
    {
      return "ClassPojo [picture = "+picture+", amazonS3ImageReferenceId = "+amazonS3ImageReferenceId+"]";
    }
  }

  /**
   * Same shape as Pictures, holding a signature string beside an amazonS3ImageReferenceId string.
   */
  public static class Signature
  {
    private String signature;

    private String amazonS3ImageReferenceId;

    public String getAmazonS3ImageReferenceId() {
      return amazonS3ImageReferenceId;
    }

    public void setAmazonS3ImageReferenceId(String amazonS3ImageReferenceId) {
      this.amazonS3ImageReferenceId = amazonS3ImageReferenceId;
    }

    public String getSignature ()
    {
      return signature;
    }

    public void setSignature (String signature)
    {
      this.signature = signature;
    }

    @Override
    public String toString()
    {
      return "ClassPojo [amazonS3ImageReferenceId = "+amazonS3ImageReferenceId+", paidByName = , signature = "+signature+"]";
    }
  }

}
