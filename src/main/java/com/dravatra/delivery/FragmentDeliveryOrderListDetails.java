/*
 * Shows one delivery order's details, loaded by order id through the host OrdersListActivity, and
 * lets the driver record a delivery exception or confirm or cancel the delivery once arrived.
 * Picking an exception in the spinner saves the screen state as an order-history row and opens
 * FragmentDeliveryException as a target fragment. Its result comes back through onActivityResult
 * into shared fields (savedNotes, selectedException, picture paths), which onStart then shows
 * again. Confirming writes a delivered status locally and closes. Cancelling also queues and sends
 * an update request, and retries through onRenewComplete after a 401. The enableSpinner flag
 * swallows selection events that the code's own setSelection calls cause.
 */
package com.dravatra.delivery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.jsondata.DeliveryOrderDetailsScreenData;
import com.dravatra.model.OrderHistoryModel;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.UpdateOrderResponseModel;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.navigation.NavigationFragment;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.orders.RenewCompleteListener;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import java.io.File;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.dravatra.util.Constants.*;

/**
 * Implements RenewCompleteListener so that, after a 401, the host activity's reNewService can call
 * back onRenewComplete and the cancel request is rebuilt and sent again.
 */
public class FragmentDeliveryOrderListDetails extends BaseFragment implements RenewCompleteListener {
	private View                view;
	private TextView            txtClientName, txtCustomerName, txtDriverName, txtReference, txtAmount, txtPickupAt, txtDeliverTo, txtOrderNum,
			txtInvoiceNum, txtPieceCount, txtWeight, txtCod, txtRouteNumber, txtPickAccessCode, txtDeliverAccessCode, txtPickSplInst, txtDeliverSplInst,
			txtPackageType, txtServiceType, txtorderType, txtMoreNotes;
	/**
	 * orderId comes from the fragment arguments and keys every order lookup and order-history row
	 * in this screen.
	 */
	private String              orderId, isCOD;
	private Button              btnConfirmDelivery;
	private EditText            etxtOrderNotes;
	private LinearLayout        bottom_LL;
	private Spinner             spinnerDeliveryException;
	/**
	 * These are filled by onActivityResult from FragmentDeliveryException's result. savedNotes and
	 * discountAmount start empty so that the first gotoExceptionNotes call and onStart have
	 * non-null values before any result arrives.
	 */
	private String              savedNotes = "", selectedException = "", collectedAmount, discountAmount = "";
	/**
	 * enableSpinner is the gate checked by MyOnItemSelectedListener; it is cleared before each
	 * programmatic spinner change and set again later. isPictures makes onStart show the notes
	 * area even when no notes were returned.
	 */
	private boolean             enableSpinner = true, isPictures = false, isOrderPresentOnOrderHistory = false;
	/**
	 * Set only in onResume when a history row already exists, so later history writes update that
	 * row instead of inserting a new one.
	 */
	private String              orderHistoryId = "";
	private ApiInterface        apiInterface;
	/**
	 * Local picture paths returned by the exception screen. cancelDelivery copies them onto
	 * ordersModel and starts uploads for the first four.
	 */
	private String              pic1Path, pic2Path, pic3Path, pic4Path, pic5Path;
	private RelativeLayout      layoutNotes, spinner_rl;
	private ImageView           pickupMap, deliveryMap;
	private OrdersModel         ordersModel;
	/**
	 * Read from the arguments. It decides whether the action bar and exception spinner are shown
	 * and whether onResume restores state from order history.
	 */
	private boolean             isArrived;
	boolean                     isFirstCall  = false;
	/**
	 * Listens for the "bcCheckOrders" broadcast for as long as the fragment exists: onCreate
	 * registers it and onDestroy unregisters it.
	 */
	BroadcastReceiver           broadcastCheckOrders = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reassigns the shared ordersModel, so later clicks and requests use the re-read
			// order. A missing order, or one without an id, makes GstiUtil.showDialog run.
			ordersModel         = ((OrdersListActivity) getActivity()).db.getOrderDetails(orderId);
			if(ordersModel == null || (ordersModel != null && ordersModel.getOrderID() == null)){
				GstiUtil.showDialog(getActivity());
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params come from the fragment container
		// only once the view is attached.
		view = inflater.inflate(R.layout.fragment_deliveryorderdetails_detailslist, null, false);
		((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.delivery_details_list), false, false);
		// init must run before loadUI, because init loads ordersModel through getOrderDetails and
		// loadUI reads its order type to choose the exception list.
		init();
		loadUI();
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().registerReceiver(broadcastCheckOrders, new IntentFilter("bcCheckOrders"));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
		// The catch logs that case, and nulling the field makes a second onDestroy skip the call.
		try{
			if(broadcastCheckOrders != null){
				getActivity().unregisterReceiver(broadcastCheckOrders);
				broadcastCheckOrders = null;
			}
		} catch(Exception e){
			Log.e("receiver error", "" + e.getMessage());
		}
	}
	
