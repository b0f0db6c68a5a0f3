/*
 * Column names for queries against ResponseKeyValue, held as public, non-final string fields. PIC2
 * and PIC3 are lower-case while the schema declares Pic2 and Pic3; SQLite matches column names
 * regardless of case, so they still resolve.
 */
package com.dravatra.db;

/**
*	This class represent ResponseKeyValue table in 
* 	database CLS_mb.db 
*/
public class ResponseKeyValueTable {
	
	
	public static String TABLE_NAME = "ResponseKeyValue";
	
	public static String CUSTOMER_ID = "CustomerID";
	
	public static String ORDER_ID = "OrderID";
	
	public static String DRIVER_ID = "DriverID";
	
	public static String RESPONSE_KEY = "ResponseKey";
	
	public static String RESPONSE_VALUE = "ResponseValue";
	
	public static String RESPONSE_TIME = "ResponseTime";
	
	public static String CREATED = "Created";
	
	public static String SYNCSTATUS = "SyncStatus";
	
	public static String UPDATED_DATE = "updatedDate";
	
	public static String PIC1 = "Pic1";
	
	public static String PIC2 = "pic2";

	public static String PIC3 = "pic3";

	public static String PIC4 = "Pic4";

	public static String SIGNATURE = "Signature";
	
	public static String PAYMENT_TYPE_ID = "paymentTypeId";
	
	public static String PAYEE_NAME = "payeeName";

	
	
}
