/*
 * Shows a map, a turn-by-turn list and an arrival time for one stop of an order. onCreateView
 * starts the MapView and asks for the map. init then reads the order from the activity's db,
 * builds the stop's address, and geocodes it from the saved "latitude"/"longitude" preferences.
 * The geocode answer fires the directions and distance-matrix calls together. Directions fill
 * directionsList, which the adapter shares, and drawRoute runs both from there and from
 * onMapReady, drawing only once the map and destination both exist. Every MapView lifecycle call
 * is forwarded, and late callbacks return early once onDestroyView has nulled binding.
 */
package com.dravatra.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravatra.R;
import com.dravatra.adapter.DirectionsListAdapter;
import com.dravatra.base.BaseFragment;
import com.dravatra.databinding.FragmentNavigationBinding;
import com.dravatra.delivery.FragmentCompleteTransaction;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.navigationmodel.DirectionResults;
import com.dravatra.model.navigationmodel.DirectionsModel;
import com.dravatra.model.navigationmodel.DistanceMatrixModel;
import com.dravatra.model.navigationmodel.End_location;
import com.dravatra.model.navigationmodel.LatLngModel;
import com.dravatra.orders.ConfirmPickUpOrderFragment;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.transfer.FragmentTransferOrderList;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.dravatra.util.LogUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Route from the device's last saved location to one stop, with the turn list, and "I have
 * arrived", which opens the stop's screen arrived. Opened with ORDER_ID (and GROUP_NUMBER); with
 * IS_CLIENT_OR_CUSTOMER "source" the stop is the order's pickup address, with "destination" its
 * delivery address until it is picked up, and otherwise the order's current destination.
 */
public class NavigationFragment extends BaseFragment implements OnMapReadyCallback {

