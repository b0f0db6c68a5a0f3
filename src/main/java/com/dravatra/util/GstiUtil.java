package com.dravatra.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.dravatra.R;
import com.dravatra.model.CommonModel;
import com.dravatra.model.LatLongModel;
import com.dravatra.model.navigationmodel.End_location;
import com.dravatra.model.navigationmodel.LatLngModel;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Helpers shared by the screens: the app's preferences, toasts, the "order no longer exists"
 * dialog, date and time texts, the list of states and the geocoding of an address.
 */
public class GstiUtil {

    /** Name of the SharedPreferences file that holds every saved value. */
    public static final String PREFERENCES_NAME = "gsti_preferences";

    private static final long GEOCODE_TIMEOUT_SECONDS = 30;

    private GstiUtil() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void savePreferences(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" for a key that was never saved or was removed.
     */
    public static String getSavedPreferences(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void removePreferences(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * A toast for an error: where the platform still gives the toast a view, its background takes
     * the theme's failure colour.
     */
    public static void showColorToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        View view = toast.getView();
        if (view != null) {
            view.setBackgroundColor(Color.parseColor(Constants.failureColor));
        }
        toast.show();
    }

    /**
     * Tells the driver that the order shown was removed or changed on the server; OK closes the
     * screen.
     */
    public static void showDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.order_no_longer_exists)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * The current date and time for a picture's file name, e.g. "20240131_142501".
     */
    public static String getDateTimeForImage() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /**
     * A 24-hour time ("14:30", "14:30:00" or "1430") as Constants.TIME_FORMAT, e.g. "02:30 PM".
     * Any other text is returned unchanged.
     */
    public static String convertMilitaryTime(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim();
        for (String pattern : new String[]{"HH:mm:ss", "HH:mm", "HHmm"}) {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.US);
            parser.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = parser.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return new SimpleDateFormat(Constants.TIME_FORMAT, Locale.US).format(date);
            }
        }
        return time;
    }

    /**
     * The US states and the District of Columbia: the id is the postal code ("TX"), the name the
     * full name ("Texas"), in alphabetical order of the names.
     */
    public static List<CommonModel> getStateList() {
        String[][] states = {
                {"AL", "Alabama"}, {"AK", "Alaska"}, {"AZ", "Arizona"}, {"AR", "Arkansas"},
                {"CA", "California"}, {"CO", "Colorado"}, {"CT", "Connecticut"}, {"DE", "Delaware"},
                {"DC", "District of Columbia"}, {"FL", "Florida"}, {"GA", "Georgia"}, {"HI", "Hawaii"},
                {"ID", "Idaho"}, {"IL", "Illinois"}, {"IN", "Indiana"}, {"IA", "Iowa"},
                {"KS", "Kansas"}, {"KY", "Kentucky"}, {"LA", "Louisiana"}, {"ME", "Maine"},
                {"MD", "Maryland"}, {"MA", "Massachusetts"}, {"MI", "Michigan"}, {"MN", "Minnesota"},
                {"MS", "Mississippi"}, {"MO", "Missouri"}, {"MT", "Montana"}, {"NE", "Nebraska"},
                {"NV", "Nevada"}, {"NH", "New Hampshire"}, {"NJ", "New Jersey"}, {"NM", "New Mexico"},
                {"NY", "New York"}, {"NC", "North Carolina"}, {"ND", "North Dakota"}, {"OH", "Ohio"},
                {"OK", "Oklahoma"}, {"OR", "Oregon"}, {"PA", "Pennsylvania"}, {"RI", "Rhode Island"},
                {"SC", "South Carolina"}, {"SD", "South Dakota"}, {"TN", "Tennessee"}, {"TX", "Texas"},
                {"UT", "Utah"}, {"VT", "Vermont"}, {"VA", "Virginia"}, {"WA", "Washington"},
                {"WV", "West Virginia"}, {"WI", "Wisconsin"}, {"WY", "Wyoming"}};
        List<CommonModel> list = new ArrayList<>();
        for (String[] state : states) {
            CommonModel model = new CommonModel();
            model.setId(state[0]);
            model.setName(state[1]);
            list.add(model);
        }
        return list;
    }

    /**
     * Geocodes an address with the Maps geocoding call of ApiInterface and answers the first
     * result's latitude and longitude as text. It waits for the answer; the request itself runs on
     * a worker thread, so the caller may be the UI thread. Throws IllegalStateException when the
     * call fails or finds nothing.
     */
    public static LatLongModel getLatLongFromAddress(Context context, final String address) {
        final ApiInterface apiInterface = ApiUtils.getAPIService(Constants.MAPS_BASE_API_SERVICE);
        final String key = context.getString(R.string.google_maps_key);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Response<LatLngModel> response;
        try {
            Future<Response<LatLngModel>> future = executor.submit(new Callable<Response<LatLngModel>>() {
                @Override
                public Response<LatLngModel> call() throws Exception {
                    return apiInterface.getLatLng(address, key).execute();
                }
            });
            response = future.get(GEOCODE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException("Geocoding failed for " + address, e);
        } finally {
            executor.shutdownNow();
        }
        LatLngModel body = response.body();
        if (!response.isSuccessful() || body == null || body.getResults() == null
                || body.getResults().isEmpty() || body.getResults().get(0).getGeometry() == null
                || body.getResults().get(0).getGeometry().getLocation() == null) {
            throw new IllegalStateException("No location found for " + address);
        }
        End_location location = body.getResults().get(0).getGeometry().getLocation();
        LatLongModel latLongModel = new LatLongModel();
        latLongModel.setLatitude(String.valueOf(location.getLat()));
        latLongModel.setLongitude(String.valueOf(location.getLng()));
        return latLongModel;
    }
}
