/*
 * Keeps the driver's orders, and the pending work tied to them, in a local SQLite database behind
 * one class whose methods each read or write one table: orders, stored update requests, return
 * orders, payment rows and per-screen order history. Almost every method fetches a fresh handle
 * from the shared DBHelper into the db field, runs its statements and closes that handle before
 * returning, so no call depends on an earlier open(). Server orders enter through insertOrdersList
 * and come back out through fillFromCursor. Local actions mark rows with orderDeliveryException=1
 * and delivery notes, and that keeps those rows through the sync's delete, deleteOrdersTable and
 * deleteFromOrdersTable.
 */
package com.dravatra.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravatra.model.OrderHistoryModel;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.PaymentMateModel;
import com.dravatra.model.ReturnOrderModel;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.util.Constants;
import com.dravatra.util.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Class for creating SQLite query related to Transactions
 * 
 */
public class DBQuery {
	/**
	 * Owns access to the database file; every method gets its SQLiteDatabase handle from it, and
	 * insertOrdersList asks it for a writable one.
	 */
	private DBHelper dbHelper;
	/**
	 * Shared by the instance methods: each one overwrites it with a new handle before use and
	 * closes it on its normal path, so its value carries nothing useful from one call to the next.
	 */
	private SQLiteDatabase db;
	private Context context;
	/**
	 * Only builds the helper and keeps the context; each method opens its own handle later.
	 */
	public DBQuery(Context context) {
		dbHelper = new DBHelper(context);
		this.context = context;
	}

