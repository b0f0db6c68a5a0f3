/*
 * Holds one order's details as a mutable bean: ids, number, invoice, amount, counts, notes,
 * status, and a pickup and a delivery address object. Field declarations are mixed in among the
 * accessors, which Java allows because field order does not affect access from methods. Every
 * value is stored as given, all scalars are strings, and toString gathers the fields into one
 * line.
 */
package com.dravatra.model;

public class OrderDetailDataModel {
	
	/**
	 * Declared ahead of the main block of fields, but it still appears in toString.
	 */
	private String pickupExceptionTypeId;
	
	public String getPickupExceptionTypeId() {
		return pickupExceptionTypeId;
	}

	public void setPickupExceptionTypeId(String pickupExceptionTypeId) {
		this.pickupExceptionTypeId = pickupExceptionTypeId;
	}
	
	
	private String weight;

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	private String serviceTypeId;
	public String getServiceTypeId() {
		return serviceTypeId;
	}

	public void setServiceTypeId(String serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}
	/**
	 * packageType and packageTypeId are separate fields with separate accessors, and nothing keeps
	 * the two in step.
	 */
	private String packageType;
	private String number;
	private String invoiceNumber;
	private String lastUpdateDateTime;
	private String reference;
	private String id;
	private String amount;
	/**
	 * cod is a String here, while AddNewOrderApiModel holds cOD as a boolean, so moving a value
	 * between the two classes needs a conversion.
	 */
	private String cod;
	private String statusTypeId;	
	private String packageTypeId;
	private String pieceCount;
	private String notes;
	/**
	 * Both address objects are stored by reference. Setting null is accepted, and the getters then
	 * return null.
	 */
	private DeliveryAddress deliveryAddress;
	private PickupAddress pickupAddress;
	
	public String getPackageType ()
	{
		return packageType;
	}

	public void setPackageType (String packageType)
	{
		this.packageType = packageType;
	}

	public String getNumber ()
	{
		return number;
	}

	public void setNumber (String number)
	{
		this.number = number;
	}

	public String getInvoiceNumber ()
	{
		return invoiceNumber;
	}

	public void setInvoiceNumber (String invoiceNumber)
	{
		this.invoiceNumber = invoiceNumber;
	}

	public String getLastUpdateDateTime ()
	{
		return lastUpdateDateTime;
	}

	public void setLastUpdateDateTime (String lastUpdateDateTime)
	{
		this.lastUpdateDateTime = lastUpdateDateTime;
	}

	public String getReference ()
	{
		return reference;
	}

	public void setReference (String reference)
	{
		this.reference = reference;
	}

	public String getId ()
	{
		return id;
	}

	public void setId (String id)
	{
		this.id = id;
	}

	public String getAmount ()
	{
		return amount;
	}

	public void setAmount (String amount)
	{
		this.amount = amount;
	}

	public String getCod ()
	{
		return cod;
	}

	public void setCod (String cod)
	{
		this.cod = cod;
	}
	
	public String getStatusTypeId ()
	{
		return statusTypeId;
	}

	public void setStatusTypeId (String statusTypeId)
	{
		this.statusTypeId = statusTypeId;
	}
	
	public String getPackageTypeId ()
	{
		return packageTypeId;
	}

	public void setPackageTypeId (String packageTypeId)
	{
		this.packageTypeId = packageTypeId;
	}

	public String getPieceCount ()
	{
		return pieceCount;
	}

	public void setPieceCount (String pieceCount)
	{
		this.pieceCount = pieceCount;
	}

	public String getNotes ()
	{
		return notes;
	}

	public void setNotes (String notes)
	{
		this.notes = notes;
	}
	public DeliveryAddress getDeliveryAddress ()
	{
		return deliveryAddress;
	}

	public void setDeliveryAddress (DeliveryAddress deliveryAddress)
	{
		this.deliveryAddress = deliveryAddress;
	}
	public PickupAddress getPickupAddress ()
	{
		return pickupAddress;
	}

	public void setPickupAddress (PickupAddress pickupAddress)
	{
		this.pickupAddress = pickupAddress;
	}

	/**
	 * String concatenation calls toString on the two address objects, or prints null when they are
	 * unset. Every field except packageType is listed.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [weight = "+weight+", serviceTypeId = "+serviceTypeId+", number = "+number+", invoiceNumber = "+invoiceNumber+", lastUpdateDateTime = "+lastUpdateDateTime+", reference = "+reference+", id = "+id+", amount = "+amount+", cod = "+cod+", statusTypeId = "+statusTypeId+", pickupExceptionTypeId = "+pickupExceptionTypeId+", packageTypeId = "+packageTypeId+", pieceCount = "+pieceCount+", notes = "+notes+", deliveryAddress = "+deliveryAddress+", pickupAddress = "+pickupAddress+"]";
	}
}