	private void init() {
		spinnerDeliveryException    = view.findViewById(R.id.deliveryExceptionSpinnerDl);
		txtClientName               = view.findViewById(R.id.txtClientNameVal);
		txtCustomerName             = view.findViewById(R.id.txtCustomerNameVal);
		txtDriverName               = view.findViewById(R.id.txtDriverNameVal);
		txtRouteNumber              = view.findViewById(R.id.txtRouteNumberVal);
		txtOrderNum                 = view.findViewById(R.id.txtOrderNumVal);
		txtInvoiceNum               = view.findViewById(R.id.txtInvNumVal);
		txtServiceType              = view.findViewById(R.id.txtServiceTypeVal);
		txtReference                = view.findViewById(R.id.txtReferenceVal);
		txtPieceCount               = view.findViewById(R.id.txtPieceCountValue);
		txtWeight                   = view.findViewById(R.id.txtWeightVal);
		txtCod                      = view.findViewById(R.id.txtCodVal);
		txtPackageType              = view.findViewById(R.id.txtPackageVal);
		txtAmount                   = view.findViewById(R.id.txtAmountVal);
		txtPickupAt                 = view.findViewById(R.id.txtPickupAtVal);
		txtDeliverTo                = view.findViewById(R.id.txtDeliverToVal);
		txtPickAccessCode           = view.findViewById(R.id.txtPickAccessCodeVal);
		txtPickSplInst              = view.findViewById(R.id.txtPickSplInstructVal);
		txtDeliverAccessCode        = view.findViewById(R.id.txtDeliverAccessCodeVal);
		txtDeliverSplInst           = view.findViewById(R.id.txtDeliverSpInstructVal);
		txtMoreNotes                = view.findViewById(R.id.txtMoreNotes);
		txtorderType                = view.findViewById(R.id.txtorderType);
		layoutNotes                 = view.findViewById(R.id.layoutNotes);
		etxtOrderNotes              = view.findViewById(R.id.etxtOrderNotes);
		// The notes field is display-only. Its text is set by code from the order, the history row
		// or the exception screen's result.
		etxtOrderNotes.setEnabled(false);
		btnConfirmDelivery          = view.findViewById(R.id.btnConfirmDelivery);
		bottom_LL                   = view.findViewById(R.id.ll_bottom);
		pickupMap                   = view.findViewById(R.id.pickup_map);
		deliveryMap                = view.findViewById(R.id.deliver_map);
		spinner_rl                  = view.findViewById(R.id.spinner_exceptionsRL);
		apiInterface                = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
		// Without arguments, orderId stays null and isArrived stays false, so the action area is
		// hidden.
		if(getArguments() != null){
			orderId                 = getArguments().getString(ORDER_ID);
			isArrived               = getArguments().getBoolean(ISARRIVED);
			isCOD               = getArguments().getString(ISCOD);
		}
		
		// The confirm area and exception spinner appear only for an arrived order. For return
		// orders, updateViewsWithResponse below hides the spinner again because it runs
		// afterwards.
		if(isArrived){
			bottom_LL.setVisibility(View.VISIBLE);
			spinner_rl.setVisibility(View.VISIBLE);
		} else{
			bottom_LL.setVisibility(View.GONE);
			spinner_rl.setVisibility(View.GONE);
		}
		
		// Loads and shows the order before the map listeners are set. The listeners read
		// ordersModel only at click time, so a reload by the broadcast receiver is picked up.
		getOrderDetails(orderId);
		pickupMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both map icons open NavigationFragment with the same group number and order id.
				// Only IS_CLIENT_OR_CUSTOMER differs: "source" for pickup, "destination" for
				// delivery.
				NavigationFragment  fragment   = new NavigationFragment();
				Bundle      bundle  = new Bundle();
				bundle.putInt(GROUP_NUMBER, ordersModel.getGroupNumber());
				bundle.putString(ORDER_ID, ordersModel.getOrderID());
				bundle.putString(IS_CLIENT_OR_CUSTOMER, "source");
				fragment.setArguments(bundle);
				((OrdersListActivity) getActivity()).replaceFragment(fragment, true);
			}
		});
		
		deliveryMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NavigationFragment  fragment   = new NavigationFragment();
				Bundle      bundle  = new Bundle();
				bundle.putInt(GROUP_NUMBER, ordersModel.getGroupNumber());
				bundle.putString(ORDER_ID, ordersModel.getOrderID());
				bundle.putString(IS_CLIENT_OR_CUSTOMER, "destination");
				fragment.setArguments(bundle);
				((OrdersListActivity) getActivity()).replaceFragment(fragment, true);
			}
		});
	}
	
	/**
	 * Restores a saved screen state from an order-history row. The stored exception id is the
	 * spinner's display text (gotoExceptionNotes stores it that way), so selectSpinnerValue
	 * matches it directly. The spinner is gated while the selection is set and released after 500
	 * ms, so the selection callback does not reopen the exception screen.
	 */
	public void setDataFromHistoryTable(OrderHistoryModel model) {
		if(model.getScreenData() != null) {
			DeliveryOrderDetailsScreenData  deliveryOrderDetailsScreenData = new Gson().fromJson(model.getScreenData(), DeliveryOrderDetailsScreenData.class);
			enableSpinner   = false;
				layoutNotes.setVisibility(View.VISIBLE);
				etxtOrderNotes.setVisibility(View.VISIBLE);
				txtMoreNotes.setVisibility(View.VISIBLE);
			
			etxtOrderNotes.setText(deliveryOrderDetailsScreenData.getExceptionNotes());
			selectSpinnerValue(spinnerDeliveryException, deliveryOrderDetailsScreenData.getExceptionId());
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					enableSpinner = true;
				}
			}, 500);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Restore order matters here. An exception already saved on the order wins: its id is
		// turned back into spinner text by getExceptionDetails. Otherwise, an arrived order that
		// has not just returned from the exception screen is restored from its history row.
		if(ordersModel.getDeliveryExceptionID() != null && !TextUtils.isEmpty(ordersModel.getDeliveryExceptionID())){
			enableSpinner = false;
				layoutNotes.setVisibility(View.VISIBLE);
				etxtOrderNotes.setVisibility(View.VISIBLE);
				txtMoreNotes.setVisibility(View.VISIBLE);
			etxtOrderNotes.setText(ordersModel.getDeliveryExceptionNotes());
			selectSpinnerValue(spinnerDeliveryException, getExceptionDetails(ordersModel.getDeliveryExceptionID()));
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					enableSpinner = true;
				}
			}, 500);
		} else if(isArrived && !isResult){
			// A found row also records its history id, so that gotoExceptionNotes and
			// cancelDelivery update that row instead of inserting another.
			OrderHistoryModel model = ((OrdersListActivity) getActivity()).db.getOrderHistoryDetailsByScreenAndOrderId(DB_SCREEN_DELIVERY_ORDER_DETAILS, orderId);
			
			if(model != null) {
				isOrderPresentOnOrderHistory = true;
				orderHistoryId          = model.getHistoryId();
				setDataFromHistoryTable(model);
			}
		}
	}
	
	private void loadUI() {
		ArrayAdapter<String> dataAdapter;
		// Both return order types use the other_exceptions list; every other order type uses
		// delivery_exceptions. Either way, MyOnItemSelectedListener treats position 0 as no
		// choice.
		if(ordersModel.getOrderTypeName().equalsIgnoreCase(Constants.RETURNORDERCASH) || ordersModel.getOrderTypeName().equalsIgnoreCase(Constants.RETURNORDER)) {
			 dataAdapter  = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
					getResources().getStringArray(R.array.other_exceptions));
		} else{
			 dataAdapter  = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
					getResources().getStringArray(R.array.delivery_exceptions));
		}
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerDeliveryException.setAdapter(dataAdapter);
		spinnerDeliveryException.setOnItemSelectedListener(new MyOnItemSelectedListener());
		// Reopens the exception screen with the notes and discount already returned and fromMore
		// set to true. Nothing happens while Reattempt is selected.
		txtMoreNotes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if(!spinnerDeliveryException.getSelectedItem().toString().equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_Reattempt)) {
					gotoExceptionNotes(spinnerDeliveryException.getSelectedItem().toString(), savedNotes, discountAmount, true);
					enableSpinner = false;
				}
			}
		});
		
		// Confirm maps the selected exception text to its id constant and always passes
		// DELIVERED_ID with isGlobalUpdateCall false, so only the local order update runs and the
		// screen closes. For example, a selected DELIVERY_EXCEPTION_PARTIAL becomes
		// cancelDelivery(DELIVERY_EXCEPTION_PARTIAL_DELIVERY, DELIVERED_ID, …). With no exception
		// chosen, it just closes through gotoCOD.
		btnConfirmDelivery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The spinner is gated first so that selection events raised while the screen
				// closes do not start another exception flow.
				enableSpinner = false;
				if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_DAMAGED)) {
					cancelDelivery(Constants.DELIVERY_EXCEPTION_DAMAGED_ID, Constants.DELIVERED_ID, Constants.DELIVERY_EXCEPTION_DAMAGED, false, false);
				} else if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_PARTIAL)) {
					cancelDelivery(Constants.DELIVERY_EXCEPTION_PARTIAL_DELIVERY, Constants.DELIVERED_ID, Constants.DELIVERY_EXCEPTION_PARTIAL, false, false);
				} else if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_OTHER)) {
					cancelDelivery(Constants.DELIVERY_EXCEPTION_OTHER_ID, Constants.DELIVERED_ID, Constants.DELIVERY_EXCEPTION_OTHER, false, false);
				} else if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_WRONG_PART)) {
					cancelDelivery(Constants.DELIVERY_EXCEPTION_WRONG_PART_ORDER_ID, Constants.DELIVERED_ID, Constants.DELIVERY_EXCEPTION_WRONG_PART, false, false);
				}  else if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_Reattempt)) {
					enableSpinner = true;
					GstiUtil.showToast(getActivity(), "Feature not implemented");
				} else {
					gotoCOD();
				}
			}
		});
	}
	
	/**
	 * Reacts only to user choices: a selection is ignored while enableSpinner is false or when the
	 * position is 0. Because of the position check, the reset to position 0 below does not
	 * re-trigger it.
	 */
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			
			if(enableSpinner && pos != 0) {
				// Cancel order skips the exception screen entirely. It hides confirm and notes,
				// records the choice and sends the cancellation to the server at once through
				// onCancelDeliveryClick.
				if(parent.getItemAtPosition(pos).toString().equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_CANCEL_ORDER)) {
					btnConfirmDelivery.setVisibility(View.GONE);
						etxtOrderNotes.setVisibility(View.GONE);
						txtMoreNotes.setVisibility(View.GONE);
					selectedException = parent.getItemAtPosition(pos).toString();
					enableSpinner = false;
					onCancelDeliveryClick(true);
				} else if (parent.getItemAtPosition(pos).toString().equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_Reattempt)){
					enableSpinner = true;
					selectedException = parent.getItemAtPosition(pos).toString();
				} else {
					// For any other exception, the exception screen opens with empty notes and the
					// spinner goes back to position 0. The real choice returns later as
					// EXCEPTION_TYPE in onActivityResult, and onStart re-selects it.
					btnConfirmDelivery.setVisibility(View.VISIBLE);
					gotoExceptionNotes(parent.getItemAtPosition(pos).toString(), "", "", false);
					enableSpinner = false;
					spinnerDeliveryException.setSelection(0);
				}
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView parent) {
		
		}
	}
	
	/**
	 * Maps a stored exception type id back to its spinner text; this is the reverse of the
	 * mappings in the confirm and cancel handlers. The cancel-order id and unknown ids give "".
	 * The caller must pass a non-null id, as onResume checks before calling.
	 */
	public String getExceptionDetails(String exceptionTypeId) {
		if(exceptionTypeId.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_DAMAGED_ID)) {
			return Constants.DELIVERY_EXCEPTION_DAMAGED;
		} else if(exceptionTypeId.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_PARTIAL_DELIVERY)) {
			return Constants.DELIVERY_EXCEPTION_PARTIAL;
		} else if(exceptionTypeId.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_OTHER_ID)) {
			return Constants.DELIVERY_EXCEPTION_OTHER;
		} else if(exceptionTypeId.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_WRONG_PART_ORDER_ID)) {
			return Constants.DELIVERY_EXCEPTION_WRONG_PART;
		} else {
			return "";
		}
	}
	
	/**
	 * Saves the current exception text and notes as this screen's history row before leaving, so
	 * an arrived order can be restored in onResume. It then opens FragmentDeliveryException with
	 * the order's invoice total, ids and event id. The savedNotes parameter shadows the field.
	 * setTargetFragment with ORDEREXCEPTION_CODE routes the result back to onActivityResult.
	 */
	public void gotoExceptionNotes(String exception, String savedNotes, String discountCOD, boolean fromMore) {
		DeliveryOrderDetailsScreenData  deliveryOrderDetailsScreenData = new DeliveryOrderDetailsScreenData();
		deliveryOrderDetailsScreenData.setExceptionId(exception);
		deliveryOrderDetailsScreenData.setExceptionDesc("");
		deliveryOrderDetailsScreenData.setExceptionNotes(etxtOrderNotes.getText().toString());
		String      jsonData    = new Gson().toJson(deliveryOrderDetailsScreenData);
		Log.e("Data Order List", jsonData);
		OrderHistoryModel model = new OrderHistoryModel();
		model.setOrderId(orderId);
		model.setScreenData(jsonData);
		model.setScreenName(DB_SCREEN_DELIVERY_ORDER_DETAILS);
		// With a known history id, insertOrUpdateIntoOrderHistory is asked to update that row;
		// otherwise it is asked to insert.
		if(isOrderPresentOnOrderHistory){
			model.setHistoryId(orderHistoryId);
		}
		((OrdersListActivity) getActivity()).db.insertOrUpdateIntoOrderHistory(model, isOrderPresentOnOrderHistory);

		FragmentDeliveryException fragmentDeliveryException     = new FragmentDeliveryException();
		Bundle                    bundle                        = new Bundle();
		bundle.putString(EXCEPTION_TYPE, exception);
		bundle.putString(SAVED_NOTES, savedNotes);
		bundle.putString(TOTAL_COD, ordersModel.getOrderInvoiceAmount());
		bundle.putString(ORDER_ID, ordersModel.getOrderID());
		bundle.putString(DISCOUNT_COD, discountCOD);
		bundle.putString(DRIVER_ID, ordersModel.getDriverID());
		bundle.putString(EVENT_ID, ordersModel.getOrderEventId());
		bundle.putString(RETURNORDER, ordersModel.getOrderTypeName());
		bundle.putBoolean("fromMore", fromMore);
		fragmentDeliveryException.setArguments(bundle);
		fragmentDeliveryException.setTargetFragment(FragmentDeliveryOrderListDetails.this, ORDEREXCEPTION_CODE);
		((OrdersListActivity) getActivity()).replaceFragment(fragmentDeliveryException, true);
	}

	/**
	 * Synchronous lookup through the host activity, followed immediately by filling the views. The
	 * activity must be an OrdersListActivity because of the cast.
	 */
	private void getOrderDetails(String orderId) {
		ordersModel = ((OrdersListActivity) getActivity()).db.getOrderDetails(orderId);
		updateViewsWithResponse(ordersModel);
	}
	
	/**
	 * getCod and getOrderTypeName are dereferenced directly, so the order must carry both; only
	 * driver name and route number are null-guarded. Addresses are built as
	 * "street1,street2\ncity\nstate\nzip". By string concatenation, a null part shows as "null".
	 */
	private void updateViewsWithResponse(OrdersModel ordersModel) {
		txtDriverName.setText(ordersModel.getDriverFullName() != null ? ordersModel.getDriverFullName() : "");
		txtRouteNumber.setText(ordersModel.getRouteNumber() != null ? ordersModel.getRouteNumber() : "");
		txtOrderNum.setText(ordersModel.getOrderNumber());
		txtInvoiceNum.setText(ordersModel.getInvoiceNumber());
		txtServiceType.setText(ordersModel.getServiceTypeShortDescription());
		txtReference.setText(ordersModel.getReference());
		// The piece count is followed directly by the pcS string resource, with no separator added
		// here.
		txtPieceCount.setText(ordersModel.getNumberOfPieces() + getString(R.string.pcS));
		txtWeight.setText(ordersModel.getWeight());
		if(ordersModel.getCod().equalsIgnoreCase(getString(R.string.cod_true))) {
			txtCod.setText(getString(R.string.cod_yes));
		} else {
			txtCod.setText(getString(R.string.cod_no));
		}
		txtAmount.setText("$" + ordersModel.getOrderInvoiceAmount());
		txtPickAccessCode.setText(ordersModel.getPickupAccessCode());
		txtDeliverAccessCode.setText(ordersModel.getDestinationAccessCode());
		txtPickSplInst.setText(ordersModel.getPickupExceptionNotes());
		txtDeliverSplInst.setText(ordersModel.getDeliveryExceptionNotes());
		txtPackageType.setText(ordersModel.getPackageTypeShortDescription());
		txtPickupAt.setText(ordersModel.getPickupStreetAddress1() + "," + ordersModel.getPickupStreetAddress2() + "\n" + ordersModel.getPickupCity() + "\n" + ordersModel.getPickupState() + "\n" + ordersModel.getPickupZipCode());
		txtDeliverTo.setText(ordersModel.getDestinationStreetAddress1() + "," + ordersModel.getDestinationStreetAddress2() + "\n" + ordersModel.getDestinationCity() + "\n" +
				ordersModel.getDestinationState() + "\n" + ordersModel.getDestinationZipCode());
		txtClientName.setText(ordersModel.getPickupCompany());
		txtCustomerName.setText(ordersModel.getDestinationCompany());

		// Return orders show their type label and always hide the exception spinner. This runs
		// after init's isArrived check, so it overrides that visibility.
		if(ordersModel.getOrderTypeName().equalsIgnoreCase(Constants.RETURNORDERCASH)){
			txtorderType.setVisibility(View.VISIBLE);
			txtorderType.setText(Constants.RETURNORDERCASH);
			spinner_rl.setVisibility(View.GONE);
		} else if(ordersModel.getOrderTypeName().equalsIgnoreCase(Constants.RETURNORDER)){
			txtorderType.setVisibility(View.VISIBLE);
			txtorderType.setText(Constants.RETURNORDER);
			spinner_rl.setVisibility(View.GONE);
		} else{
			txtorderType.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * With an empty exceptionTypeId, the order keeps its stored exception, notes and pictures.
	 * With isGlobalUpdateCall false, it updates the order locally with statusId and closes.
	 * Otherwise it also saves history, builds a one-order update request, starts picture uploads,
	 * queues the request and sends it with Retrofit, handling the response asynchronously.
	 */
	public void cancelDelivery(String exceptionTypeId, String statusId, String exceptionType, boolean isGlobalUpdateCall, boolean isRenewed) {
		if(!exceptionTypeId.equalsIgnoreCase("")) {
			ordersModel.setDeliveryExceptionID(exceptionTypeId);
			ordersModel.setDeliveryExceptionNotes(savedNotes);
			ordersModel.setExceptionTypeId(exceptionType);
			ordersModel.setPic1(pic1Path);
			ordersModel.setPic2(pic2Path);
			ordersModel.setPic3(pic3Path);
			ordersModel.setPic4(pic4Path);
			ordersModel.setPic5(pic5Path);
		}
		
		if(!isGlobalUpdateCall) {
			((OrdersListActivity) getActivity()).db.updateOrderTable(ordersModel, statusId, isRenewed);
			gotoCOD();
		} else {
			DeliveryOrderDetailsScreenData deliveryOrderDetailsScreenData = new DeliveryOrderDetailsScreenData();
			deliveryOrderDetailsScreenData.setExceptionId(exceptionType);
			deliveryOrderDetailsScreenData.setExceptionDesc("");
			deliveryOrderDetailsScreenData.setExceptionNotes(etxtOrderNotes.getText().toString());
			Gson        gson        = new Gson();
			String      jsonData    = gson.toJson(deliveryOrderDetailsScreenData);
			Log.e("Data Order List", jsonData);
			OrderHistoryModel model = new OrderHistoryModel();
			model.setOrderId(orderId);
			model.setScreenData(jsonData);
			model.setScreenName(DB_SCREEN_DELIVERY_ORDER_DETAILS);
			if(isOrderPresentOnOrderHistory){
				model.setHistoryId(orderHistoryId);
			}
			((OrdersListActivity) getActivity()).db.insertOrUpdateIntoOrderHistory(model, isOrderPresentOnOrderHistory);
			((OrdersListActivity) getActivity()).db.updateOrderTable(ordersModel, statusId, isRenewed);
			final UpdateOrdersModel      updateOrders            = new UpdateOrdersModel();
			UpdateOrdersModel.Orders order = new UpdateOrdersModel.Orders();
			UpdateOrdersModel.Pictures pictures1       = new UpdateOrdersModel.Pictures();
			UpdateOrdersModel.Pictures pictures2       = new UpdateOrdersModel.Pictures();
			UpdateOrdersModel.Pictures pictures3       = new UpdateOrdersModel.Pictures();
			UpdateOrdersModel.Pictures pictures4       = new UpdateOrdersModel.Pictures();
			order.setStatusTypeId(statusId);
			order.setOrderId(orderId);
			order.setOrderEventID(ordersModel.getOrderEventId());
			order.setExceptionTypeId(exceptionTypeId);
			order.setNotes(savedNotes);
			// The request always carries exactly one order, this screen's.
			UpdateOrdersModel.Orders[] ordersArray = new UpdateOrdersModel.Orders[1];
			// Each picture keeps its own slot; slots without a picture stay null
			UpdateOrdersModel.Pictures[] picturesArray = new UpdateOrdersModel.Pictures[4];
			if(!TextUtils.isEmpty(ordersModel.getPic1())) {
				pictures1.setPicture(getFileName(ordersModel.getPic1()));
				picturesArray[0] = pictures1;
			}
			
			if(!TextUtils.isEmpty(ordersModel.getPic2())) {
				pictures2.setPicture(getFileName(ordersModel.getPic2()));
				picturesArray[1] = pictures2;
			}
			
			if(!TextUtils.isEmpty(ordersModel.getPic3())) {
				pictures3.setPicture(getFileName(ordersModel.getPic3()));
				picturesArray[2] = pictures3;
			}
			
			if(!TextUtils.isEmpty(ordersModel.getPic4())) {
				pictures4.setPicture(getFileName(ordersModel.getPic4()));
				picturesArray[3] = pictures4;
			}
			
			// The array is attached to the order when at least one slot is non-null. With no
			// pictures, setPictures is never called.
			for(int i = 0; i < picturesArray.length; i++) {
				if(picturesArray[i] != null) {
					order.setPictures(picturesArray);
				}
			}
			ordersArray[0] = order;
			
			// Uploads use the paths held in the fields from onActivityResult, which the copy at
			// the top of the method also placed on the order.
			if(!TextUtils.isEmpty(pic1Path)) {
				((OrdersListActivity) getActivity()).beginUpload(pic1Path);
			}
			
			if(!TextUtils.isEmpty(pic2Path)) {
				((OrdersListActivity) getActivity()).beginUpload(pic2Path);
			}
			
			if(!TextUtils.isEmpty(pic3Path)) {
				((OrdersListActivity) getActivity()).beginUpload(pic3Path);
			}
			
			if(!TextUtils.isEmpty(pic4Path)) {
				((OrdersListActivity) getActivity()).beginUpload(pic4Path);
			}
			
			// The request is stored through insertToResponseKeyValueTable before the network call.
			// On failure or a non-success response it is left in place; only a successful response
			// deletes it.
			updateOrders.setOrders(ordersArray);
			((OrdersListActivity) getActivity()).db.insertToResponseKeyValueTable(updateOrders);
			Log.v("UPDATE ORDER", gson.toJson(updateOrders));
			showProgressDialog(getActivity(), getResources().getString(R.string.loading));
			Call<UpdateOrderResponseModel> call = apiInterface.updateOrders(updateOrders);
			call.enqueue(new Callback<UpdateOrderResponseModel>() {
				@Override
				public void onResponse(Call<UpdateOrderResponseModel> call, Response<UpdateOrderResponseModel> response) {
					// The progress dialog from showProgressDialog is dismissed first on every
					// response path.
					if(myDialog != null && myDialog.isShowing()) {
						myDialog.dismiss();
					}
					if(response.code() == 200) {
						// HTTP 200 alone is not success; the body's IsSuccessful must be 1. Only
						// then is the queued request deleted, identified by its Gson JSON, and the
						// screen closed.
						if(response.body().getIsSuccessful() == 1) {
							String deliveryJsonData    = new Gson().toJson(updateOrders);
							((OrdersListActivity) getActivity()).db.deleteResponseKeyTable(deliveryJsonData);
							((OrdersListActivity) getActivity()).removeFragment();
							GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_cancel));
						} else {
							GstiUtil.showToast(getActivity(), getResources().getString(R.string.failure));
						}
					} else if(response.code() == 401) {
						((OrdersListActivity) getActivity()).reNewService(FragmentDeliveryOrderListDetails.this, "");
					} else {
						((OrdersListActivity) getActivity()).removeFragment();
						try {
							// The error body is expected to be JSON with an "error" string. Any
							// read or parse failure falls back to the generic failure message.
							JSONObject jObjError = new JSONObject(response.errorBody().string());
							GstiUtil.showToast(getActivity(), jObjError.getString("error"));
						} catch(Exception e) {
							GstiUtil.showToast(getActivity(), getResources().getString(R.string.failure));
						}
					}
				}
				
				@Override
				public void onFailure(Call<UpdateOrderResponseModel> call, Throwable t) {
					if(myDialog != null && myDialog.isShowing()) {
						myDialog.dismiss();
					}
					((OrdersListActivity) getActivity()).removeAllFragments();
				}
			});
		}
	}
	
	/**
	 * Set when the exception screen returns a result, so onResume does not overwrite the returned
	 * values with the older history row.
	 */
	boolean isResult = false;
	@Override
	public void onStart() {
		super.onStart();
		if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_CANCEL_ORDER)) {
			etxtOrderNotes.setVisibility(View.GONE);
			txtMoreNotes.setVisibility(View.GONE);
		}
		
		selectSpinnerValue(spinnerDeliveryException, selectedException);
		// Evaluated as (notes non-empty) || isPictures, so pictures alone are enough to show the
		// notes area.
		if(savedNotes != null && !savedNotes.equalsIgnoreCase("") || isPictures) {
				layoutNotes.setVisibility(View.VISIBLE);
				etxtOrderNotes.setVisibility(View.VISIBLE);
				txtMoreNotes.setVisibility(View.VISIBLE);
			etxtOrderNotes.setText(savedNotes);
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					enableSpinner = true;
				}
			}, 1000);
		} else if(savedNotes.equalsIgnoreCase("")) {
			enableSpinner = true;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK && requestCode == ORDEREXCEPTION_CODE) {
			isResult = true;
			Bundle  extras  = data.getExtras();
			savedNotes          = extras.getString(SAVED_NOTES);
			selectedException   = extras.getString(EXCEPTION_TYPE);
			collectedAmount     = extras.getString(COLLECTED_COD);
			discountAmount      = extras.getString(DISCOUNT_COD);
			isPictures          = extras.getBoolean(ISPICTURES);
			pic1Path            = extras.getString(PIC1);
			pic2Path            = extras.getString(PIC2);
			pic3Path            = extras.getString(PIC3);
			pic4Path            = extras.getString(PIC4);
			pic5Path            = extras.getString(PIC5);
		}
	}
	
	/**
	 * Selects the first item whose text equals the given text exactly, with case sensitivity. If
	 * nothing matches, including for null, the current selection is left unchanged.
	 */
	public void selectSpinnerValue(Spinner spinner, String text) {
		for(int i = 0; i < spinner.getCount(); i++) {
			if(spinner.getItemAtPosition(i).toString().equals(text)) {
				spinner.setSelection(i);
				break;
			}
		}
	}
	
	@Override
	public void onRenewComplete(String dtype) {
		onCancelDeliveryClick(false);
		
	}
	
	/**
	 * Closes this screen through the host activity; no COD screen is opened from here.
	 */
	private void gotoCOD() {
		((OrdersListActivity) getActivity()).removeFragment();
	}
	
	/**
	 * Requires a selected exception that is not the placeholder delivery_exception string. Each
	 * known exception is sent with CANCELLED_ID and isGlobalUpdateCall true, so the server request
	 * runs. For example, DELIVERY_EXCEPTION_CANCEL_ORDER becomes
	 * cancelDelivery(DELIVERY_EXCEPTION_CANCEL_ORDER_ID, CANCELLED_ID, …). A selected Reattempt
	 * matches no branch, so nothing is sent.
	 */
	private void onCancelDeliveryClick(boolean isRenewed) {
		if(!TextUtils.isEmpty(selectedException) && !selectedException.equalsIgnoreCase(getResources().getString(R.string.delivery_exception))) {
			if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_DAMAGED)) {
				cancelDelivery(Constants.DELIVERY_EXCEPTION_DAMAGED_ID, Constants.CANCELLED_ID, Constants.DELIVERY_EXCEPTION_DAMAGED, true, isRenewed);
			} else if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_PARTIAL)) {
				cancelDelivery(Constants.DELIVERY_EXCEPTION_PARTIAL_DELIVERY, Constants.CANCELLED_ID, Constants.DELIVERY_EXCEPTION_PARTIAL, true, isRenewed);
			} else if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_CANCEL_ORDER)) {
				cancelDelivery(Constants.DELIVERY_EXCEPTION_CANCEL_ORDER_ID, Constants.CANCELLED_ID, Constants.DELIVERY_EXCEPTION_CANCEL_ORDER, true, isRenewed);
			} else if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_WRONG_PART)) {
				cancelDelivery(Constants.DELIVERY_EXCEPTION_WRONG_PART_ORDER_ID, Constants.CANCELLED_ID, Constants.DELIVERY_EXCEPTION_WRONG_PART, true, isRenewed);
			} else if(selectedException.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_OTHER)) {
				cancelDelivery(Constants.DELIVERY_EXCEPTION_OTHER_ID, Constants.CANCELLED_ID, Constants.DELIVERY_EXCEPTION_OTHER, true, isRenewed);
			}
		} else {
			GstiUtil.showToast(getActivity(), getString(R.string.select_reason));
		}
	}
	
	/**
	 * Returns the last path segment through File.getName, or "" for a null or empty path.
	 */
	private String getFileName(String path) {
		if(!TextUtils.isEmpty(path)) {
			File file = new File(path);
			return file.getName();
		} else {
			return "";
		}
	}
}