    private static final String TAG = "NavigationFragment";
    /**
     * MapView's own state is nested under this key in the fragment's saved bundle, and
     * onCreateView reads it back from there.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";

    private FragmentNavigationBinding binding;
    private ApiInterface mapsApiInterface;
    private OrdersModel ordersModel;
    private String isClientOrCustomer;
    /**
     * The same list instance is handed to the adapter, so getDirections changes it in place and
     * calls notifyDataSetChanged. drawRoute reads it for the line's points.
     */
    private final ArrayList<DirectionsModel> directionsList = new ArrayList<>();
    private DirectionsListAdapter directionsListAdapter;
    /**
     * Null until onMapReady, and null again after onDestroyView. drawRoute does nothing while it
     * is null.
     */
    private GoogleMap googleMap;
    /**
     * Set only when both saved coordinates exist. The geocode call happens only after that, so
     * destinationLatLng is never set without an origin, and drawRoute relies on this.
     */
    private LatLng originLatLng;
    /**
     * Set from the first geocoding result. drawRoute uses it, together with googleMap, as the
     * signal that there is something to draw.
     */
    private LatLng destinationLatLng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNavigationBinding.inflate(inflater, container, false);
        ((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.navigation), false, false);
        // The MapView must get onCreate with its own nested bundle, not the fragment's bundle. On
        // first creation this is null.
        binding.mapView.onCreate(savedInstanceState == null ? null : savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY));
        // onMapReady may arrive before or after the route calls finish, so both paths call
        // drawRoute.
        binding.mapView.getMapAsync(this);
        init();
        return binding.getRoot();
    }

    private void init() {
        String orderId = null;
        if (getArguments() != null) {
            orderId = getArguments().getString(Constants.ORDER_ID);
            isClientOrCustomer = getArguments().getString(Constants.IS_CLIENT_OR_CUSTOMER);
        }
        ordersModel = ((OrdersListActivity) getActivity()).db.getOrderDetails(orderId);
        // A separate Retrofit service for the Maps base URL. All three Maps calls below go through
        // it.
        mapsApiInterface = ApiUtils.getAPIService(Constants.MAPS_BASE_API_SERVICE);

        directionsListAdapter = new DirectionsListAdapter(directionsList, getActivity());
        binding.listdirections.setAdapter(directionsListAdapter);
        // The turn list starts hidden. The directions button toggles it between VISIBLE and GONE.
        binding.listdirections.setVisibility(View.GONE);
        binding.btndirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.listdirections.setVisibility(binding.listdirections.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        binding.btnihaveArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArrivedScreen();
            }
        });

        // The address is shown before the location check, so the stop's text appears even when no
        // route can be drawn.
        String destinationAddress = getDestinationAddress();
        binding.txtDestination.setText(destinationAddress);
        String latitude = GstiUtil.getSavedPreferences(getActivity(), "latitude");
        String longitude = GstiUtil.getSavedPreferences(getActivity(), "longitude");
        // A missing or empty preference means no known location. The method then stops: no
        // progress dialog, no Maps calls, and the map stays empty.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            LogUtil.e(TAG, "no saved location, no route");
            return;
        }
        originLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        getDestinationLatLng(destinationAddress);
    }

    /**
     * The stop's address from the SQLite copy of the order: pickup for "source", delivery for
     * "destination" before the pickup, otherwise the current destination the orders list shows
     * (for a picked-up order the stop that "I have arrived" opens, a hand-over point where it has one).
     */
    private String getDestinationAddress() {
        // The comparisons ignore case. A null isClientOrCustomer matches neither branch, because
        // equalsIgnoreCase(null) is false, and so falls through to the current destination.
        if ("source".equalsIgnoreCase(isClientOrCustomer)) {
            return joinAddress(ordersModel.getPickupStreetAddress1(), ordersModel.getPickupStreetAddress2(), ordersModel.getPickupCity(),
                    ordersModel.getPickupState(), ordersModel.getPickupZipCode(), ordersModel.getPickupCountry());
        } else if ("destination".equalsIgnoreCase(isClientOrCustomer) && !Constants.PICKEDUP_ID.equalsIgnoreCase(ordersModel.getOrderStatusID())) {
            // The delivery address is used only while the order is not PICKEDUP_ID. After pickup,
            // "destination" also falls through to the current destination.
            return joinAddress(ordersModel.getDestinationStreetAddress1(), ordersModel.getDestinationStreetAddress2(), ordersModel.getDestinationCity(),
                    ordersModel.getDestinationState(), ordersModel.getDestinationZipCode(), ordersModel.getDestinationCountry());
        }
        return joinAddress(ordersModel.getCurrentDestinationAddress1(), ordersModel.getCurrentDestinationAddress2(), ordersModel.getCurrentDestinationCity(),
                ordersModel.getCurrentDestinationState(), ordersModel.getCurrentDestinationZipCode(), ordersModel.getCurrentDestinationCountry());
    }

    // The non-empty parts, separated by ", ".
    private static String joinAddress(String... parts) {
        // Null, empty and whitespace-only parts are skipped, and each kept part is trimmed. For
        // example, ("12 Main St", null, " Springfield ", "", "62701") gives "12 Main St,
        // Springfield, 62701". All-empty input gives "".
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part) && !TextUtils.isEmpty(part.trim())) {
                // The separator goes only between kept parts, so the result never starts or ends
                // with a comma.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }

    /**
     * Geocodes the stop's address, then asks for the directions and the distance to it.
     */
    private void getDestinationLatLng(String address) {
        // The dialog covers only the geocode. The directions and distance calls that follow run
        // without it.
        showProgressDialog(getActivity(), getString(R.string.loading));
        mapsApiInterface.getLatLng(address, getString(R.string.google_maps_key)).enqueue(new Callback<LatLngModel>() {
            @Override
            public void onResponse(Call<LatLngModel> call, Response<LatLngModel> response) {
                dismissProgressDialog();
                // The dialog is dismissed first, so it closes even if the view was destroyed while
                // the request was in flight.
                if (binding == null) {
                    return;
                }
                LatLngModel body = response.body();
                // An empty or unparsed answer is only logged with its HTTP code. The user sees no
                // message, and no route or time is shown.
                if (body == null || body.getResults() == null || body.getResults().isEmpty()) {
                    LogUtil.e(TAG, "address not found, code " + response.code());
                    return;
                }
                // Only the first result is used, even when the address matches several places.
                End_location location = body.getResults().get(0).getGeometry().getLocation();
                destinationLatLng = new LatLng(location.getLat(), location.getLng());
                // Both ends are sent as "lat,lng" text. For example, an origin of 40.7 and -74.0
                // becomes "40.7,-74.0".
                String origin = originLatLng.latitude + "," + originLatLng.longitude;
                String destination = location.getLat() + "," + location.getLng();
                // The two requests are independent: the turn list and map come from one, the
                // arrival time from the other, and either may finish first.
                getDirections(origin, destination);
                getDistance(origin, destination);
            }

            @Override
            public void onFailure(Call<LatLngModel> call, Throwable t) {
                dismissProgressDialog();
                if (isAdded()) {
                    GstiUtil.showToast(getActivity(), getString(R.string.network_failed));
                }
            }
        });
    }

    private void getDirections(String origin, String destination) {
        mapsApiInterface.getDirections(origin, destination, getString(R.string.google_maps_key)).enqueue(new Callback<DirectionResults>() {
            @Override
            public void onResponse(Call<DirectionResults> call, Response<DirectionResults> response) {
                DirectionResults body = response.body();
                // Only the first route is read. A missing route leaves the list and map as they
                // were.
                if (binding == null || body == null || body.getRoutes() == null || body.getRoutes().isEmpty()) {
                    return;
                }
                // The list is cleared before refilling, so a repeated answer does not duplicate
                // steps.
                directionsList.clear();
                for (DirectionResults.Legs leg : body.getRoutes().get(0).getLegs()) {
                    for (DirectionResults.Steps step : leg.getSteps()) {
                        // Each step's text is overwritten with its duration text, for example "12
                        // mins", or with "" when the step has no duration.
                        step.setText(step.getDuration() == null ? "" : step.getDuration().getText());
                        directionsList.add(step);
                    }
                }
                directionsListAdapter.notifyDataSetChanged();
                // This covers the case where the map was ready first. If instead the map became
                // ready after the geocode but before this answer, it was already drawn without
                // steps and is redrawn here.
                drawRoute();
            }

            @Override
            public void onFailure(Call<DirectionResults> call, Throwable t) {
                LogUtil.e(TAG, "directions failed " + t.getMessage());
            }
        });
    }

    private void getDistance(String origin, String destination) {
        mapsApiInterface.getDistance(origin, destination, getString(R.string.google_maps_key)).enqueue(new Callback<DistanceMatrixModel>() {
            @Override
            public void onResponse(Call<DistanceMatrixModel> call, Response<DistanceMatrixModel> response) {
                DistanceMatrixModel body = response.body();
                // Each level is checked before it is read, so a partial answer returns quietly
                // instead of throwing.
                if (binding == null || body == null || body.getRows() == null || body.getRows().isEmpty()
                        || body.getRows().get(0).getElements() == null || body.getRows().get(0).getElements().isEmpty()) {
                    return;
                }
                DistanceMatrixModel.Elements element = body.getRows().get(0).getElements().get(0);
                // With no duration on the first element, the time text keeps whatever it showed
                // before.
                if (element.getDuration() != null) {
                    binding.txtDestinationtime.setText(element.getDuration().getText());
                }
            }

            @Override
            public void onFailure(Call<DistanceMatrixModel> call, Throwable t) {
                LogUtil.e(TAG, "distance failed " + t.getMessage());
            }
        });
    }

    /**
     * myDialog comes from BaseFragment. The isShowing check makes a second call harmless.
     */
    private void dismissProgressDialog() {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // If the destination is not yet known, drawRoute returns here and the directions callback
        // draws later.
        drawRoute();
    }

    // Markers at both ends and a line through the steps' end points, once the map and the route
    // are both there.
    private void drawRoute() {
        if (googleMap == null || destinationLatLng == null) {
            return;
        }
        // Clearing first keeps a redraw, from the other path, from stacking a second set of
        // markers and lines.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(originLatLng));
        googleMap.addMarker(new MarkerOptions().position(destinationLatLng).title(binding.txtDestination.getText().toString()));
        // The line starts at the origin and follows each step's end point in order. Steps with no
        // end_location are skipped, so the line ends at the last step's end rather than at
        // destinationLatLng itself.
        PolylineOptions polylineOptions = new PolylineOptions().add(originLatLng);
        for (DirectionsModel model : directionsList) {
            if (model.getEnd_location() != null) {
                polylineOptions.add(new LatLng(model.getEnd_location().getLat(), model.getEnd_location().getLng()));
            }
        }
        googleMap.addPolyline(polylineOptions);
        // The camera centres on the stop at zoom 13, not on the whole route.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(destinationLatLng, 13));
    }

    /**
     * A confirmed order opens its pickup; a picked-up stop opens the delivery (the complete
     * transaction screen), or the transfer list when its current destination is a hand-over point
     * rather than the orders' own delivery address.
     */
    private void openArrivedScreen() {
        String statusId = ordersModel.getOrderStatusID();
        Fragment fragment;
        Bundle bundle = new Bundle();
        // Every target screen gets ISARRIVED true. Only what else goes into the bundle depends on
        // the status.
        bundle.putBoolean(Constants.ISARRIVED, true);
        if (Constants.CONFIRMED_ID.equalsIgnoreCase(statusId)) {
            fragment = new ConfirmPickUpOrderFragment();
            bundle.putString(Constants.ORDER_ID, ordersModel.getOrderID());
        } else if (Constants.PICKEDUP_ID.equalsIgnoreCase(statusId)) {
            // Both picked-up targets get the group number. Only the delivery screen also gets the
            // client and customer ids.
            bundle.putInt(Constants.GROUP_NUMBER, ordersModel.getGroupNumber());
            if (isHandOverStop()) {
                fragment = new FragmentTransferOrderList();
            } else {
                fragment = new FragmentCompleteTransaction();
                bundle.putBoolean(Constants.ISQR_CODE, false);
                bundle.putString(Constants.CLIENT_ID, ordersModel.getClientId());
                bundle.putString(Constants.CUSTOMERID, ordersModel.getCustomerID());
            }
        } else {
            // Any status other than confirmed or picked up shows a message and stays on this
            // screen.
            GstiUtil.showToast(getActivity(), getString(R.string.order_navigation));
            return;
        }
        fragment.setArguments(bundle);
        // The screens passed on the way here (the stop's own, not arrived) leave the back stack, or
        // replaceFragment would pop back to them instead of opening the arrived one.
        OrdersListActivity activity = (OrdersListActivity) getActivity();
        // Popping with a null name and INCLUSIVE removes every back-stack entry before the arrived
        // screen is added.
        activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        activity.replaceFragment(fragment, true);
    }

    // A set current destination that differs from the delivery address is a hand-over point.
    private boolean isHandOverStop() {
        String current = joinAddress(ordersModel.getCurrentDestinationAddress1(), ordersModel.getCurrentDestinationCity(),
                ordersModel.getCurrentDestinationZipCode());
        String delivery = joinAddress(ordersModel.getDestinationStreetAddress1(), ordersModel.getDestinationCity(),
                ordersModel.getDestinationZipCode());
        // An empty current destination is never a hand-over point, so the order goes to the
        // delivery screen.
        return !current.isEmpty() && !current.equalsIgnoreCase(delivery);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The MapView needs every lifecycle call forwarded to it, on the way up after super.
        binding.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        // On the way down, the MapView is paused and stopped before super.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        binding.mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The dialog and map are released here. binding is nulled so callbacks that arrive later
        // return early, and googleMap is nulled so drawRoute stops until a new map is ready.
        dismissProgressDialog();
        binding.mapView.onDestroy();
        binding = null;
        googleMap = null;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // After onDestroyView binding is null, so there is no MapView to pass the call to.
        if (binding != null) {
            binding.mapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after onDestroyView too, when this screen is in the back stack.
        if (binding != null) {
            Bundle mapViewBundle = new Bundle();
            binding.mapView.onSaveInstanceState(mapViewBundle);
            // The map's state is stored nested under MAP_VIEW_BUNDLE_KEY, where onCreateView looks
            // for it.
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
        }
    }
}
