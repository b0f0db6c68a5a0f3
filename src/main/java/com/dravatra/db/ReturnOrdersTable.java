/*
 * Column names for queries against ReturnOrders, held as public, non-final string fields.
 * invoiceNumber is that table's NOT NULL primary key, so every return row needs its own invoice
 * number.
 */
package com.dravatra.db;

public class ReturnOrdersTable {
	

	public static String TABLE_NAME = "ReturnOrders";
	
	public static String INVOICE_NUMBER = "invoiceNumber";
	
	public static String NUMBEROFPIECES = "numberOfPieces";
	
	public static String NOTES = "notes";
	
	public static String PICTURE1 = "picture1";

	public static String CUSTOMERID = "CustomerID";

	public static String PICTURE2 = "picture2";
	
	public static String PICTURE3 = "picture3";
	
	public static String PICTURE4 = "picture4";

	public static String PICTURE5 = "picture5";

	public static String CLIENTID = "clientId";

	public static String CLIENTADDRESSID = "clientAddressId";

	public static String CUSTOMERADDRESSID = "customerAddressId";
	
	
}