	/**
	 * Returns the same instance whether or not creation threw, so a chained call goes on after an
	 * IOException as if creation had worked.
	 */
	public DBQuery createDatabase() throws SQLException {
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			// creation failures are ignored
		}
		return this;
	}

	/**
	 * Runs the same open, close and reopen sequence that starts each query method below, and
	 * returns the instance for chaining.
	 */
	public DBQuery open() throws SQLException {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			// db is assigned only when every step succeeds; after an SQLException it keeps
			// whatever an earlier call left in it.
			db = dbHelper.getReadableDatabase();
		} catch (SQLException sqle) {
			// open failures are ignored
		}
		return this;
	}

	/**
	 * Closes through the helper, not through the db field.
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * For inserting List of Transactions at starting
	 */
	public void insertOrdersList(OrdersModel orderList[], boolean isMasterDataUpdate) {		
		// A local handle that hides the db field; it is passed to getOrderDetailsWithoutDbOpen for
		// every lookup so that all reads and writes of one call share it, and it is closed once,
		// after the loop.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// A full refresh first drops every row not flagged with orderDeliveryException=1; flagged
		// rows, which the picture form of updateOrderTable sets, stay and are matched and updated
		// below. A master data update skips the delete, so every stored row is kept and can be
		// matched.
		if(!isMasterDataUpdate){
			int deletedRows = db.delete(OrdersListTable.TABLE_NAME, "orderDeliveryException=0", null);	
			Log.e("Data base", "number of deleted rows "+deletedRows);
		}
		// Orders are handled in array order. A duplicate order ID in the array is inserted by its
		// first copy and updated by the later one, because the lookup runs on the same handle and
		// sees the row just inserted. An empty array only runs the delete, if any.
		for (int i = 0; i < orderList.length; i++) {
			OrdersModel order = orderList[i];
			// Reads the stored row on the shared handle; a model whose order ID is null means no
			// row, and that is what selects the insert at the end of the loop.
			OrdersModel orderFromLocalDB = getOrderDetailsWithoutDbOpen(order.getOrderID(), db);
			boolean writeDeliveryColumns = false;
			// Local delivery exception notes decide the columns. A row with non-blank notes keeps
			// its local exception, discount and picture columns; in any other case they are
			// written afresh. A missing row comes back from getOrderDetailsWithoutDbOpen as an
			// empty model, not null. Null only comes back after an SQLException.
			if(orderFromLocalDB == null || orderFromLocalDB.getDeliveryExceptionNotes() == null || orderFromLocalDB.getDeliveryExceptionNotes().trim().isEmpty()){
				writeDeliveryColumns = true;
				Log.e("Database", "order insert needed "+order.getOrderNumber());
			}else{
				writeDeliveryColumns = false;
				Log.e("Database", "order updated needed "+order.getOrderNumber());
			}
			// A new ContentValues per order, so no column value carries over from the previous
			// order.
			ContentValues content = new ContentValues();
			content.put(OrdersListTable.ORDER_ID, order.getOrderID());
			content.put(OrdersListTable.CUSTOMER_ID, order.getCustomerID());
			
			content.put(OrdersListTable.CLIENTID, order.getClientId());
			content.put(OrdersListTable.CLIENTADDRESSID, order.getClientAddressId());
			content.put(OrdersListTable.CUSTOMERADDRESSID, order.getCustomerAddressId());
			
			content.put(OrdersListTable.ORDER_NUMBER, order.getOrderNumber());
			content.put(OrdersListTable.INVOICE_NUMBER,
					order.getInvoiceNumber());
			content.put(OrdersListTable.COD, order.getCod());
			content.put(OrdersListTable.ORDER_INVOICE_AMMOUNT,
					order.getOrderInvoiceAmount());
			content.put(OrdersListTable.PICKUP_COMPANY,
					order.getPickupCompany());
			content.put(OrdersListTable.PICKUP_STREET_ADDRESS1,
					order.getPickupStreetAddress1());
			content.put(OrdersListTable.PICKUP_STREET_ADDRESS2,
					order.getPickupStreetAddress2());
			content.put(OrdersListTable.PICKUP_SUIT,
					order.getPickupSuite());
			content.put(OrdersListTable.PICKUP_CITY, order.getPickupCity());
			content.put(OrdersListTable.PICKUP_STATE, order.getPickupState());
			content.put(OrdersListTable.PICKUP_ZIPCODE,
					order.getPickupZipCode());
			content.put(OrdersListTable.PICKUP_COUNTRY,
					order.getPickupCountry());
			content.put(OrdersListTable.PICKUP_CONTACT_NAME,
					order.getPickupContactName());
			content.put(OrdersListTable.PICKUP_CONTACT_PHONE,
					order.getPickupContactPhone());
			content.put(OrdersListTable.PICKUP_ACESS_CODE,
					order.getPickupAccessCode());
			content.put(OrdersListTable.PICKUP_SPECIAL_INSTRUCTIONS,
					order.getPickupSpecialInstructions());
			content.put(OrdersListTable.DESTINATION_COMPANY,
					order.getDestinationCompany());
			content.put(OrdersListTable.DESTINATION_STREET_ADDRESS1,
					order.getDestinationStreetAddress1());
			content.put(OrdersListTable.DESTINATION_STREET_ADDRESS2,
					order.getDestinationStreetAddress2());
			content.put(OrdersListTable.DESTINATION_SUIT,
					order.getDestinationSuite());
			content.put(OrdersListTable.DESTINATION_CITY,
					order.getDestinationCity());
			content.put(OrdersListTable.DESTINATION_STATE,
					order.getDestinationState());
			content.put(OrdersListTable.DESTINATION_ZIPCODE,
					order.getDestinationZipCode());
			content.put(OrdersListTable.DESTINATION_COUNTRY,
					order.getDestinationCountry());
			content.put(OrdersListTable.DESTINATION_CONTACT_NAME,
					order.getDestinationContactName());
			content.put(OrdersListTable.DESTINATION_CONATACT_PHONE,
					order.getDestinationContactPhone());
			content.put(OrdersListTable.DESTINATION_ACCESSCODE,
					order.getDestinationAccessCode());
			content.put(OrdersListTable.DESTINATION_SPECIAL_INSTRUCTIONS,
					order.getDestinationSpecialInstructions());
			content.put(OrdersListTable.SERVICETYPE_SHORT_DESC,
					order.getServiceTypeShortDescription());
			content.put(OrdersListTable.PACKAGETYPE_SHORT_DESC,
					order.getPackageTypeShortDescription());
			content.put(OrdersListTable.NUMBER_OF_PIECES,
					order.getNumberOfPieces());
			content.put(OrdersListTable.WEIGHT, order.getWeight());
			content.put(OrdersListTable.READY_TIME, order.getReadyTime());
			content.put(OrdersListTable.SPECIAL_INSTRUCTIONS,
					order.getSpecialInstructions());
			content.put(OrdersListTable.REFERENCE_NUMBER, order.getReferenceNumber());
			content.put(OrdersListTable.REFERENCE, order.getReference());
			content.put(OrdersListTable.PICKUP_EXCEPTION_SHORT_DESC,
					order.getPickupExceptionShortDescription());
			content.put(OrdersListTable.PICKUP_EXCEPTION_NOTES,
					order.getPickupExceptionNotes());
			content.put(OrdersListTable.ORDER_STATUS, order.getOrderStatus());
			content.put(OrdersListTable.DRIVER_NOTES, order.getDriverNotes());
			content.put(OrdersListTable.CUSTOMER_NOTES, order.getCustomerNotes());
			content.put(OrdersListTable.DRIVER_FULLNAME, order.getDriverFullName());
			// CREATED holds the estimated time of arrival, and fillFromCursor reads it back into
			// that same field, so both sides must change together.
			content.put(OrdersListTable.CREATED, order.getEstimatedTimeOfArrival());
			// UPDATED and STATUS_TYPEID both receive the status ID; fillFromCursor reads the
			// status back only from STATUS_TYPEID.
			content.put(OrdersListTable.UPDATED, order.getOrderStatusID());
			
			// LAST_SYNC stores the order's last-updated value and is read back into
			// setLastUpdated.
			content.put(OrdersListTable.LAST_SYNC, order.getLastUpdated());
			content.put(OrdersListTable.GROUP_NUMBER, order.getGroupNumber());
			content.put(OrdersListTable.DISPLAY_INDEX, order.getDisplayIndex());

			content.put(OrdersListTable.DRIVERID, order.getDriverID());
			content.put(OrdersListTable.PICKUP_EXCEPTION_TYPEID, order.getPickupExceptionID());
			content.put(OrdersListTable.STATUS_TYPEID, order.getOrderStatusID());
			content.put(OrdersListTable.CLIENT_NAME, order.getClientName());
			// These columns are written only when the stored notes are blank. Otherwise the
			// driver's delivery exception, notes, discount and pictures stay as stored, even if the
			// server sends other values.
			if(writeDeliveryColumns){
				content.put(OrdersListTable.DELIVERY_EXCEPTION_TYPEID, order.getDeliveryExceptionID());
				content.put(OrdersListTable.DELIVERY_EXCEPTION_SHORT_NOTES, order.getDeliveryExceptionShortDescription());
				content.put(OrdersListTable.DELIVERY_EXCEPTION_NOTES, order.getDeliveryExceptionNotes());
				// A row written afresh starts with the discount text 0.0 and empty picture paths.
				// PICTURE5 is not in this set, so an updated row keeps its stored fifth picture in
				// both cases.
				content.put(OrdersListTable.DISCOUNTS, "0.0");
				content.put(OrdersListTable.PICTURE1, "");
				content.put(OrdersListTable.PICTURE2, "");
				content.put(OrdersListTable.PICTURE3, "");
				content.put(OrdersListTable.PICTURE4, "");
			}
		
			// Order type, event and current destination columns are written on insert and on
			// update alike, so the server's values always replace the stored ones.
			content.put(OrdersListTable.ORDERTYPEID, order.getOrderTypeId());
			content.put(OrdersListTable.ORDERTYPENAME, order.getOrderTypeName());
			content.put(OrdersListTable.ORDEREVENTID, order.getOrderEventId());
			content.put(OrdersListTable.CURRENTDESTINATIONADDRESS1, order.getCurrentDestinationAddress1());
			content.put(OrdersListTable.CURRENTDESTINATIONADDRESS2, order.getCurrentDestinationAddress2());
			content.put(OrdersListTable.CURRENTDESTINATIONCITY, order.getCurrentDestinationCity());
			content.put(OrdersListTable.CURRENTDESTINATIONSTATE, order.getCurrentDestinationState());
			content.put(OrdersListTable.CURRENTDESTINATIONCOUNTRY, order.getCurrentDestinationCountry());
			content.put(OrdersListTable.CURRENTDESTINATIONZIPCODE, order.getCurrentDestinationZipCode());
			// The signature column is emptied for every order in the list, inserted or updated,
			// even when the delivery columns are kept.
			content.put(OrdersListTable.SIGNATURE, "");
			// Stored as given here; fillFromCursor reads this column back as a string.
			content.put(OrdersListTable.LUNCHBREAK, order.isLunchBreak());

			// Package status and count columns also follow the server on every sync;
			// fillFromCursor reads the four counts back with getInt.
			content.put(OrdersListTable.packagesPickupStatus, order.getPackagesPickupStatus());
			content.put(OrdersListTable.packagesDeliveryStatus, order.getPackagesDeliveryStatus());
			content.put(OrdersListTable.CUSTOMER_NAME, order.getCustomerName());
			content.put(OrdersListTable.routeNumber, order.getRouteNumber());

			content.put(OrdersListTable.packagesConfirmStatus, order.getPackagesConfirmStatus());
			content.put(OrdersListTable.confirmedPackagesCount, order.getConfirmedPackagesCount());
			content.put(OrdersListTable.pickedUpPackagesCount, order.getPickedUpPackagesCount());
			content.put(OrdersListTable.deliveredPackagesCount, order.getDeliveredPackagesCount());
			content.put(OrdersListTable.totalPackagesCount, order.getTotalPackagesCount());

			// An order already stored is updated in place, so it keeps a single row.
			if(orderFromLocalDB == null || orderFromLocalDB.getOrderID() == null)
				LogUtil.e("Insert Count", "" + db.insert(OrdersListTable.TABLE_NAME, null, content) + " "
						+ order.getOrderID());
			else 
				LogUtil.e("update Count", "" + db.update(OrdersListTable.TABLE_NAME, content, "OrderID= ?",
						new String[]{orderFromLocalDB.getOrderID()}));
		}
		// Closed once after all orders. No transaction wraps the loop, so an exception thrown part
		// way leaves the earlier inserts, updates and the initial delete in place.
		db.close();
	}

	/**
	 * For getting order list from SQLITE table
	 * @return List of OrdersModel
	 */
	public ArrayList<OrdersModel> getOrdersList() {
		// Comes back empty when the table has no rows; null is returned only when the query throws
		// SQLException.
		ArrayList<OrdersModel> ordersList = new ArrayList<OrdersModel>();
		Cursor cursor = null;
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			 // Every column is fetched because fillFromCursor reads each one by name. Sorting by
			 // group number puts an order moved by updateOrderTable into a new group after all
			 // older groups; rows sharing a group number come back in no set order.
			 cursor = db.query(OrdersListTable.TABLE_NAME, null, null, null,
					null, null, OrdersListTable.GROUP_NUMBER + " ASC");
			if (cursor.moveToFirst()) {
				do {
					OrdersModel order = fillFromCursor(cursor);
					ordersList.add(order);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLException e) {
			LogUtil.e("Exception on fetching orderlist query", e.toString());
			return null;
		}
		db.close();
		return ordersList;
	}
	
	/**
	 * For getting order details from SQLITE based on order_id
	 * @return OrdersModel of the order
	 */
	public OrdersModel getOrderDetails(final String orderid) {
		// Starts as an empty model, so an unknown ID returns a model with unset fields rather than
		// null; only an SQLException gives null.
		OrdersModel order = new OrdersModel();
		Cursor cursor = null;
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			// String.valueOf turns a null ID into the text null, bound as a parameter, so it never
			// matches an SQL NULL.
			String orderArray[] = new String[] { String.valueOf(orderid) };
			 cursor = db.query(OrdersListTable.TABLE_NAME, null, OrdersListTable.ORDER_ID + "=?", orderArray,
					null, null, null, null);
			// If several rows share the ID, each is read in turn and the last one wins.
			if (cursor.moveToFirst()) {
				do {
					order = fillFromCursor(cursor);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLException e) {
			LogUtil.e("Exception on fetching orderlist query", e.toString());
			return null;
		}
		db.close();
		return order;
	}
	
	/**
	 * For getting order details from SQLITE based on order_id
	 * using an already opened database
	 * @return OrdersModel of the order
	 */
	public OrdersModel getOrderDetailsWithoutDbOpen(final String orderid, SQLiteDatabase dbWithOpen) {
		// Same lookup as getOrderDetails, but on a handle the caller owns: only the cursor is
		// closed here, which lets insertOrdersList run many lookups between its writes on one open
		// handle.
		OrdersModel order = new OrdersModel();
		Cursor cursor = null;
		try {
			String orderArray[] = new String[] { String.valueOf(orderid) };
			 cursor = dbWithOpen.query(OrdersListTable.TABLE_NAME, null, OrdersListTable.ORDER_ID + "=?", orderArray,
					null, null, null, null);
			if (cursor.moveToFirst()) {
				do {
					order = fillFromCursor(cursor);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLException e) {
			LogUtil.e("Exception on fetching orderlist query", e.toString());
			// insertOrdersList treats this null as no stored row, writes the delivery columns and
			// inserts.
			return null;
		}
		return order;
	}
	
	/**
	 * Stores the update request in the response key value table
	 */
	public void insertToResponseKeyValueTable(UpdateOrdersModel model) {
		// Every order of the request goes through the loop; the whole request, not a single order,
		// is what gets serialized below.
		UpdateOrdersModel.Orders orderList[] = model.getOrders();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues content = null;
		
		for (int i = 0; i < orderList.length; i++) {
			UpdateOrdersModel.Orders order = orderList[i];
			content = new ContentValues();
			content.put(ResponseKeyValueTable.ORDER_ID, order.getOrderId());
			Gson gson = new Gson();
			// The full request JSON is stored as both key and value, so the row's key is that
			// exact text; deleteResponseKeyTable and updateResponseKeyValueTable must be given the
			// same text to match it.
			String responseString = gson.toJson(model);
			content.put(ResponseKeyValueTable.RESPONSE_KEY, responseString);
			content.put(ResponseKeyValueTable.RESPONSE_VALUE, responseString);
			// Milliseconds since the epoch from the device clock.
			content.put(ResponseKeyValueTable.UPDATED_DATE, System.currentTimeMillis());
			content.put(ResponseKeyValueTable.PIC1, order.getPic1());
			content.put(ResponseKeyValueTable.PIC2, order.getPic2());
			content.put(ResponseKeyValueTable.PIC3, order.getPic3());
			content.put(ResponseKeyValueTable.PIC4, order.getPic4());
			content.put(ResponseKeyValueTable.SIGNATURE, order.getSig());
			content.put(ResponseKeyValueTable.PAYMENT_TYPE_ID, order.getPaymentTypeId());
			content.put(ResponseKeyValueTable.PAYEE_NAME, order.getPaidByName());
		}
		// insert returns the new row ID, or -1 on failure, and that value is only logged.
		long i = db.insert(ResponseKeyValueTable.TABLE_NAME, null, content);
		db.close();
		Log.v("Insert ResponseKeyValue", "" + i);
	}
	
	/**
	 * Finds the row whose key equals key and rewrites its order ID, key, value and date from the
	 * new model; picture, signature and payment columns keep their stored values. The key itself
	 * becomes the new JSON, so later calls must pass the new text, not the old key.
	 */
	public void updateResponseKeyValueTable(UpdateOrdersModel model, String key) {
		UpdateOrdersModel.Orders orderList[] = model.getOrders();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues content = null;
		
		for (int i = 0; i < orderList.length; i++) {
			UpdateOrdersModel.Orders order = orderList[i];
			content = new ContentValues();
			content.put(ResponseKeyValueTable.ORDER_ID, order.getOrderId());
			Gson gson = new Gson();
			String responseString = gson.toJson(model);
			content.put(ResponseKeyValueTable.RESPONSE_KEY, responseString);
			content.put(ResponseKeyValueTable.RESPONSE_VALUE, responseString);
			content.put(ResponseKeyValueTable.UPDATED_DATE, System.currentTimeMillis());
		}
		// The count of changed rows is only logged; zero means no stored key matched.
		long i = db.update(ResponseKeyValueTable.TABLE_NAME, content, ResponseKeyValueTable.RESPONSE_KEY+"= ?",
				new String[]{key});
		db.close();
		Log.v("Insert ResponseKeyValue", "" + i);
	}
	

	/**
	 * Maps the row at the cursor's current position into a new OrdersModel. Every column is read
	 * by name, so the cursor must select all columns, as the SELECT * and null-projection queries
	 * here do. Group number, display index and the package counts go through getInt; every other
	 * column, IDs included, is read as text.
	 */
	private OrdersModel fillFromCursor(final Cursor cursor) {
		OrdersModel model = new OrdersModel();
		model.setOrderID(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.ORDER_ID)));
		model.setCustomerID(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CUSTOMER_ID)));
		model.setOrderNumber(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.ORDER_NUMBER)));
		model.setInvoiceNumber(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.INVOICE_NUMBER)));
		model.setCod(cursor.getString(cursor.getColumnIndex(OrdersListTable.COD)));
		model.setOrderInvoiceAmount(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.ORDER_INVOICE_AMMOUNT)));
		model.setPickupCompany(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_COMPANY)));
		model.setPickupStreetAddress1(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_STREET_ADDRESS1)));
		model.setPickupStreetAddress2(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_STREET_ADDRESS2)));
		model.setPickupSuite(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_SUIT)));
		model.setPickupCity(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_CITY)));
		model.setPickupState(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_STATE)));
		model.setPickupZipCode(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_ZIPCODE)));
		model.setPickupCountry(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_COUNTRY)));
		model.setPickupContactName(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_CONTACT_NAME)));
		model.setPickupContactPhone(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_CONTACT_PHONE)));
		model.setPickupAccessCode(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_ACESS_CODE)));
		model.setPickupSpecialInstructions(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_SPECIAL_INSTRUCTIONS)));
		model.setDestinationCompany(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_COMPANY)));
		model.setDestinationStreetAddress1(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_STREET_ADDRESS1)));
		model.setDestinationStreetAddress2(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_STREET_ADDRESS2)));
		model.setDestinationSuite(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_SUIT)));
		model.setDestinationCity(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_CITY)));
		model.setDestinationState(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_STATE)));
		model.setDestinationCountry(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_COUNTRY)));
		model.setDestinationZipCode(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_ZIPCODE)));
		model.setDestinationContactName(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_CONTACT_NAME)));
		model.setDestinationContactPhone(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_CONATACT_PHONE)));
		model.setDestinationAccessCode(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_ACCESSCODE)));
		model.setDestinationSpecialInstructions(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DESTINATION_SPECIAL_INSTRUCTIONS)));
		model.setServiceTypeShortDescription(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.SERVICETYPE_SHORT_DESC)));
		model.setPackageTypeShortDescription(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PACKAGETYPE_SHORT_DESC)));
		model.setNumberOfPieces(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.NUMBER_OF_PIECES)));
		model.setWeight(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.WEIGHT)));
		model.setReadyTime(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.READY_TIME)));
		model.setSpecialInstructions(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.SPECIAL_INSTRUCTIONS)));
		model.setReferenceNumber(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.REFERENCE_NUMBER)));
		model.setReference(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.REFERENCE)));
		model.setPickupExceptionShortDescription(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_EXCEPTION_SHORT_DESC)));
		model.setPickupExceptionNotes(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICKUP_EXCEPTION_NOTES)));
		model.setOrderStatus(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.ORDER_STATUS)));
		model.setDriverNotes(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DRIVER_NOTES)));
		model.setCustomerNotes(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CUSTOMER_NOTES)));
		model.setDeliveryExceptionShortDescription(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DELIVERY_EXCEPTION_SHORT_NOTES)));
		model.setDeliveryExceptionNotes(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DELIVERY_EXCEPTION_NOTES)));
		model.setDeliveryExceptionID(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DELIVERY_EXCEPTION_TYPEID)));
		
		model.setDriverFullName(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DRIVER_FULLNAME)));
		model.setEstimatedTimeOfArrival(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CREATED)));
		model.setLastUpdated(cursor
				.getString(cursor.getColumnIndex(OrdersListTable.LAST_SYNC)));
		// Group number drives the sort of getOrdersList and the filters of the group queries
		// below.
		model.setGroupNumber(cursor.getInt(cursor
				.getColumnIndex(OrdersListTable.GROUP_NUMBER)));
		model.setDisplayIndex(cursor.getInt(cursor
				.getColumnIndex(OrdersListTable.DISPLAY_INDEX)));
		model.setOrderStatusID(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.STATUS_TYPEID)));
		model.setClientName(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CLIENT_NAME)));
		// The discount is stored as text; insertOrdersList writes 0.0 for a fresh row and the
		// picture form of updateOrderTable writes the driver's value.
		model.setDiscounts(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.DISCOUNTS)));
		model.setOrderTypeId(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.ORDERTYPEID)));
		model.setOrderTypeName(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.ORDERTYPENAME)));
		model.setOrderEventId(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.ORDEREVENTID)));
		model.setCurrentDestinationAddress1(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CURRENTDESTINATIONADDRESS1)));
		model.setCurrentDestinationAddress2(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CURRENTDESTINATIONADDRESS2)));
		model.setCurrentDestinationCity(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CURRENTDESTINATIONCITY)));
		model.setCurrentDestinationState(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CURRENTDESTINATIONSTATE)));
		model.setCurrentDestinationCountry(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CURRENTDESTINATIONCOUNTRY)));
		model.setCurrentDestinationZipCode(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CURRENTDESTINATIONZIPCODE)));
		model.setPic1(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICTURE1)));
		model.setPic2(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICTURE2)));
		model.setPic3(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICTURE3)));
		model.setPic4(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICTURE4)));
		// PICTURE5 is filled only by the delivered branch of updateOrderTable and by its picture
		// form; insertOrdersList never writes it.
		model.setPic5(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.PICTURE5)));
		model.setCustomerSignatureID(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.SIGNATURE)));
		model.setLunchBreak(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.LUNCHBREAK)));
		// Transaction ID and GUID are filled only by the single-order and list forms of
		// updateOrderTable; insertOrdersList never writes them.
		model.setTransactionId(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.ORDERTRANSACTIONID)));
		model.setGuId(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.ORDERGUID)));
		
		model.setClientId(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CLIENTID)));
		model.setClientAddressId(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CLIENTADDRESSID)));
		model.setCustomerAddressId(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CUSTOMERADDRESSID)));

		model.setPackagesPickupStatus(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.packagesPickupStatus)));
		model.setPackagesDeliveryStatus(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.packagesDeliveryStatus)));
		model.setCustomerName(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.CUSTOMER_NAME)));
		model.setRouteNumber(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.routeNumber)));

		model.setPackagesConfirmStatus(cursor.getString(cursor
				.getColumnIndex(OrdersListTable.packagesConfirmStatus)));
		model.setConfirmedPackagesCount(cursor.getInt(cursor
				.getColumnIndex(OrdersListTable.confirmedPackagesCount)));
		model.setPickedUpPackagesCount(cursor.getInt(cursor
				.getColumnIndex(OrdersListTable.pickedUpPackagesCount)));
		model.setDeliveredPackagesCount(cursor.getInt(cursor
				.getColumnIndex(OrdersListTable.deliveredPackagesCount)));
		model.setTotalPackagesCount(cursor.getInt(cursor
				.getColumnIndex(OrdersListTable.totalPackagesCount)));

		return model;
	}

	/**
	 * For updating order table on action performed.
	 */
	public void updateOrderTable(OrdersModel order,
			String statusId, boolean isFromDeliverScreen) {
		// Applies a status change to one order, matched by order ID only; which columns change
		// depends on the status branches below, and an unknown ID changes nothing and is only
		// logged.
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();

			ContentValues content = new ContentValues();
			// MAX over the group number column plus one gives a group after every stored one; with
			// groups 1 to 4 stored, groupNumber becomes 5. Only the branches that move the order
			// use it.
			Cursor cursor = db.query(OrdersListTable.TABLE_NAME, new String[]{"MAX(" + OrdersListTable.GROUP_NUMBER + ")"}, null,
					null, null, null, null);
			int groupNumber = 0;
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				groupNumber = cursor.getInt(0) + 1;
			}
			cursor.close();
			
			// A delivered order keeps its stored status ID; any other status goes straight into
			// STATUS_TYPEID. statusId must not be null, since equalsIgnoreCase is called on it.
			if (statusId.equalsIgnoreCase(Constants.DELIVERED_ID)) {

			} else {
				content.put(OrdersListTable.STATUS_TYPEID, statusId);
			}

			if (statusId.equalsIgnoreCase(Constants.CONFIRMED_ID)) {
				// confirmed id
			} else if (statusId.equalsIgnoreCase(Constants.PICKEDUP_ID)) {
				// A pickup always moves the order into the new last group, whichever screen it
				// came from.
				content.put(OrdersListTable.GROUP_NUMBER, groupNumber);
			} else if (statusId.equalsIgnoreCase(Constants.DELIVERED_ID)) {
				// Only from the deliver screen does a delivered order move to the new group;
				// elsewhere it keeps its group.
				if (isFromDeliverScreen) {
					content.put(OrdersListTable.GROUP_NUMBER, groupNumber);
				}
				// Exception ID, notes and all five pictures come from the passed model and replace
				// the stored values, null included, since a null put writes SQL NULL.
				content.put(
						OrdersListTable.DELIVERY_EXCEPTION_TYPEID,
						order.getDeliveryExceptionID());
				content.put(
						OrdersListTable.DELIVERY_EXCEPTION_NOTES,
						order.getDeliveryExceptionNotes());
				content.put(
						OrdersListTable.PICTURE1,
						order.getPic1());
				content.put(
						OrdersListTable.PICTURE2,
						order.getPic2());
				content.put(
						OrdersListTable.PICTURE3,
						order.getPic3());
				content.put(
						OrdersListTable.PICTURE4,
						order.getPic4());
				content.put(
						OrdersListTable.PICTURE5,
						order.getPic5());

			} else if (statusId.equalsIgnoreCase(Constants.TRANSFERRED_ID)) {
				if(isFromDeliverScreen){
					content.put(OrdersListTable.GROUP_NUMBER, groupNumber);
				}
				// A transfer records only the delivery exception ID and notes; the stored pictures
				// stay.
				content.put(OrdersListTable.DELIVERY_EXCEPTION_TYPEID, order.getDeliveryExceptionID());
				content.put(OrdersListTable.DELIVERY_EXCEPTION_NOTES, order.getDeliveryExceptionNotes());
			} else if (statusId.equalsIgnoreCase(Constants.CANCELLED_ID)) {
				if(isFromDeliverScreen){
					content.put(OrdersListTable.GROUP_NUMBER, groupNumber);
				}
				// The model's exception type picks what is written: a pickup type writes the
				// pickup exception columns, a delivery type writes the delivery exception columns
				// and pictures 1 to 4, and any other type writes neither, leaving only the status
				// and perhaps the group changed. getExceptionTypeId must not be null here.
				if(order.getExceptionTypeId().equalsIgnoreCase(Constants.PICKEXCEPTION_CANCEL_ORDER_ID) ||
						order.getExceptionTypeId().equalsIgnoreCase(Constants.PICKEXCEPTION_DAMAGED_ID) || 
						order.getExceptionTypeId().equalsIgnoreCase(Constants.PICKEXCEPTION_SHORT_COUNT_ID) ||
						order.getExceptionTypeId().equalsIgnoreCase(Constants.PICKEXCEPTION_OTHER_ID)
						){
					content.put(
							OrdersListTable.PICKUP_EXCEPTION_TYPEID,
							order.getPickupExceptionID());
					content.put(
							OrdersListTable.PICKUP_EXCEPTION_NOTES,
							order.getPickupExceptionNotes());
				}
				else if(order.getExceptionTypeId().equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_DAMAGED_ID) ||
						order.getExceptionTypeId().equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_WRONG_PART_ORDER_ID) ||
						order.getExceptionTypeId().equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_CANCEL_ORDER_ID) ||
						order.getExceptionTypeId().equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_PARTIAL_DELIVERY) ||
						order.getExceptionTypeId().equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_OTHER_ID)
						){
					content.put(
							OrdersListTable.DELIVERY_EXCEPTION_TYPEID,
							order.getDeliveryExceptionID());
					content.put(
							OrdersListTable.DELIVERY_EXCEPTION_NOTES,
							order.getDeliveryExceptionNotes());
					content.put(
							OrdersListTable.PICTURE1,
							order.getPic1());
					content.put(
							OrdersListTable.PICTURE2,
							order.getPic2());
					content.put(
							OrdersListTable.PICTURE3,
							order.getPic3());
					content.put(
							OrdersListTable.PICTURE4,
							order.getPic4());

				}
			}
			
			int updatedRows = db.update(OrdersListTable.TABLE_NAME, content,
					"OrderID= ?",
					new String[] { order.getOrderID() });
			Log.e("update status", "data updated count "+updatedRows);
		} catch (Exception e) {
			// Any exception, from SQLite or a null status or exception type, is logged and
			// dropped; the caller gets no sign that nothing changed.
			LogUtil.e("update error", "" + e.getMessage());
		}
		db.close();
	}

	/**
	 * For getting the stored update requests from the response key value table.
	 */
	public ArrayList<UpdateOrdersModel> getUpdateOrdersList() {
		// Returns every stored request in whatever order SQLite gives, as no ORDER BY is set; an
		// empty table gives an empty list and an SQLException gives null.
		ArrayList<UpdateOrdersModel> modelList = new ArrayList<UpdateOrdersModel>();
		Cursor cursor = null;
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			
			 cursor = db.query(ResponseKeyValueTable.TABLE_NAME, null, null, null, null, null,
					null);
			if (cursor.moveToFirst()) {
				do {
					String responseString = cursor.getString(cursor
							.getColumnIndex(ResponseKeyValueTable.RESPONSE_VALUE));
					Gson gson = new Gson();
					// Text that is not valid JSON makes Gson throw a runtime exception, which the
					// SQLException catch does not handle, so it reaches the caller.
					UpdateOrdersModel model = gson.fromJson(responseString, UpdateOrdersModel.class);
					modelList.add(model);
				} while (cursor.moveToNext());
			}
			cursor.close();
			
		} catch (SQLException e) {
			LogUtil.e("Error while reading response keyvalue table", e.toString());
			return null;
		}
		db.close();
		return modelList;
	}
	
	/**
	 * Deletes every row whose key text equals responseKey exactly; a null key is bound as the text
	 * null.
	 */
	public void deleteResponseKeyTable(String responseKey) {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			String query = "delete from " + ResponseKeyValueTable.TABLE_NAME
					+ " where " + ResponseKeyValueTable.RESPONSE_KEY + "=?";
			// execSQL reports no row count, so the log line below prints whether or not a row
			// matched.
			db.execSQL(query, new Object[] { String.valueOf(responseKey) });
			Log.v("calling", "deleted successfully");
		} catch (Exception e) {
			LogUtil.e("Response Key Table delete Error", "" + e.getMessage());
		}
		db.close();
	}

	
	
	/**
	 * For getting order list from SQLITE table based on 
	 * "group number"
	 * @return List of OrdersModel
	 */
	public ArrayList<OrdersModel> getOrdersListBasedOnGroupNum(final int groupNum, final boolean getPickupGroup) {
		// By default returns every order of the group except those with status ID 6; with
		// getPickupGroup it returns only those with status ID 3.
		ArrayList<OrdersModel> ordersList = new ArrayList<OrdersModel>();
		Cursor cursor = null;
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			// groupNum is an int, so pasting it into the SQL text adds only digits and perhaps a
			// minus sign.
			String query = "SELECT * FROM " + OrdersListTable.TABLE_NAME
					+ " where  GroupNumber = '" + groupNum + "' AND orderStatusId != 6";
			if(getPickupGroup){
				query = "SELECT * FROM " + OrdersListTable.TABLE_NAME
						+ " where  GroupNumber = '" + groupNum + "' AND orderStatusId = 3";
			}
			 cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					OrdersModel order = fillFromCursor(cursor);
					ordersList.add(order);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLException e) {
			LogUtil.e("Exception on fetching orderlist query", e.toString());
			return null;
		}
		db.close();
		return ordersList;
	}
	
	/**
	 * Returns the picked-up orders of one client and customer pair: status ID 3 and status text
	 * PickedUp must both hold, and the order type names ReturnOrder and ReturnOrderCash are left
	 * out. Both IDs are bound as text, a null becoming the text null.
	 */
	public ArrayList<OrdersModel> getOrdersListBasedClientIdCustomerIdAndOrderStatus(final String clientID, final String customerID) {
		ArrayList<OrdersModel> ordersList = new ArrayList<OrdersModel>();
		Cursor cursor = null;
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			String query = "SELECT * FROM " + OrdersListTable.TABLE_NAME
					+ " where  clientId = ?"
					+ " AND CustomerID =?"
					+ " AND orderStatusId = 3 AND OrderStatus = 'PickedUp' AND orderTypeName != 'ReturnOrder' AND orderTypeName != 'ReturnOrderCash'"
					;
			cursor = db.rawQuery(query, new String[] { String.valueOf(clientID), String.valueOf(customerID) });
			if (cursor.moveToFirst()) {
				do {
					OrdersModel order = fillFromCursor(cursor);
					ordersList.add(order);
				} while (cursor.moveToNext());
			}
			cursor.close();
			
		} catch (SQLException e) {
			LogUtil.e("Exception on fetching orderlist query", e.toString());
			return null;
		}
		db.close();
		return ordersList;
	}
	
	/**
	 * For updating order table on action performed.
	 */
	public void updateOrderTable(final String orderId, final String sigOrPic1, final String pic2,
			final String pic3, final String pic4, final String pic5, final boolean isSig, final String discount, final String note) {
		// With isSig the first argument is the signature and only SIGNATURE is written, the other
		// arguments being ignored. Otherwise it is the first picture, and pictures 1 to 5, the
		// discount and the delivery notes are written together with the flag below.
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();

			ContentValues content = new ContentValues();
			if(!isSig){
				content.put(
						OrdersListTable.PICTURE1,
						sigOrPic1);
				content.put(
						OrdersListTable.PICTURE2,
						pic2);
				content.put(
						OrdersListTable.PICTURE3,
						pic3);
				content.put(
						OrdersListTable.PICTURE4,
						pic4);
				content.put(
						OrdersListTable.PICTURE5,
						pic5);
				content.put(
						OrdersListTable.DISCOUNTS,
						discount);
				content.put(
						OrdersListTable.DELIVERY_EXCEPTION_NOTES,
						note);
				// The flag keeps the row through the deletes that spare orderDeliveryException=1.
				// It does not keep pictures and discount through a sync: insertOrdersList keeps
				// them only while the stored notes are non-blank, so a blank note here lets the
				// next sync reset them.
				content.put(
						"orderDeliveryException",
						1);
			}
			else{
				content.put(
						OrdersListTable.SIGNATURE,
						sigOrPic1);
			}
			// The changed-row count is logged, not returned; an unknown order ID changes nothing.
			long i = db.update(OrdersListTable.TABLE_NAME, content,
					"OrderID= ?",
					new String[] { orderId });
			LogUtil.e("IMAGE INSERT", "" + i);
		} catch (Exception e) {
			LogUtil.e("update error", "" + e.getMessage());
		}
		db.close();
	}

	/**
	 * Collects each distinct group number once, as text, in no set order. Any exception ends the
	 * read and whatever was gathered so far is returned, possibly empty but never null.
	 */
	public ArrayList<String> getGroupNumbers() {
		ArrayList<String> groupNumberList = new ArrayList<String>();
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT Distinct("+OrdersListTable.GROUP_NUMBER+") FROM " + OrdersListTable.TABLE_NAME, null);
			if (cursor.moveToFirst()) {
				do {
					groupNumberList.add(cursor.getString(cursor.getColumnIndex(OrdersListTable.GROUP_NUMBER)));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
		}
		db.close();
		return groupNumberList;
	}

	/**
	 * Unlike getOrdersListBasedOnGroupNum, no status filter applies, so every order of the group
	 * is returned.
	 */
	public ArrayList<OrdersModel> getOrdersListOnGroupNum(final int groupNumber) {
		ArrayList<OrdersModel> ordersList = new ArrayList<OrdersModel>();
		Cursor cursor = null;
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + OrdersListTable.TABLE_NAME
					+ " where  GroupNumber = " + groupNumber, null);
			if (cursor.moveToFirst()) {
				do {
					OrdersModel order = fillFromCursor(cursor);
					ordersList.add(order);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLException e) {
			LogUtil.e("Exception on fetching orderlist query", e.toString());
			return null;
		}
		db.close();
		return ordersList;
	}

	/**
	 * For updating the transaction id of an order.
	 */
	public void updateOrderTable(OrdersModel order) {
		// Writes only the transaction ID, which fillFromCursor reads back; all other columns of
		// the row are untouched.
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();

			ContentValues content = new ContentValues();
			content.put(OrdersListTable.ORDERTRANSACTIONID, order.getTransactionId());

			long i = db.update(OrdersListTable.TABLE_NAME, content,
					"OrderID= ?", new String[]{order.getOrderID()});
			LogUtil.d("TransactionId INSERT",""+i);
		} catch (Exception e) {
			LogUtil.e("update error", "" + e.getMessage());
		}
		db.close();
	}
	
	/**
	 * Stores one return keyed by the original order number in the invoice column, which is the
	 * value deleteReturnOrdersTable matches. The piece count is always the text 1, and the client,
	 * customer and address IDs are stored as empty strings.
	 */
	public boolean insertIntoReturnOrdersTable(final ReturnOrderModel model) {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			
			ContentValues content = new ContentValues();
			content.put(ReturnOrdersTable.INVOICE_NUMBER, model.getOriginalOrderNumber());
			content.put(ReturnOrdersTable.NUMBEROFPIECES, "1");
			content.put(ReturnOrdersTable.NOTES, model.getNOTES());
			content.put(ReturnOrdersTable.PICTURE1, model.getPICTURE1());
			content.put(ReturnOrdersTable.PICTURE2, model.getPICTURE2());
			content.put(ReturnOrdersTable.PICTURE3, model.getPICTURE3());
			content.put(ReturnOrdersTable.PICTURE4, model.getPICTURE4());
			content.put(ReturnOrdersTable.PICTURE5, model.getPICTURE5());

			content.put(ReturnOrdersTable.CLIENTID, "");
			content.put(ReturnOrdersTable.CLIENTADDRESSID, "");
			content.put(ReturnOrdersTable.CUSTOMERID, "");
			content.put(ReturnOrdersTable.CUSTOMERADDRESSID, "");

			// insertOrThrow turns a constraint failure into an SQLException instead of the -1 that
			// insert returns, so the catch below can report it.
			long i = db.insertOrThrow(ReturnOrdersTable.TABLE_NAME, null, content);
			LogUtil.d("Return Orders Count",""+i);
		} catch(SQLException e) {
			LogUtil.e("Return Orders error", "" + e.getMessage());
			// Any failed insert, a duplicate invoice number included, returns false.
			return false;
		}
		db.close();
		return true;
	}
	
	
	/**
	 * Removes every return row whose invoice column equals this value, the one stored from
	 * getOriginalOrderNumber.
	 */
	public void deleteReturnOrdersTable(String invoiceNumber) {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			String query = "delete from " + ReturnOrdersTable.TABLE_NAME
					+ " where " + ReturnOrdersTable.INVOICE_NUMBER + "=?";
			db.execSQL(query, new Object[] { String.valueOf(invoiceNumber) });
			Log.v("calling", "return order deleted successfully"+invoiceNumber);
		} catch (Exception e) {
			LogUtil.e("Response Key Table delete Error", "" + e.getMessage());
		}
		db.close();
	}
	
	/**
	 * Fills only invoice number, notes and five pictures on each model; the piece count and the
	 * empty ID columns are not read back.
	 */
	public ArrayList<ReturnOrderModel> getReturnOrdersList() {
		ArrayList<ReturnOrderModel> modelList = new ArrayList<ReturnOrderModel>();
		Cursor cursor = null;
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();

			 cursor = db.query(ReturnOrdersTable.TABLE_NAME, null, null, null, null, null,
					null);
			if (cursor.moveToFirst()) {
				do {
					ReturnOrderModel model = new ReturnOrderModel();
					model.setOriginalOrderNumber(cursor.getString(cursor
							.getColumnIndex(ReturnOrdersTable.INVOICE_NUMBER)));
					model.setNOTES(cursor.getString(cursor
							.getColumnIndex(ReturnOrdersTable.NOTES)));
					model.setPICTURE1(cursor.getString(cursor
							.getColumnIndex(ReturnOrdersTable.PICTURE1)));
					model.setPICTURE2(cursor.getString(cursor
							.getColumnIndex(ReturnOrdersTable.PICTURE2)));
					model.setPICTURE3(cursor.getString(cursor
							.getColumnIndex(ReturnOrdersTable.PICTURE3)));
					model.setPICTURE4(cursor.getString(cursor
							.getColumnIndex(ReturnOrdersTable.PICTURE4)));
					model.setPICTURE5(cursor.getString(cursor
							.getColumnIndex(ReturnOrdersTable.PICTURE5)));
					modelList.add(model);
				} while (cursor.moveToNext());
			}
			cursor.close();

		} catch (SQLException e) {
			LogUtil.e("Exception on fetching return orderlist query", e.toString());
			return null;
		}
		db.close();
		return modelList;
	}
	
	public void deleteOrdersTable() {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			// Rows flagged orderDeliveryException=1 survive this clear; any error is dropped and
			// the handle is still closed.
			db.delete(OrdersListTable.TABLE_NAME, "orderDeliveryException=0", null);
		} catch (Exception e) {
		}
		db.close();
	}
	
	/**
	 * Writes each model's GUID onto its row, one update per model in list order. No transaction
	 * wraps the loop, so an exception stops at that model and the GUIDs written before it stay.
	 */
	public void updateOrderTable(ArrayList<OrdersModel> orderModelList) {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();

			for (int i = 0; i < orderModelList.size(); i++) {
				OrdersModel order = orderModelList.get(i);
				ContentValues content = new ContentValues();
				content.put(OrdersListTable.ORDERGUID, order.getGuId());

				db.update(OrdersListTable.TABLE_NAME, content,
						"OrderID= ?", new String[]{order.getOrderID()});
			}
		} catch (Exception e) {
			LogUtil.e("update error", "" + e.getMessage());
		}
		db.close();
	}
	
	/**
	 * Inserts one payment row per model, each carrying the group number that
	 * getPaymentOrdersListBasedOnGroupNum filters on. The first SQLException ends the loop and
	 * returns false, and rows inserted before it stay. An empty list inserts nothing and returns
	 * true.
	 */
	public boolean insertIntoPaymentMateTable(ArrayList<PaymentMateModel> paymentModelList) {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			for (int i = 0; i < paymentModelList.size(); i++) {
				PaymentMateModel paymentModel = paymentModelList.get(i);
				ContentValues content = new ContentValues();
				content.put(PaymentMateTable.ORDER_ID, paymentModel.getOrderId());
				content.put(PaymentMateTable.ORDEREVENTID, paymentModel.getOrderEventId());
				content.put(PaymentMateTable.ORDER_INVOICE_AMMOUNT, paymentModel.getOrderInvoiceAmount());
				content.put(PaymentMateTable.PICTURE1, paymentModel.getPic1());
				content.put(PaymentMateTable.PICTURE2, paymentModel.getPic2());
				content.put(PaymentMateTable.PICTURE3, paymentModel.getPic3());
				content.put(PaymentMateTable.PICTURE4, paymentModel.getPic4());
				content.put(PaymentMateTable.DISCOUNTS, paymentModel.getDiscounts());
				content.put(PaymentMateTable.CLIENTID, paymentModel.getClientId());
				content.put(PaymentMateTable.CLIENTADDRESSID, paymentModel.getClientAddressId());
				content.put(PaymentMateTable.CUSTOMER_ID, paymentModel.getCustomerId());
				content.put(PaymentMateTable.CUSTOMERADDRESSID, paymentModel.getCustomerAddressId());
				content.put(PaymentMateTable.DELIVERY_EXCEPTION_NOTES, paymentModel.getDeliveryExceptionNotes());
				content.put(PaymentMateTable.DELIVERY_EXCEPTION_TYPEID, paymentModel.getDeliveryExceptionId());
				content.put(PaymentMateTable.ORDERTRANSACTIONID, paymentModel.getTransactionId());
				content.put(PaymentMateTable.ORDERGUID, paymentModel.getGuId());
				content.put(PaymentMateTable.TOTALCOD, paymentModel.getTotalCod());
				content.put(PaymentMateTable.COLLECTEDCOD, paymentModel.getCollectedCod());
				content.put(PaymentMateTable.COLLECTEDCODDESCRIPTION, paymentModel.getCollectedCodDesc());
				content.put(PaymentMateTable.GROUP_NUMBER, paymentModel.getGroupNumber());

				long j = db.insertOrThrow(PaymentMateTable.TABLE_NAME, null, content);
				LogUtil.d("Return Orders Count",""+j);
			}
		} catch(SQLException e) {
			LogUtil.e("Return Orders error", "" + e.getMessage());
			return false;
		}
		db.close();
		return true;
	}
	
	/**
	 * Reads back only order ID, event ID and invoice amount for each payment row of the group; the
	 * other stored columns stay unset on the models.
	 */
	public ArrayList<PaymentMateModel> getPaymentOrdersListBasedOnGroupNum(final int groupNumber) {
		ArrayList<PaymentMateModel> ordersList = new ArrayList<PaymentMateModel>();
		Cursor cursor = null;
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			 cursor = db.rawQuery("SELECT * FROM " + PaymentMateTable.TABLE_NAME
					+ " where  GroupNumber = " + groupNumber, null);
			if (cursor.moveToFirst()) {
				do {
					PaymentMateModel model = new PaymentMateModel();
					model.setOrderId(cursor.getString(cursor.getColumnIndex(PaymentMateTable.ORDER_ID)));
					model.setOrderEventId(cursor.getString(cursor.getColumnIndex(PaymentMateTable.ORDEREVENTID)));
					model.setOrderInvoiceAmount(cursor.getString(cursor.getColumnIndex(PaymentMateTable.ORDER_INVOICE_AMMOUNT)));
					ordersList.add(model);
				} while (cursor.moveToNext());
			}
			cursor.close();

		} catch (SQLException e) {
			LogUtil.e("Exception on fetching orderlist query", e.toString());
			return null;
		}
		db.close();
		return ordersList;

	}
	
	/**
	 * Deletes this order only while it is not flagged orderDeliveryException=1, so an order with
	 * local delivery data survives; deleteFromOrdersTableAfterComplete removes it either way.
	 */
	public void deleteFromOrdersTable(String orderID) {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			String query = "delete from " + OrdersListTable.TABLE_NAME
					+ " where " + OrdersListTable.ORDER_ID + "=?"
					+ " and orderDeliveryException=0";
			// execSQL gives no row count, so the log line prints even when the flag kept the row.
			db.execSQL(query, new Object[] { String.valueOf(orderID) });
			Log.e("calling", "order deleted successfully orderId"+orderID);
		} catch (Exception e) {
			LogUtil.e("Response Key Table delete Error", "" + e.getMessage());
		}
		db.close();
	}
	/**
	 * Drops the order row whatever its flag, so any local pictures, notes and discount on it are
	 * removed with it.
	 */
	public void deleteFromOrdersTableAfterComplete(String orderID) {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			String query = "delete from " + OrdersListTable.TABLE_NAME
					+ " where " + OrdersListTable.ORDER_ID + "=?";
			db.execSQL(query, new Object[] { String.valueOf(orderID) });
			Log.e("calling", "order deleted successfully on complete orderId"+orderID);
		} catch (Exception e) {
			LogUtil.e("Response Key Table delete Error", "" + e.getMessage());
		}
		db.close();
	}
	
	/**
	 * Without isUpdate a new history row is inserted and any constraint failure returns false.
	 * With isUpdate the row with the model's history ID is overwritten; an ID that matches no row
	 * changes nothing and still returns true.
	 */
	public boolean insertOrUpdateIntoOrderHistory(final OrderHistoryModel model, boolean isUpdate) {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			
			ContentValues content = new ContentValues();
			content.put(OrderHistoryTable.ORDER_ID, model.getOrderId());
			content.put(OrderHistoryTable.SCREEN_NAME, model.getScreenName());
			content.put(OrderHistoryTable.SCREEN_DATA, model.getScreenData());
			if(!isUpdate)
				LogUtil.d("History Orders Count", "" + db.insertOrThrow(OrderHistoryTable.TABLE_NAME, null, content));
			else {
				// HistoryId is written with the same value it is matched on, so the row keeps its
				// key.
				content.put(OrderHistoryTable.HISTORY_ID, model.getHistoryId());
				Log.e("update status", "data updated count " + db.update(OrderHistoryTable.TABLE_NAME, content,
						"HistoryId= ?", new String[]{model.getHistoryId()}));
			}
		} catch(SQLException e) {
			LogUtil.e("Return Orders error", "" + e.getMessage());
			return false;
		}
		db.close();
		return true;
	}
	
	
	/**
	 * For getting order history from SQLITE table based on
	 * screen name and order id
	 * @return OrderHistoryModel of the last matching row, or null
	 */
	public OrderHistoryModel getOrderHistoryDetailsByScreenAndOrderId(final String screenName, String orderId) {
		OrderHistoryModel model = null;
		Cursor cursor = null;
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			// For every other screen, OrderId must equal orderId exactly.
			String query = "SELECT * FROM " + OrderHistoryTable.TABLE_NAME
					+ " WHERE  ScreenName = ?"
					+ " AND OrderId = ?"
					;
			// For the complete-transaction screen, OrderId is matched as one item of the stored
			// comma-separated list. orderId 12 then matches a stored OrderId that lists 12 among
			// others, but not 112. screenName must not be null.
			if(screenName.equalsIgnoreCase(Constants.DB_SCREEN_COMPLETE_TRANSACTION)){
				query = "SELECT * FROM " + OrderHistoryTable.TABLE_NAME
						+ " WHERE  ScreenName = ?"
						+ " AND instr(',' || OrderId || ',', ',' || ? || ',') > 0"
						;
			}
			cursor = db.rawQuery(query, new String[] { screenName, String.valueOf(orderId) });
			if (cursor.moveToFirst()) {
				do {
					// Each matching row replaces the previous model, so the last row read is
					// returned. No match and an SQLException both give null, so the caller cannot
					// tell them apart.
					model = new OrderHistoryModel();
					model.setOrderId(cursor.getString(cursor.getColumnIndex(OrderHistoryTable.ORDER_ID)));
					model.setScreenName(cursor.getString(cursor.getColumnIndex(OrderHistoryTable.SCREEN_NAME)));
					model.setScreenData(cursor.getString(cursor.getColumnIndex(OrderHistoryTable.SCREEN_DATA)));
					model.setHistoryId(cursor.getString(cursor.getColumnIndex(OrderHistoryTable.HISTORY_ID)));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLException e) {
			LogUtil.e("Exception on fetching orderlist query", e.toString());
			return null;
		}
		db.close();
		return model;
	}
	
	public void deleteFromOrdersHistoryTableAfterComplete(String orderID) {
		try {
			dbHelper.openDataBase();
			dbHelper.close();
			db = dbHelper.getReadableDatabase();
			// OrderId holds one order id or a comma-separated list of them. A row goes when orderID
			// is the whole value or one item of the list, so order 12 leaves the rows of 112.
			String query = "delete from " + OrderHistoryTable.TABLE_NAME
					+ " where instr(',' || " + OrderHistoryTable.ORDER_ID + " || ',', ',' || ? || ',') > 0";
			db.execSQL(query, new Object[] { String.valueOf(orderID) });
			Log.e("calling", "order deleted successfully on complete orderId"+orderID);
		} catch (Exception e) {
			LogUtil.e("Response Key Table delete Error", "" + e.getMessage());
		}
		db.close();
	}
}
