/*
 * Fills the home screen from saved preferences and starts the app's background work. onCreate
 * first reads the login_result and Display_Version preferences into the header. It then builds the
 * menu grid, asks for permissions, starts LocationUploadService and sets the sync alarm, in that
 * order. The permission answer comes later, so onRequestPermissionsResult restarts the service
 * once fine location is granted. The activity is the QR event dialog's listener, and
 * QrCodeEventSelect passes on the driver id from the loginResult read in onCreate.
 */
package com.dravatra.home;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dravatra.base.BaseActivity;
import com.dravatra.databinding.ActivityDashboardNewBinding;
import com.dravatra.databinding.DashboardRowBinding;
import com.dravatra.databinding.MenuBlankBinding;
import com.dravatra.databinding.MenuChecklistBinding;
import com.dravatra.databinding.MenuCreateOrderBinding;
import com.dravatra.databinding.MenuMapBinding;
import com.dravatra.databinding.MenuMemoPhotoBinding;
import com.dravatra.databinding.MenuMessageBinding;
import com.dravatra.databinding.MenuOrderSummaryBinding;
import com.dravatra.databinding.MenuQrCodeBinding;
import com.dravatra.databinding.MenuReturnBinding;
import com.dravatra.databinding.MenuTrackOrderBinding;
import com.dravatra.model.InitialiseModel;
import com.dravatra.model.LoginResult;
import com.dravatra.model.QrScanEvents;
import com.dravatra.order_create.CreateOrderActivity;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.receivers.StartUploadKeyValueServiceReceiver;
import com.dravatra.services.LocationUploadService;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Home screen after login: driver, route, today's date and the app version, the menu rows that
 * open the other screens, and the start of the background work (location reports and the
 * repeating sync alarm).
 */
public class DashboardActivity extends BaseActivity implements SelectQrScanEventFragment.QrCodeSelectListener {

    /**
     * Sent with the permission request and checked in onRequestPermissionsResult, so answers
     * carrying any other request code are passed over.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Two-digit month and day and a four-digit year, formatted with Locale.US so the digits and
     * their order stay the same whatever the device language is.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy";
    /**
     * Seconds between sync alarms when the saved initialise model has no usable syncInterval.
     */
    private static final int DEFAULT_SYNC_INTERVAL = 300;
    /**
     * All three are requested together whenever any one is missing. onRequestPermissionsResult
     * reads only the first answer, so fine location must stay at index 0.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};

    /**
     * Set first in onCreate; addMenuRows and every later view access depend on it.
     */
    private ActivityDashboardNewBinding binding;
    /**
     * Parsed once in onCreate. It is null when Gson gives nothing for the saved text, and then the
     * header views keep their layout text.
     */
    private LoginResult loginResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDashboardNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showSettings(true, "Dashboard", false, false);

