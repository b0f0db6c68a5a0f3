/*
 * Shows a full-screen splash, waits three seconds, then sends the installed version name to a
 * pre-initialise API and routes the user based on the reply. If the reply's display text contains
 * "*", an optional update prompt appears. An empty API URL brings up a mandatory update prompt.
 * Otherwise, a saved login result leads to the dashboard, while no login runs the initialise API,
 * stores its model as JSON and opens login. Both calls run asynchronously through Retrofit's
 * enqueue, and any non-200 reply or network failure shows a toast and closes the screen. The
 * stored preferences are later read by other screens, such as the QR event sheet and order
 * tracking.
 */
package com.dravatra.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.dravatra.R;
import com.dravatra.model.InitialiseModel;
import com.dravatra.model.PreInitApiModel;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.dravatra.util.LogUtil;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends Activity {

    private static final String TAG = "SplashScreen";
    /**
     * Delay in milliseconds before preInitialise runs.
     */
    private int SPLASH_TIME_OUT = 3000;
    /**
     * Built in onCreate for the pre-initialise service; apiInterface is built for the base service
     * only right before initialise is called.
     */
    private ApiInterface preApiInterface;
    private ApiInterface apiInterface;
    ImageView imgAppLogo;
    TextView txtAppName;
    String versionName = "2.0.70";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these calls come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preApiInterface = ApiUtils.getAPIService(Constants.PRE_BASE_API_SERVICE);

        imgAppLogo = findViewById(R.id.imgAppLogo);
        txtAppName = findViewById(R.id.txtAppName);

        // The name and logo from Constants replace the layout defaults only when they are non-null
        // and non-empty.
        if(Constants.appName!=null && !Constants.appName.isEmpty()) {
            txtAppName.setText(Constants.appName);
        }

        if(Constants.appLogo!=null && !Constants.appLogo.isEmpty()) {
            try {
                // Any error while applying the logo is swallowed, so the splash continues with the
                // layout's image.
                applyLogo();
            } catch (Exception e){

            }
        }
        try {
            PackageManager manager = this.getPackageManager();
            // The installed version name read here is the value the pre-initialise call sends.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
            LogUtil.e(TAG,"version name "+ versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // This version name is sent instead when the package lookup fails.
            versionName = "2.0.75";
            e.printStackTrace();
        }
        // The Handler binds to the looper of the thread running onCreate, which is the main
        // thread. preInitialise therefore runs there 3000 ms later, unless Back finished this
        // screen in the meantime.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                if (!isFinishing()) {
                    preInitialise(versionName);
                }
            }
        }, SPLASH_TIME_OUT);
    }

    private void preInitialise(String version) {

        // Only the version name is sent; the returned URL and display text decide where the user
        // goes next.
        final Call<PreInitApiModel> preInitApiCall = preApiInterface.preInitialise(version);

        preInitApiCall.enqueue(new Callback<PreInitApiModel>() {
            @Override
            public void onResponse(Call<PreInitApiModel> call, Response<PreInitApiModel> response) {
                // A reply needs both status 200 and a parsed body; anything else shows a toast and
                // closes the screen.
                if (response.code() == 200 && response.body() != null) {
                    try {
                        String preBaseUrl = response.body().getApiUrl();
                        String displayVersion = response.body().getDisplayText();
                        if(preBaseUrl != null && !preBaseUrl.isEmpty()) {
                            // A "*" anywhere in the display text marks an optional update. For
                            // example, "2.1*" saves the values and shows the prompt, whose
                            // Continue button routes the user, while "2.1" routes straight away.
                            if(displayVersion.contains("*")) {
                                GstiUtil.savePreferences(SplashActivity.this, "Pre_Base_Url", preBaseUrl);
                                GstiUtil.savePreferences(SplashActivity.this, "Display_Version", displayVersion);
                                showUpdateAppMessage(false);
                            } else {
                                GstiUtil.savePreferences(SplashActivity.this, "Pre_Base_Url", preBaseUrl);
                                GstiUtil.savePreferences(SplashActivity.this, "Display_Version", displayVersion);
                                LogUtil.e(TAG,"pre init api response " + preBaseUrl);
                                // A non-empty "login_result" preference means the user has logged
                                // in before, so they skip initialise and go to the dashboard.
                                if(!"".equalsIgnoreCase(GstiUtil.getSavedPreferences(SplashActivity.this, "login_result"))) {
                                    Intent main = new Intent(SplashActivity.this, DashboardActivity.class);
                                    SplashActivity.this.startActivity(main);
                                    SplashActivity.this.finish();
                                } else {
                                    // The base service is needed only on this path, for the
                                    // initialise call that follows.
                                    apiInterface = ApiUtils.getAPIService(Constants.BASE_API_SERVICE);
                                    initialise();
                                }
                            }
                        } else {
                            // A missing or empty API URL leads to the mandatory prompt, which has
                            // no Continue button.
                            showUpdateAppMessage(true);
                        }
                    } catch (Exception e) {
                        // Any exception thrown while reading the body, saving or routing ends up
                        // here and closes the screen.
                        LogUtil.e(TAG, e.getMessage());
                        GstiUtil.showToast(SplashActivity.this, "Issue with pre initialise api");
                        SplashActivity.this.finish();
                    }
                } else {
                    GstiUtil.showToast(SplashActivity.this, "Issue with pre initialise api");
                    SplashActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Call<PreInitApiModel> call, Throwable t) {
                // The toast joins the network_failed string resource with the throwable's message.
                GstiUtil.showToast(SplashActivity.this, getResources().getString(R.string.network_failed) + t.getMessage());
                SplashActivity.this.finish();
            }
        });
    }

    private void initialise() {
        final Call<InitialiseModel> initApiCall = apiInterface.initialise();
        initApiCall.enqueue(new Callback<InitialiseModel>() {

            @Override
            public void onResponse(Call<InitialiseModel> call, Response<InitialiseModel> response) {
                // Only a 200 response stores the model and moves on to login; any other ends
                // with a toast and closes this screen.
                if (response.code() == 200) {
                    InitialiseModel model = response.body();

                    // The web API base URL is stored under its own key, apart from the full model
                    // JSON below.
                    GstiUtil.savePreferences(SplashActivity.this, "Base_Url", model.getWebApiBaseUrl());
                    // The model is turned back into JSON so other screens can rebuild it with Gson
                    // from "initialise_model".
                    String initJson = new Gson().toJson(model);
                    LogUtil.e(TAG,initJson);
                    GstiUtil.savePreferences(SplashActivity.this, "initialise_model", initJson);

                    try {
                        // The logo is applied again now that the model is stored; errors are
                        // ignored so navigation still happens.
                        applyLogo();
                    } catch (Exception e){

                    }
                    Intent main = new Intent(SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.startActivity(main);
                    SplashActivity.this.finish();
                } else {
                    GstiUtil.showToast(SplashActivity.this, "Issue with initialise api");
                    SplashActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Call<InitialiseModel> call, Throwable t) {
                GstiUtil.showToast(SplashActivity.this, getResources().getString(R.string.network_failed) + t.getMessage());
                SplashActivity.this.finish();
            }
        });
    }

    private void applyLogo() {
        // Glide loads the logo URL asynchronously and shows app_logo_new if the load fails.
        Glide.with(SplashActivity.this)
                .load(Constants.appLogo)
                .error(R.drawable.app_logo_new)
                .into(imgAppLogo);

    }

    private void showUpdateAppMessage(boolean isMandatory) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Alert");
        if(isMandatory) {
            alertDialogBuilder.setMessage("To use this app, download the latest version.");
        }else {
            alertDialogBuilder.setMessage("Update your app to use the latest features.");
        }
        // The dialog cannot be cancelled, so Back does not dismiss it and the user has to press a
        // button.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Closes the dialog, opens the store listing for the fixed package through a
                // market: URI, and finishes the splash.
                dialog.cancel();
                Uri uri = Uri.parse("market://details?id=com.dravatra.cls.gsti_cls");
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                SplashActivity.this.startActivity(in);
                SplashActivity.this.finish();
            }
        });

        // Continue exists only for optional updates. It repeats the same routing as the non-"*"
        // branch in preInitialise.
        if(!isMandatory) {
            alertDialogBuilder.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    if(!"".equalsIgnoreCase(GstiUtil.getSavedPreferences(SplashActivity.this, "login_result"))) {
                        Intent main = new Intent(SplashActivity.this, DashboardActivity.class);
                        SplashActivity.this.startActivity(main);
                        SplashActivity.this.finish();
                    } else {
                        apiInterface = ApiUtils.getAPIService(Constants.BASE_API_SERVICE);
                        initialise();
                    }
                }
            });
        }

        // Shown on top of the splash, which stays open until a button finishes it or starts the
        // next step.
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
}
