/*
 * Holds a qrCode, an originalOrderNumber, a NOTES text and five picture strings, PICTURE1 to
 * PICTURE5, each with its own getter and setter and with no checks or derived values. The
 * upper-case fields keep upper-case accessor names, such as getNOTES.
 */
package com.dravatra.model;

public class ReturnOrderModel {
  private String qrCode;
    private String originalOrderNumber;

    public String getOriginalOrderNumber() {
        return originalOrderNumber;
    }

    public void setOriginalOrderNumber(String originalOrderNumber) {
        this.originalOrderNumber = originalOrderNumber;
    }

    private String NOTES;
  /**
   * There are five picture slots here, one more than the pic1 to pic4 slots in PaymentMateModel,
   * so copying between the two types leaves PICTURE5 without a counterpart.
   */
  private String PICTURE1;
  private String PICTURE2;
  private String PICTURE3;
  private String PICTURE4;
  private String PICTURE5;


  public String getQrCode() {
    return qrCode;
  }

  public void setQrCode(String qrCode) {
    this.qrCode = qrCode;
  }

  public String getNOTES() {
    return NOTES;
  }

  public void setNOTES(String NOTES) {
    this.NOTES = NOTES;
  }

  public String getPICTURE1() {
    return PICTURE1;
  }

  public void setPICTURE1(String PICTURE1) {
    this.PICTURE1 = PICTURE1;
  }

  public String getPICTURE2() {
    return PICTURE2;
  }

  public void setPICTURE2(String PICTURE2) {
    this.PICTURE2 = PICTURE2;
  }

  public String getPICTURE3() {
    return PICTURE3;
  }

  public void setPICTURE3(String PICTURE3) {
    this.PICTURE3 = PICTURE3;
  }

  public String getPICTURE4() {
    return PICTURE4;
  }

  public void setPICTURE4(String PICTURE4) {
    this.PICTURE4 = PICTURE4;
  }

  public String getPICTURE5() {
    return PICTURE5;
  }

  public void setPICTURE5(String PICTURE5) {
    this.PICTURE5 = PICTURE5;
  }
}
