/*
 * Carries the values for adding a new order as a mutable bean, with a getter and setter per field
 * and no logic of its own. Nearly every field is a String, including amounts, counts, weight, ids
 * and yes/no flags, so any parsing or checking happens in the code that fills or reads it. The one
 * boolean, cOD, defaults to false, and every other field starts as null until its setter runs. The
 * customer and the third-party customer each get an id, an address id, a new-customer flag and a
 * nested details object of the same type.
 */
package com.dravatra.model;

public class AddNewOrderApiModel {
	
	private String clientId;
	private String clientAddressId;
	private String customerId;
	private String customerAddressId;
	private String orderNumber;
	private String invoiceNumber;
	/**
	 * The only primitive field in the class, so an unset instance reports false rather than null,
	 * and a reader cannot tell "never set" apart from false.
	 */
	private boolean cOD;
	/**
	 * Kept as text, so the class accepts any string here, including empty or non-numeric ones.
	 */
	private String orderInvoiceAmount;
	private String serviceTypeId;
	private String packageTypeId;
	/**
	 * numberOfPieces and weight are text as well, and no range or format check is applied to
	 * either of them.
	 */
	private String numberOfPieces;
	private String weight;
	/**
	 * The date and the time are held as two separate strings, and no combined value is built from
	 * them here.
	 */
	private String readyByDateValue;
	private String readyByTimeValue;
	private String reference;
	/**
	 * This is a String rather than a boolean, so its meaning depends on whatever text the caller
	 * stores.
	 */
	private String isNewCustomerAdded;
	private String sourceTypeId;
	private String thirdPartyCustomerId;
	private String thirdPartyCustomerAddressId;
	/**
	 * Plays the same role as isNewCustomerAdded, but for the third party. Nothing here ties it to
	 * thirdPartyCustomerId or to whether thirdPartyCustomerDetails is set.
	 */
	private String isNewThirdCustomerAdded;
	
	private String notes;
	private String clientNotes;
	private String customerNotes;
	private String pickupAccessCode;
	private String pickupSpecialInstructions;
	private String deliveryAccessCode;
	private String deliverySpecialInstructions;
	
	/**
	 * Both detail objects share one type. Their setters store the reference passed in, so later
	 * changes to that object are also seen through this model.
	 */
	private AddNewOrderCustomerAPiModel customerdetails;
	private AddNewOrderCustomerAPiModel thirdPartyCustomerDetails;
	
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public String getClientAddressId() {
		return clientAddressId;
	}
	public void setClientAddressId(String clientAddressId) {
		this.clientAddressId = clientAddressId;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getCustomerAddressId() {
		return customerAddressId;
	}
	public void setCustomerAddressId(String customerAddressId) {
		this.customerAddressId = customerAddressId;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public String getInvoiceNumber() {
		return invoiceNumber;
	}
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
	/**
	 * Uses the get prefix rather than is. JavaBeans introspection accepts get for a boolean, and
	 * the property name derived from getcOD and setcOD is cOD.
	 */
	public boolean getcOD() {
		return cOD;
	}
	public void setcOD(boolean cOD) {
		this.cOD = cOD;
	}
	public String getOrderInvoiceAmount() {
		return orderInvoiceAmount;
	}
	public void setOrderInvoiceAmount(String orderInvoiceAmount) {
		this.orderInvoiceAmount = orderInvoiceAmount;
	}
	public String getServiceTypeId() {
		return serviceTypeId;
	}
	public void setServiceTypeId(String serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}
	public String getPackageTypeId() {
		return packageTypeId;
	}
	public void setPackageTypeId(String packageTypeId) {
		this.packageTypeId = packageTypeId;
	}
	public String getNumberOfPieces() {
		return numberOfPieces;
	}
	public void setNumberOfPieces(String numberOfPieces) {
		this.numberOfPieces = numberOfPieces;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getReadyByDateValue() {
		return readyByDateValue;
	}
	public void setReadyByDateValue(String readyByDateValue) {
		this.readyByDateValue = readyByDateValue;
	}
	public String getReadyByTimeValue() {
		return readyByTimeValue;
	}
	public void setReadyByTimeValue(String readyByTimeValue) {
		this.readyByTimeValue = readyByTimeValue;
	}
	public String getReference() {
		return reference;
	}
	public void setReference(String reference) {
		this.reference = reference;
	}
	public String getIsNewCustomerAdded() {
		return isNewCustomerAdded;
	}
	public void setIsNewCustomerAdded(String isNewCustomerAdded) {
		this.isNewCustomerAdded = isNewCustomerAdded;
	}
	public String getSourceTypeId() {
		return sourceTypeId;
	}
	public void setSourceTypeId(String sourceTypeId) {
		this.sourceTypeId = sourceTypeId;
	}


	public String getThirdPartyCustomerId() {
		return thirdPartyCustomerId;
	}
	public void setThirdPartyCustomerId(String thirdPartyCustomerId) {
		this.thirdPartyCustomerId = thirdPartyCustomerId;
	}
	public String getThirdPartyCustomerAddressId() {
		return thirdPartyCustomerAddressId;
	}
	public void setThirdPartyCustomerAddressId(String thirdPartyCustomerAddressId) {
		this.thirdPartyCustomerAddressId = thirdPartyCustomerAddressId;
	}
	public String getIsNewThirdCustomerAdded() {
		return isNewThirdCustomerAdded;
	}
	public void setIsNewThirdCustomerAdded(String isNewThirdCustomerAdded) {
		this.isNewThirdCustomerAdded = isNewThirdCustomerAdded;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getClientNotes() {
		return clientNotes;
	}
	public void setClientNotes(String clientNotes) {
		this.clientNotes = clientNotes;
	}
	public String getCustomerNotes() {
		return customerNotes;
	}
	public void setCustomerNotes(String customerNotes) {
		this.customerNotes = customerNotes;
	}
	public String getPickupAccessCode() {
		return pickupAccessCode;
	}
	public void setPickupAccessCode(String pickupAccessCode) {
		this.pickupAccessCode = pickupAccessCode;
	}
	public String getPickupSpecialInstructions() {
		return pickupSpecialInstructions;
	}
	public void setPickupSpecialInstructions(String pickupSpecialInstructions) {
		this.pickupSpecialInstructions = pickupSpecialInstructions;
	}
	public String getDeliveryAccessCode() {
		return deliveryAccessCode;
	}
	public void setDeliveryAccessCode(String deliveryAccessCode) {
		this.deliveryAccessCode = deliveryAccessCode;
	}
	public String getDeliverySpecialInstructions() {
		return deliverySpecialInstructions;
	}
	public void setDeliverySpecialInstructions(String deliverySpecialInstructions) {
		this.deliverySpecialInstructions = deliverySpecialInstructions;
	}
	/**
	 * Returns the stored reference itself, so a caller that edits the result also edits this
	 * model's customer details.
	 */
	public AddNewOrderCustomerAPiModel getCustomerdetails() {
		return customerdetails;
	}
	public void setCustomerdetails(AddNewOrderCustomerAPiModel customerdetails) {
		this.customerdetails = customerdetails;
	}
	public AddNewOrderCustomerAPiModel getThirdPartyCustomerDetails() {
		return thirdPartyCustomerDetails;
	}
	public void setThirdPartyCustomerDetails(AddNewOrderCustomerAPiModel thirdPartyCustomerDetails) {
		this.thirdPartyCustomerDetails = thirdPartyCustomerDetails;
	}
}
