package com.dravatra.util;

/**
 * Values shared by the screens: Bundle, Intent and preference keys, the backend's status and
 * exception ids, the exception labels that the string arrays of the exception spinners hold, date
 * formats, the API service ids of ApiUtils.getAPIService, and the theme that a login replaces.
 */
public class Constants {

    private Constants() {
    }

    // ApiUtils.getAPIService: which base URL a service uses.
    /** The backend's URL saved as "Pre_Base_Url" by the splash screen. */
    public static final int BASE_API_SERVICE = 1;
    /** Google's Maps web services (ApiUtils.MAPS_BASE_URL). */
    public static final int MAPS_BASE_API_SERVICE = 2;
    /** The backend's web API saved as "Base_Url" from the initialise answer. */
    public static final int TRANSACTION_BASE_API_SERVICE = 3;
    /** The pre-initialise service (ApiUtils.PRE_BASE_URL). */
    public static final int PRE_BASE_API_SERVICE = 4;

    /** Sent as the "deviceOs" header. */
    public static final String OPERATINGSYSTEM = "Android";

    // Order status ids (orderStatusId / statusTypeId), as the backend and the local table hold them.
    public static final String NEWORDER_ID = "1";
    public static final String CONFIRMED_ID = "2";
    public static final String PICKEDUP_ID = "3";
    public static final String DELIVERED_ID = "4";
    public static final String TRANSFERRED_ID = "5";
    public static final String CANCELLED_ID = "6";

    // Package scan status of an order (packagesConfirmedStatus, packagesPickupStatus,
    // packagesDeliveryStatus), compared ignoring case.
    public static final String complete = "Complete";
    public static final String partial = "Partial";
    public static final String none = "None";

    // Order type names (orderTypeName) of return orders.
    public static final String RETURNORDER = "ReturnOrder";
    public static final String RETURNORDERCASH = "ReturnOrderCash";

    // Pickup exceptions: the labels of R.array.pickup_exceptions and their ids.
    public static final String PICKEXCEPTION_DAMAGED = "Damaged";
    public static final String PICKEXCEPTION_SHORTPIECECOUNT = "Short Piece Count";
    public static final String PICKEXCEPTION_CANCEL_ORDER = "Cancel Order";
    public static final String PICKEXCEPTION_OTHER = "Other";
    public static final String PICKEXCEPTION_DAMAGED_ID = "1";
    public static final String PICKEXCEPTION_SHORT_COUNT_ID = "2";
    public static final String PICKEXCEPTION_CANCEL_ORDER_ID = "3";
    public static final String PICKEXCEPTION_OTHER_ID = "4";

    // Delivery exceptions: the labels of R.array.delivery_exceptions (other_exceptions and
    // return_exceptions use some of them) and their ids.
    public static final String DELIVERY_EXCEPTION_DAMAGED = "Damaged";
    public static final String DELIVERY_EXCEPTION_PARTIAL = "Partial Delivery";
    public static final String DELIVERY_EXCEPTION_WRONG_PART = "Wrong Part";
    public static final String DELIVERY_EXCEPTION_CANCEL_ORDER = "Cancel Order";
    public static final String DELIVERY_EXCEPTION_OTHER = "Other";
    public static final String DELIVERY_EXCEPTION_Reattempt = "Reattempt";
    public static final String DELIVERY_EXCEPTION_DAMAGED_ID = "5";
    public static final String DELIVERY_EXCEPTION_PARTIAL_DELIVERY = "6";
    public static final String DELIVERY_EXCEPTION_WRONG_PART_ORDER_ID = "7";
    public static final String DELIVERY_EXCEPTION_CANCEL_ORDER_ID = "8";
    public static final String DELIVERY_EXCEPTION_OTHER_ID = "9";

    // Transfer exceptions: the labels of R.array.transfer_exception and their ids.
    public static final String TRANSFER_EXCEPTION_DAMAGED = "Damaged";
    public static final String TRANSFER_EXCEPTION_PARTIAL = "Partial Transfer";
    public static final String TRANSFER_EXCEPTION_WRONG_PART = "Wrong Part";
    public static final String TRANSFER_EXCEPTION_CANCEL_ORDER = "Cancel Order";
    public static final String TRANSFER_EXCEPTION_OTHER = "Other";
    public static final String TRANSFER_EXCEPTION_DAMAGED_ID = "10";
    public static final String TRANSFER_EXCEPTION_PARTIAL_TRANSFER = "11";
    public static final String TRANSFER_EXCEPTION_WRONG_PART_ORDER_ID = "12";
    public static final String TRANSFER_EXCEPTION_CANCEL_ORDER_ID = "13";
    public static final String TRANSFER_EXCEPTION_OTHER_ID = "14";

