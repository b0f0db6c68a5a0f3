/*
 * Holds the data for one order as a mutable holder with no behaviour beyond storing and returning
 * values. It covers ids, client and customer details, pickup and destination addresses, exception
 * details, status, package counts and an array of PackageModel entries. Each setter writes its
 * argument straight into a private field, and each getter returns that field, with no validation,
 * trimming or conversion. Until set, String and array fields are null and int fields are 0. Most
 * values are Strings, even numeric-looking ones such as weight, numberOfPieces and
 * orderInvoiceAmount. Some accessor names differ from their field names, and the special
 * instructions accessors share storage with the pickup special instructions, so the order of
 * setter calls decides which value survives.
 */
package com.dravatra.model;

/**
 * Order is a model class that stores an Order
 * 
 * */
public class OrdersModel {

	/**
	 * Set and read through getTransactionId and setTransactionId further down; toString does not
	 * print it.
	 */
	private String transactionId;
	
	/**
	 * Stored exactly as passed, with no format check; like transactionId, it is left out of
	 * toString.
	 */
	private String guId;

	/**
	 * Kept apart from pickupExceptionId and deliveryExceptionId; setting any one of these three
	 * never changes the other two.
	 */
	private String exceptionTypeId;

	public String getExceptionTypeId() {
		return exceptionTypeId;
	}

	public void setExceptionTypeId(String exceptionTypeId) {
		this.exceptionTypeId = exceptionTypeId;
	}

	/**
	 * Customer address id.
	 * */
	private String customerAddressId;

	public String getCustomerAddressId() {
		return customerAddressId;
	}

	public void setCustomerAddressId(String customerAddressId) {
		this.customerAddressId = customerAddressId;
	}

	/**
	 * Independent of customerId, so the client and customer sides of an order can carry different
	 * ids; neither setter copies into the other.
	 */
	private String clientId;

	/**
	 * Client address id
	 * */
	private String clientAddressId;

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

	/**
	 * Client name
	 * */
	private String clientName;

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	/**
	 * Kept as a String, so leading zeros or letters in a route value are returned exactly as
	 * given.
	 */
	private String routeNumber;

	public String getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(String routeNumber) {
		this.routeNumber = routeNumber;
	}

	private String customerName;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Free text, separate from pickupExceptionId and pickupExceptionShortDescription; nothing here
	 * keeps the three consistent.
	 */
	private String pickupExceptionType;

	public String getPickupExceptionType() {
		return pickupExceptionType;
	}

	public void setPickupExceptionType(String pickupExceptionType) {
		this.pickupExceptionType = pickupExceptionType;
	}

	/**
	 * pic1 to pic5 are five independent slots rather than an array. A caller filling them in turn
	 * must track the next free slot itself. None of them appears in toString.
	 */
	private String pic1;

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	private String pic2;