        loginResult = new Gson().fromJson(GstiUtil.getSavedPreferences(this, "login_result"), LoginResult.class);
        if (loginResult != null) {
            binding.driverName.setText(loginResult.getDriverFullName());
            binding.route.setText(loginResult.getRouteNumber());
            binding.clockInTime.setText(loginResult.getClockInTime());
        }
        // Formatted only once, at creation, so the shown date is not refreshed while the screen
        // stays open.
        binding.datetime.setText(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()));
        binding.txtAppVersion.setText(GstiUtil.getSavedPreferences(this, "Display_Version"));
        // Color.parseColor throws IllegalArgumentException for text it cannot read, which would
        // stop onCreate here.
        binding.loginFooter.setBackgroundColor(Color.parseColor(Constants.buttonColor));
        binding.btnStart.setTextColor(Color.parseColor(Constants.buttonTextColor));

        // Needs binding already set, since every row is added under binding.dashboardMenuLayout.
        addMenuRows();
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the orders list with no extras; the Returns row opens the same screen with
                // return_no_order set.
                startActivity(new Intent(DashboardActivity.this, OrdersListActivity.class));
            }
        });

        // This only sends the request, and the answer arrives later through
        // onRequestPermissionsResult. The service below therefore starts whether or not location
        // permission is held yet.
        checkPermissions();
        startService(new Intent(this, LocationUploadService.class));
        startSyncAlarm();
    }

    /**
     * Lays the menu rows out two to a row; the blank row fills the last place.
     */
    private void addMenuRows() {
        MenuQrCodeBinding qrCode = MenuQrCodeBinding.inflate(getLayoutInflater());
        qrCode.menuQrScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity implements the dialog's QrCodeSelectListener, and its
                // QrCodeEventSelect opens the scanner for the chosen event.
                SelectQrScanEventFragment.showDialog(getSupportFragmentManager(), true);
            }
        });
        MenuCreateOrderBinding createOrder = MenuCreateOrderBinding.inflate(getLayoutInflater());
        createOrder.menuCreateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, CreateOrderActivity.class));
            }
        });
        MenuTrackOrderBinding trackOrder = MenuTrackOrderBinding.inflate(getLayoutInflater());
        trackOrder.menuTrackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, TrackOrderActivity.class));
            }
        });
        MenuReturnBinding returns = MenuReturnBinding.inflate(getLayoutInflater());
        returns.menuReturns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, OrdersListActivity.class);
                // Marks the list as the returns view; the Start button's launch leaves this extra
                // out.
                intent.putExtra("return_no_order", true);
                startActivity(intent);
            }
        });
        MenuMessageBinding messages = MenuMessageBinding.inflate(getLayoutInflater());
        // The row's own label text is read at this point and passed on as the screen_name extra.
        notImplemented(messages.menuMessages, messages.textMessages.getText().toString());
        MenuMemoPhotoBinding memoPhoto = MenuMemoPhotoBinding.inflate(getLayoutInflater());
        notImplemented(memoPhoto.menuMemoPhoto, memoPhoto.textMemoPhoto.getText().toString());
        MenuChecklistBinding checklist = MenuChecklistBinding.inflate(getLayoutInflater());
        notImplemented(checklist.menuVehicleChecklist, checklist.textVehicleChecklist.getText().toString());
        MenuOrderSummaryBinding orderSummary = MenuOrderSummaryBinding.inflate(getLayoutInflater());
        notImplemented(orderSummary.menuOrderSummary, orderSummary.textOrderSummary.getText().toString());
        MenuMapBinding map = MenuMapBinding.inflate(getLayoutInflater());
        notImplemented(map.menuMapSeeRoute, map.textMapSeeRoute.getText().toString());

        // Order here is grid order. i = 0 pairs qrCode with createOrder, i = 2 pairs trackOrder
        // with returns, and so on until i = 8 pairs map with the blank. The count must stay even
        // because the loop reads rows[i + 1]: with nine entries, i = 8 would read rows[9] and
        // throw ArrayIndexOutOfBoundsException.
        ViewBinding[] rows = {qrCode, createOrder, trackOrder, returns, messages, memoPhoto,
                checklist, orderSummary, map, MenuBlankBinding.inflate(getLayoutInflater())};
        for (int i = 0; i < rows.length; i += 2) {
            // attachToRoot true adds each new row to dashboardMenuLayout as it is inflated, so
            // rows appear top to bottom in loop order.
            LinearLayout row = DashboardRowBinding.inflate(getLayoutInflater(), binding.dashboardMenuLayout, true).rowLayout;
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Width 0 with weight 1 on both cells splits the row's width evenly between them.
            row.addView(rows[i].getRoot(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(rows[i + 1].getRoot(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Sends a tap on a row with no screen of its own to FeatureNotImplementedActivity, with
     * screenName as the screen_name extra. screenName is final so the listener can capture it.
     */
    private void notImplemented(View menuRow, final String screenName) {
        menuRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, FeatureNotImplementedActivity.class);
                intent.putExtra("screen_name", screenName);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the event id as text through String.valueOf, along with the driver id from
     * loginResult. This expects loginResult to have been set in onCreate.
     */
    @Override
    public void QrCodeEventSelect(QrScanEvents qrEvent) {
        Intent intent = new Intent(this, QrCodeScanActivity.class);
        intent.putExtra("eventId", String.valueOf(qrEvent.getId()));
        intent.putExtra("driverId", loginResult.getDriverId());
        startActivity(intent);
    }

    /**
     * Stops at the first permission not granted and asks for the whole list in one request. When
     * all three are already granted, nothing is asked.
     */
    private void checkPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
                return;
            }
        }
    }

    /**
     * The location service was started before the answer came; once location is granted it is
     * started again so that it requests updates with the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, and that is fine location because it leads
        // PERMISSIONS. Location granted with camera refused still restarts the service; location
        // refused with camera granted does not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Stopping before starting makes the service begin again now that location may be
            // used.
            stopService(new Intent(this, LocationUploadService.class));
            startService(new Intent(this, LocationUploadService.class));
        }
    }

    /**
     * Fires StartUploadKeyValueServiceReceiver every syncInterval seconds of the saved initialise
     * model. The same request code replaces an alarm set by an earlier dashboard.
     */
    private void startSyncAlarm() {
        // Worked cases: "600" gives 600 seconds, and " 90 " gives 90 after trim. "0" or "-5" keep
        // 300, and "abc" throws NumberFormatException and also keeps 300.
        int interval = DEFAULT_SYNC_INTERVAL;
        InitialiseModel model = new Gson().fromJson(GstiUtil.getSavedPreferences(this, "initialise_model"), InitialiseModel.class);
        if (model != null && !TextUtils.isEmpty(model.getSyncInterval())) {
            try {
                int parsed = Integer.parseInt(model.getSyncInterval().trim());
                if (parsed > 0) interval = parsed;
            } catch (NumberFormatException ignored) {
            }
        }
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for this receiver and request code, updating
        // it instead of making another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, StartUploadKeyValueServiceReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP wakes the device. The first alarm comes one interval after now and then
        // repeats every interval. Multiplying by 1000L keeps the math in long, so 300 gives 300000
        // ms and large intervals cannot overflow int.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval * 1000L,
                interval * 1000L, pendingIntent);
    }
}
