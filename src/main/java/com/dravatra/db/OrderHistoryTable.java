/*
 * Names the OrderHistory table and its four columns, as DBHelper defines them, for code that
 * builds queries against it.
 */
package com.dravatra.db;

public class OrderHistoryTable {

    public static String TABLE_NAME = "OrderHistory";

    public static String HISTORY_ID = "HistoryId";
    public static String SCREEN_NAME = "ScreenName";
    public static String ORDER_ID = "OrderId";
    public static String SCREEN_DATA = "ScreenData";

}