	public String getPic2() {
		return pic2;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	private String pic3;

	public String getPic3() {
		return pic3;
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}

	private String pic4;

	public String getPic4() {
		return pic4;
	}

	public void setPic4(String pic4) {
		this.pic4 = pic4;
	}

	private String pic5;

	public String getPic5() {
		return pic5;
	}

	public void setPic5(String pic5) {
		this.pic5 = pic5;
	}

	/**
	 * orderTypeId and orderTypeName are set separately, so nothing here keeps the name in step
	 * with the id.
	 */
	private String orderTypeId;

	public String getOrderTypeId() {
		return orderTypeId;
	}

	public void setOrderTypeId(String orderTypeId) {
		this.orderTypeId = orderTypeId;
	}

	private String orderTypeName;

	public String getOrderTypeName() {
		return orderTypeName;
	}

	public void setOrderTypeName(String orderTypeName) {
		this.orderTypeName = orderTypeName;
	}

	/**
	 * Current destination address
	 * */
	private String currentDestinationAddress1;

	public String getCurrentDestinationAddress1() {
		return currentDestinationAddress1;
	}

	public void setCurrentDestinationAddress1(String currentDestinationAddress1) {
		this.currentDestinationAddress1 = currentDestinationAddress1;
	}

	/**
	 * The currentDestination fields form a second address beside the destination fields further
	 * down. Setting one group leaves the other unchanged, and toString prints only the destination
	 * group.
	 */
	private String currentDestinationAddress2;

	public String getCurrentDestinationAddress2() {
		return currentDestinationAddress2;
	}

	public void setCurrentDestinationAddress2(String currentDestinationAddress2) {
		this.currentDestinationAddress2 = currentDestinationAddress2;
	}

	private String currentDestinationState;

	public String getCurrentDestinationState() {
		return currentDestinationState;
	}

	public void setCurrentDestinationState(String currentDestinationState) {
		this.currentDestinationState = currentDestinationState;
	}

	private String currentDestinationCity;

	public String getCurrentDestinationCity() {
		return currentDestinationCity;
	}

	public void setCurrentDestinationCity(String currentDestinationCity) {
		this.currentDestinationCity = currentDestinationCity;
	}

	private String currentDestinationZipCode;

	public String getCurrentDestinationZipCode() {
		return currentDestinationZipCode;
	}

	public void setCurrentDestinationZipCode(String currentDestinationZipCode) {
		this.currentDestinationZipCode = currentDestinationZipCode;
	}

	private String currentDestinationCountry;

	public String getCurrentDestinationCountry() {
		return currentDestinationCountry;
	}

	public void setCurrentDestinationCountry(String currentDestinationCountry) {
		this.currentDestinationCountry = currentDestinationCountry;
	}

	/**
	 * Order event id
	 * */
	private String orderEventId;

	/**
	 * Returns the stored event id, or null if setOrderEventId has not been called.
	 */
	public String getOrderEventId() {
		return orderEventId;
	}

	public void setOrderEventId(String orderEventId) {
		this.orderEventId = orderEventId;
	}

	/**
	 * Held as a String rather than a boolean, so any text is accepted and returned unchanged.
	 */
	private String lunchBreak;

	/**
	 * Returns the stored String, null until setLunchBreak runs, even though the is prefix usually
	 * goes with a boolean result.
	 */
	public String isLunchBreak() {
		return lunchBreak;
	}

	public void setLunchBreak(String lunchBreak) {
		this.lunchBreak = lunchBreak;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getGuId() {
		return guId;
	}

	public void setGuId(String guId) {
		this.guId = guId;
	}

	/**
	 * One String for all discounts; no parsing into separate amounts happens in this class.
	 */
	private String discounts;

	public String getDiscounts() {
		return discounts;
	}

	public void setDiscounts(String discounts) {
		this.discounts = discounts;
	}

	/**
	 * The pickup fields below make up the pickup address and contact. Their setters take short
	 * parameter names such as suite, company and state, but always write the pickup-prefixed
	 * field.
	 */
	private String pickupSuite;

	public String getPickupSuite() {
		return pickupSuite;
	}

	public void setPickupSuite(String suite) {
		this.pickupSuite = suite;
	}

	private String pickupCompany;

	public String getPickupCompany() {
		return pickupCompany;
	}

	public void setPickupCompany(String company) {
		this.pickupCompany = company;
	}

	/**
	 * Distinct from the reference field further down; toString prints both under their own labels.
	 */
	private String referenceNumber;

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	private String pickupContactName;

	public String getPickupContactName() {
		return pickupContactName;
	}

	public void setPickupContactName(String contactName) {
		this.pickupContactName = contactName;
	}

	private String pickupState;

	public String getPickupState() {
		return pickupState;
	}

	public void setPickupState(String state) {
		this.pickupState = state;
	}

	private String pickupStreetAddress2;

	public String getPickupStreetAddress2() {
		return pickupStreetAddress2;
	}

	public void setPickupStreetAddress2(String streetAddress2) {
		this.pickupStreetAddress2 = streetAddress2;
	}

	private String pickupStreetAddress1;

	public String getPickupStreetAddress1() {
		return pickupStreetAddress1;
	}

	public void setPickupStreetAddress1(String streetAddress1) {
		this.pickupStreetAddress1 = streetAddress1;
	}

	/**
	 * The field is spelled with Id, while its accessors and toString label use ID.
	 */
	private String customerSignatureId;

	public String getCustomerSignatureID() {
		return customerSignatureId;
	}

	public void setCustomerSignatureID(
			String customerSignatureID) {
		this.customerSignatureId = customerSignatureID;
	}

	/**
	 * Kept as a String, not a boolean, so any text is stored as given and interpreting it is up to
	 * the reader.
	 */
	private String chargeToThirdParty;

	public String getChargeToThirdParty() {
		return chargeToThirdParty;
	}

	public void setChargeToThirdParty(String chargeToThirdParty) {
		this.chargeToThirdParty = chargeToThirdParty;
	}

	/**
	 * Set independently of chargeToThirdParty; nothing here stops both from holding a value at
	 * once.
	 */
	private String chargeToDestination;

	public String getChargeToDestination() {
		return chargeToDestination;
	}

	public void setChargeToDestination(String chargeToDestination) {
		this.chargeToDestination = chargeToDestination;
	}

	private String customerNotes;

	public String getCustomerNotes() {
		return customerNotes;
	}

	public void setCustomerNotes(String customerNotes) {
		this.customerNotes = customerNotes;
	}

	/**
	 * An int, so it reads 0 until set, and an explicit 0 cannot be told apart from an unset index.
	 */
	private int displayIndex;

	public int getDisplayIndex() {
		return displayIndex;
	}

	public void setDisplayIndex(int displayIndex) {
		this.displayIndex = displayIndex;
	}

	/**
	 * Pairs with packageTypeShortDescription, but the two are set separately and nothing keeps
	 * them matched.
	 */
	private String packageTypeId;

	public String getPackageTypeID() {
		return packageTypeId;
	}

	public void setPackageTypeID(String packageTypeID) {
		this.packageTypeId = packageTypeID;
	}

	private String deliveryExceptionNotes;

	public String getDeliveryExceptionNotes() {
		return deliveryExceptionNotes;
	}

	public void setDeliveryExceptionNotes(String deliveryExceptionNotes) {
		this.deliveryExceptionNotes = deliveryExceptionNotes;
	}

	private String destinationCompany;

	public String getDestinationCompany() {
		return destinationCompany;
	}

	public void setDestinationCompany(String destinationCompany) {
		this.destinationCompany = destinationCompany;
	}

	private String pickupSpecialInstructions;

	public String getPickupSpecialInstructions() {
		return pickupSpecialInstructions;
	}

	public void setPickupSpecialInstructions(String pickupSpecialInstructions) {
		this.pickupSpecialInstructions = pickupSpecialInstructions;
	}

	/**
	 * orderId, orderNumber and invoiceNumber are three separate fields with no link enforced
	 * between them. toString prints orderId under the label orderID.
	 */
	private String orderId;

	public String getOrderID() {
		return orderId;
	}

	public void setOrderID(String orderID) {
		this.orderId = orderID;
	}

	private String destinationSuite;

	public String getDestinationSuite() {
		return destinationSuite;
	}

	public void setDestinationSuite(String destinationSuite) {
		this.destinationSuite = destinationSuite;
	}

	/**
	 * Kept as a String, separate from totalPackagesCount and from the length of packages; setting
	 * one does not update the others.
	 */
	private String numberOfPieces;

	public String getNumberOfPieces() {
		return numberOfPieces;
	}

	public void setNumberOfPieces(String numberOfPieces) {
		this.numberOfPieces = numberOfPieces;
	}

	/**
	 * Kept as text with no date parsing or format check, so any comparison by this value depends
	 * on the format the caller supplies.
	 */
	private String lastUpdated;

	public String getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	private String invoiceNumber;

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	/**
	 * An int defaulting to 0; the setter accepts any value, negative ones included.
	 */
	private int groupNumber;

	public int getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(int groupNumber) {
		this.groupNumber = groupNumber;
	}

	/**
	 * Free text, separate from orderStatusTypeId, which is read through getOrderStatusID; changing
	 * one leaves the other as it was.
	 */
	private String orderStatus;

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	private String driverNotes;

	public String getDriverNotes() {
		return driverNotes;
	}

	public void setDriverNotes(String driverNotes) {
		this.driverNotes = driverNotes;
	}

	/**
	 * The pickup exception has its own id, short description, notes and type fields, each set
	 * independently.
	 */
	private String pickupExceptionShortDescription;

	public String getPickupExceptionShortDescription() {
		return pickupExceptionShortDescription;
	}

	public void setPickupExceptionShortDescription(
			String pickupExceptionShortDescription) {
		this.pickupExceptionShortDescription = pickupExceptionShortDescription;
	}

	/**
	 * The field is driverName, but its accessors are getDriverFullName and setDriverFullName, so
	 * the bean property name is driverFullName; toString labels it DriverFullName.
	 */
	private String driverName;

	public String getDriverFullName() {
		return driverName;
	}

	public void setDriverFullName(
			String driverFullName) {
		this.driverName = driverFullName;
	}

	/**
	 * Accessors use the ID spelling while the field uses Id; toString prints it as
	 * destinationAddressID.
	 */
	private String destinationAddressId;

	public String getDestinationAddressID() {
		return destinationAddressId;
	}

	public void setDestinationAddressID(
			String destinationAddressID) {
		this.destinationAddressId = destinationAddressID;
	}

	private String destinationCountry;

	public String getDestinationCountry() {
		return destinationCountry;
	}

	public void setDestinationCountry(String destinationCountry) {
		this.destinationCountry = destinationCountry;
	}

	/**
	 * The delivery exception id, short description and notes are three independent fields,
	 * mirroring the pickup exception set.
	 */
	private String deliveryExceptionId;

	public String getDeliveryExceptionID() {
		return deliveryExceptionId;
	}

	public void setDeliveryExceptionID(String deliveryExceptionID) {
		this.deliveryExceptionId = deliveryExceptionID;
	}

	private String destinationContactPhone;

	public String getDestinationContactPhone() {
		return destinationContactPhone;
	}

	public void setDestinationContactPhone(String destinationContactPhone) {
		this.destinationContactPhone = destinationContactPhone;
	}

	/**
	 * Pairs with serviceTypeShortDescription, which is set on its own; neither setter fills in the
	 * other.
	 */
	private String serviceTypeId;

	public String getServiceTypeID() {
		return serviceTypeId;
	}

	public void setServiceTypeID(String serviceTypeID) {
		this.serviceTypeId = serviceTypeID;
	}

	private String customerId;

	public String getCustomerID() {
		return customerId;
	}

	public void setCustomerID(String customerID) {
		this.customerId = customerID;
	}

	private String specialInstructions;

	/**
	 * Alias for the pickup special instructions.
	 * */
	public String getSpecialInstructions() {
		return pickupSpecialInstructions;
	}

	/**
	 * Writes pickupSpecialInstructions, so whichever of setSpecialInstructions or
	 * setPickupSpecialInstructions runs last decides the value both getters return.
	 */
	public void setSpecialInstructions(String specialInstructions) {
		this.pickupSpecialInstructions = specialInstructions;
	}

	private String destinationSpecialInstructions;

	public String getDestinationSpecialInstructions() {
		return destinationSpecialInstructions;
	}

	public void setDestinationSpecialInstructions(
			String destinationSpecialInstructions) {
		this.destinationSpecialInstructions = destinationSpecialInstructions;
	}

	private String destinationCity;

	public String getDestinationCity() {
		return destinationCity;
	}

	public void setDestinationCity(String destinationCity) {
		this.destinationCity = destinationCity;
	}

	/**
	 * Kept as a String with no unit or numeric parsing; a value such as 12.5 is returned exactly
	 * as set.
	 */
	private String weight;

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	private String pickupExceptionId;

	public String getPickupExceptionID() {
		return pickupExceptionId;
	}

	public void setPickupExceptionID(String pickupExceptionID) {
		this.pickupExceptionId = pickupExceptionID;
	}

	private String pickupZipCode;

	public String getPickupZipCode() {
		return pickupZipCode;
	}

	public void setPickupZipCode(String pickupZipCode) {
		this.pickupZipCode = pickupZipCode;
	}

	private String pickupExceptionNotes;

	public String getPickupExceptionNotes() {
		return pickupExceptionNotes;
	}

	public void setPickupExceptionNotes(String pickupExceptionNotes) {
		this.pickupExceptionNotes = pickupExceptionNotes;
	}

	private String destinationZipCode;

	public String getDestinationZipCode() {
		return destinationZipCode;
	}

	public void setDestinationZipCode(String destinationZipCode) {
		this.destinationZipCode = destinationZipCode;
	}

	private String destinationStreetAddress1;

	public String getDestinationStreetAddress1() {
		return destinationStreetAddress1;
	}

	public void setDestinationStreetAddress1(String destinationStreetAddress1) {
		this.destinationStreetAddress1 = destinationStreetAddress1;
	}

	/**
	 * Kept as text, so no rounding or arithmetic happens here; a value such as 12.50 keeps its
	 * trailing zero.
	 */
	private String orderInvoiceAmount;

	public String getOrderInvoiceAmount() {
		return orderInvoiceAmount;
	}

	public void setOrderInvoiceAmount(String orderInvoiceAmount) {
		this.orderInvoiceAmount = orderInvoiceAmount;
	}

	private String destinationContactName;

	public String getDestinationContactName() {
		return destinationContactName;
	}

	public void setDestinationContactName(String destinationContactName) {
		this.destinationContactName = destinationContactName;
	}

	private String destinationStreetAddress2;

	public String getDestinationStreetAddress2() {
		return destinationStreetAddress2;
	}

	public void setDestinationStreetAddress2(String destinationStreetAddress2) {
		this.destinationStreetAddress2 = destinationStreetAddress2;
	}

	private String pickupContactPhone;

	public String getPickupContactPhone() {
		return pickupContactPhone;
	}

	public void setPickupContactPhone(String pickupContactPhone) {
		this.pickupContactPhone = pickupContactPhone;
	}

	/**
	 * Stored as given, with no time parsing; readyTime, pickupDate and estimatedTimeOfArrival are
	 * independent Strings.
	 */
	private String readyTime;

	public String getReadyTime() {
		return readyTime;
	}

	public void setReadyTime(String readyTime) {
		this.readyTime = readyTime;
	}

	private String pickupAccessCode;

	public String getPickupAccessCode() {
		return pickupAccessCode;
	}

	public void setPickupAccessCode(String pickupAccessCode) {
		this.pickupAccessCode = pickupAccessCode;
	}

	private String pickupDate;

	public String getPickupDate() {
		return pickupDate;
	}

	public void setPickupDate(String pickupDate) {
		this.pickupDate = pickupDate;
	}

	/**
	 * Held as a String rather than a boolean, so any text is accepted.
	 */
	private String roundTrip;

	public String getRoundTrip() {
		return roundTrip;
	}

	public void setRoundTrip(String roundTrip) {
		this.roundTrip = roundTrip;
	}

	private String estimatedTimeOfArrival;

	public String getEstimatedTimeOfArrival() {
		return estimatedTimeOfArrival;
	}

	public void setEstimatedTimeOfArrival(String estimatedTimeOfArrival) {
		this.estimatedTimeOfArrival = estimatedTimeOfArrival;
	}

	private String deliveryExceptionShortDescription;

	public String getDeliveryExceptionShortDescription() {
		return deliveryExceptionShortDescription;
	}

	public void setDeliveryExceptionShortDescription(
			String deliveryExceptionShortDescription) {
		this.deliveryExceptionShortDescription = deliveryExceptionShortDescription;
	}

	private String pickupCity;

	public String getPickupCity() {
		return pickupCity;
	}

	public void setPickupCity(String pickupCity) {
		this.pickupCity = pickupCity;
	}

	private String packageTypeShortDescription;

	public String getPackageTypeShortDescription() {
		return packageTypeShortDescription;
	}

	public void setPackageTypeShortDescription(
			String packageTypeShortDescription) {
		this.packageTypeShortDescription = packageTypeShortDescription;
	}

	private String destinationState;

	public String getDestinationState() {
		return destinationState;
	}

	public void setDestinationState(String destinationState) {
		this.destinationState = destinationState;
	}

	/**
	 * Accessors spell the suffix ID; toString prints this field under the label pickupAddressID.
	 */
	private String pickupAddressId;

	public String getPickupAddressID() {
		return pickupAddressId;
	}

	public void setPickupAddressID(String pickupAddressID) {
		this.pickupAddressId = pickupAddressID;
	}

	/**
	 * Separate from referenceNumber; setting one leaves the other unchanged.
	 */
	private String reference;

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	/**
	 * Read and written through getOrderStatusID and setOrderStatusID, and printed by toString
	 * under the label orderStatusID, so the TypeId in the field name never appears outside the
	 * class.
	 */
	private String orderStatusTypeId;

	public String getOrderStatusID() {
		return orderStatusTypeId;
	}

	public void setOrderStatusID(String orderStatusID) {
		this.orderStatusTypeId = orderStatusID;
	}

	private String cod;

	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}

	/**
	 * Accessors spell the suffix ID, and toString prints the field as driverID.
	 */
	private String driverId;

	public String getDriverID() {
		return driverId;
	}

	public void setDriverID(String driverID) {
		this.driverId = driverID;
	}

	private String serviceTypeShortDescription;

	public String getServiceTypeShortDescription() {
		return serviceTypeShortDescription;
	}

	public void setServiceTypeShortDescription(
			String serviceTypeShortDescription) {
		this.serviceTypeShortDescription = serviceTypeShortDescription;
	}

	private String orderNumber;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	private String destinationAccessCode;

	public String getDestinationAccessCode() {
		return destinationAccessCode;
	}

	public void setDestinationAccessCode(String destinationAccessCode) {
		this.destinationAccessCode = destinationAccessCode;
	}

	private String pickupCountry;

	public String getPickupCountry() {
		return pickupCountry;
	}

	public void setPickupCountry(String pickupCountry) {
		this.pickupCountry = pickupCountry;
	}

	/**
	 * Together with packagesDeliveryStatus and packagesConfirmStatus, this holds a status as text
	 * beside the matching count below. None of these statuses is derived from the counts, and none
	 * is printed by toString.
	 */
	private String packagesPickupStatus;

	private String packagesDeliveryStatus;

	public String getPackagesPickupStatus() {
		return packagesPickupStatus;
	}

	public void setPackagesPickupStatus(String packagesPickupStatus) {
		this.packagesPickupStatus = packagesPickupStatus;
	}

	public String getPackagesDeliveryStatus() {
		return packagesDeliveryStatus;
	}

	public void setPackagesDeliveryStatus(String packagesDeliveryStatus) {
		this.packagesDeliveryStatus = packagesDeliveryStatus;
	}

	/**
	 * The four package counts are plain ints defaulting to 0. No setter checks them against each
	 * other or against zero, so a delivered count of 5 with a total of 3 is stored as given.
	 */
	private int confirmedPackagesCount;

	private int pickedUpPackagesCount;

	private int deliveredPackagesCount;

	private int totalPackagesCount;

	public int getConfirmedPackagesCount() {
		return confirmedPackagesCount;
	}

	public void setConfirmedPackagesCount(int confirmedPackagesCount) {
		this.confirmedPackagesCount = confirmedPackagesCount;
	}

	public int getPickedUpPackagesCount() {
		return pickedUpPackagesCount;
	}

	public void setPickedUpPackagesCount(int pickedUpPackagesCount) {
		this.pickedUpPackagesCount = pickedUpPackagesCount;
	}

	public int getDeliveredPackagesCount() {
		return deliveredPackagesCount;
	}

	public void setDeliveredPackagesCount(int deliveredPackagesCount) {
		this.deliveredPackagesCount = deliveredPackagesCount;
	}

	public int getTotalPackagesCount() {
		return totalPackagesCount;
	}

	public void setTotalPackagesCount(int totalPackagesCount) {
		this.totalPackagesCount = totalPackagesCount;
	}

	private String packagesConfirmStatus;

	public String getPackagesConfirmStatus() {
		return packagesConfirmStatus;
	}

	public void setPackagesConfirmStatus(String packagesConfirmStatus) {
		this.packagesConfirmStatus = packagesConfirmStatus;
	}

	/**
	 * Holds the array reference itself, null until set; no copy is made, so changes to the array
	 * passed in or returned later show up in this object.
	 */
	private PackageModel[] packages;

	public PackageModel[] getPackages() {
		return packages;
	}

	public void setPackages(PackageModel[] packages) {
		this.packages = packages;
	}

	/**
	 * Builds one line of name = value pairs by string concatenation, so null fields print as null
	 * and int fields as digits.
	 */
	@Override
	public String toString() {
		
		// Covers the pickup, destination and core order fields only. Labels follow the accessor
		// spelling rather than the field names, and the specialInstructions label prints
		// pickupSpecialInstructions a second time. The client fields, pic1 to pic5, the
		// currentDestination group, transactionId, guId, the package statuses and counts, and
		// packages are not included.
		return "ClassPojo [pickupSuite = " + pickupSuite
				+ ", pickupCompany = " + pickupCompany + ", referenceNumber = "
				+ referenceNumber + ", pickupContactName = "
				+ pickupContactName + ", pickupState = " + pickupState
				+ ", pickupStreetAddress2 = " + pickupStreetAddress2
				+ ", pickupStreetAddress1 = " + pickupStreetAddress1
				+ ", customerSignatureID = " + customerSignatureId
				+ ", chargeToThirdParty = " + chargeToThirdParty
				+ ", chargeToDestination = " + chargeToDestination
				+ ", customerNotes = " + customerNotes + ", displayIndex = "
				+ displayIndex + ", packageTypeID = " + packageTypeId
				+ ", deliveryExceptionNotes = " + deliveryExceptionNotes
				+ ", destinationCompany = " + destinationCompany
				+ ", pickupSpecialInstructions = " + pickupSpecialInstructions
				+ ", orderID = " + orderId + ", destinationSuite = "
				+ destinationSuite + ", numberOfPieces = " + numberOfPieces
				+ ", lastUpdated = " + lastUpdated + ", invoiceNumber = "
				+ invoiceNumber + ", groupNumber = " + groupNumber
				+ ", orderStatus = " + orderStatus + ", driverNotes = "
				+ driverNotes + ", pickupExceptionShortDescription = "
				+ pickupExceptionShortDescription + ", DriverFullName = "
				+ driverName + ", destinationAddressID = "
				+ destinationAddressId + ", destinationCountry = "
				+ destinationCountry + ", deliveryExceptionID = "
				+ deliveryExceptionId + ", destinationContactPhone = "
				+ destinationContactPhone + ", serviceTypeID = " + serviceTypeId
				+ ", customerID = " + customerId + ", specialInstructions = "
				+ pickupSpecialInstructions
				+ ", destinationSpecialInstructions = "
				+ destinationSpecialInstructions + ", destinationCity = "
				+ destinationCity + ", weight = " + weight
				+ ", pickupExceptionID = " + pickupExceptionId
				+ ", pickupZipCode = " + pickupZipCode
				+ ", pickupExceptionNotes = " + pickupExceptionNotes
				+ ", destinationZipCode = " + destinationZipCode
				+ ", destinationStreetAddress1 = " + destinationStreetAddress1
				+ ", orderInvoiceAmount = " + orderInvoiceAmount
				+ ", destinationContactName = " + destinationContactName
				+ ", destinationStreetAddress2 = "
				+ destinationStreetAddress2 + ", pickupContactPhone = "
				+ pickupContactPhone + ", readyTime = " + readyTime
				+ ", pickupAccessCode = " + pickupAccessCode + ", pickupDate = "
				+ pickupDate + ", roundTrip = " + roundTrip
				+ ", estimatedTimeOfArrival = " + estimatedTimeOfArrival
				+ ", deliveryExceptionShortDescription = "
				+ deliveryExceptionShortDescription + ", pickupCity = "
				+ pickupCity + ", packageTypeShortDescription = "
				+ packageTypeShortDescription + ", destinationState = "
				+ destinationState + ", pickupAddressID = " + pickupAddressId
				+ ", reference = " + reference + ", orderStatusID = "
				+ orderStatusTypeId + ", cod = " + cod + ", driverID = "
				+ driverId + ", serviceTypeShortDescription = "
				+ serviceTypeShortDescription + ", orderNumber = "
				+ orderNumber + ", destinationAccessCode = "
				+ destinationAccessCode + ", pickupCountry = " + pickupCountry
				+ "]";
	}
}
