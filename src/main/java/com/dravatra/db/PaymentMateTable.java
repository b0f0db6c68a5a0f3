/*
 * Holds the table and column names of PaymentMateTable as public, non-final string fields for
 * queries against the table DBHelper creates. OrderID is the key, so an insert for an OrderID
 * already present fails unless it uses a replace or ignore conflict strategy.
 */
package com.dravatra.db;

public class PaymentMateTable {
	
	
	public static String TABLE_NAME = "PaymentMateTable";
	
	public static String CUSTOMER_ID = "CustomerID";
	
	public static String ORDER_ID = "OrderID";

	public static String ORDERTRANSACTIONID = "transactionID";

	public static String ORDERGUID = "guid";

	public static String ORDEREVENTID = "orderEventId";

	public static String PICTURE1 = "picture1";

	public static String PICTURE2 = "Picture2";

	public static String PICTURE3 = "Picture3";

	public static String PICTURE4 = "Picture4";

	public static String ORDER_INVOICE_AMMOUNT = "OrderInvoiceAmount";

	public static String DISCOUNTS = "discounts";

	public static String DELIVERY_EXCEPTION_NOTES = "DeliveryExceptionNotes";

	public static String DELIVERY_EXCEPTION_TYPEID = "deliveryExceptionTypeId";

	public static String CLIENTID = "clientId";

	public static String CLIENTADDRESSID = "clientAddressId";

	public static String CUSTOMERADDRESSID = "customerAddressId";
	
	public static String GROUP_NUMBER = "GroupNumber";

	/**
	 * The schema spells the column totdalCod too, and the two must stay identical for queries to
	 * find it.
	 */
	public static String TOTALCOD = "totdalCod";

	public static String COLLECTEDCOD = "collectedCod";

	public static String COLLECTEDCODDESCRIPTION = "collectedCodDescription";

	
}