    /** Request code of the exception notes screens (setTargetFragment). */
    public static final int ORDEREXCEPTION_CODE = 101;

    // Screen names of the order history table.
    public static final String DB_SCREEN_COMPLETE_TRANSACTION = "CompleteTransaction";
    public static final String DB_SCREEN_DELIVERY_EXCEPTION = "DeliveryException";
    public static final String DB_SCREEN_DELIVERY_ORDER_DETAILS = "DeliveryOrderDetails";
    public static final String DB_SCREEN_PICKUP_EXCEPTION_DETAILS = "PickupExceptionDetails";

    /** Preference key of the route's last update time sent to api/driver/updates. */
    public static final String ROUTEUPDATEDDATE = "route_updated_date";

    // Bundle and Intent keys.
    public static final String ORDER_ID = "order_id";
    public static final String CLIENT_ID = "client_id";
    public static final String CUSTOMERID = "customer_id";
    public static final String DRIVER_ID = "driver_id";
    public static final String EVENT_ID = "event_id";
    public static final String GROUP_NUMBER = "group_no";
    public static final String DISPLAY_INDEX = "display_index";
    public static final String ISARRIVED = "is_arrived";
    public static final String ISQR_CODE = "is_qr_code";
    public static final String ISCOD = "is_cod";
    public static final String ISPICTURES = "is_pictures";
    public static final String IS_CLIENT_OR_CUSTOMER = "is_client_or_customer";
    public static final String EXCEPTION_TYPE = "exception_type";
    public static final String SAVED_NOTES = "saved_notes";
    public static final String TOTAL_COD = "total_cod";
    public static final String COLLECTED_COD = "collected_cod";
    public static final String DISCOUNT_COD = "discount_cod";
    public static final String PIC1 = "pic1";
    public static final String PIC2 = "pic2";
    public static final String PIC3 = "pic3";
    public static final String PIC4 = "pic4";
    public static final String PIC5 = "pic5";
    /** The scanned QR code or package name handed to the return screens. */
    public static final String qrCode = "scanned_qr_code";

    // Keys of a delivery's collected data, passed between the delivery screens.
    public static final String Del_SignatureDestination = "del_signature_destination";
    public static final String Del_Pic1Path = "del_pic1_path";
    public static final String Del_Pic2Path = "del_pic2_path";
    public static final String Del_Pic3Path = "del_pic3_path";
    public static final String Del_Pic4Path = "del_pic4_path";
    public static final String Del_Pic5Path = "del_pic5_path";
    public static final String Del_PaidByName = "del_paid_by_name";
    public static final String Del_PaymentTypeId = "del_payment_type_id";
    public static final String Del_CardUri = "del_card_uri";
    public static final String Del_CallBackCardParam = "del_callback_card_param";
    public static final String Del_CollectedAmt = "del_collected_amt";
    public static final String Del_TotalAmount = "del_total_amount";
    public static final String Del_CollectedAmtDesc = "del_collected_amt_desc";
    public static final String Del_OrderTypeName = "del_order_type_name";

    // Keys of a return's order, client and customer, passed to the return screen.
    public static final String RET_ORIGINAL_ORDER = "ret_original_order";
    public static final String RET_PACKAGE_NUMBER = "ret_package_number";
    public static final String RET_CLIENT_ID = "ret_client_id";
    public static final String RET_CLIENT_Name = "ret_client_name";
    public static final String RET_CUSTOMER_ID = "ret_customer_id";
    public static final String RET_CUSTOMER_NAME = "ret_customer_name";
    public static final String RET_CUSTOMER_ADDRESS_ID = "ret_customer_address_id";
    public static final String RET_CUSTOMER_ADDRESS = "ret_customer_address";

    // Date formats.
    /** deviceDateTime of a location report. */
    public static final String DATE_FORMAT_Location = "yyyy-MM-dd HH:mm:ss";
    /** A time of day as the order list shows it. */
    public static final String TIME_FORMAT = "hh:mm a";

    // Theme: these defaults stand until a login answer replaces them. Colours are #RRGGBB text
    // for Color.parseColor; an empty name or logo leaves the layout's own.
    public static String appName = "";
    public static String appLogo = "";
    public static String mainColor = "#1565C0";
    public static String buttonColor = "#1565C0";
    public static String buttonTextColor = "#FFFFFF";
    public static String navigationBarTextColor = "#FFFFFF";
    public static String successColor = "#2E7D32";
    public static String failureColor = "#C62828";
    public static String inprocessColor = "#F9A825";
}
