/*
 * Shows an order-tracking web page in a WebView, using the track-order URL taken from the
 * initialise model that the splash screen saved as JSON.
 */
package com.dravatra.home;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.dravatra.R;
import com.dravatra.base.BaseActivity;
import com.dravatra.model.InitialiseModel;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

public class TrackOrderActivity extends BaseActivity {


    private String postUrl;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackorders);
        // The inherited header is given the track_orders title, and the settings icon is then
        // hidden.
        showSettings(false, getString(R.string.track_orders), false, false);
        imgSetting.setVisibility(View.GONE);
        webView = findViewById(R.id.webView);
        // JavaScript is turned on before the page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        postUrl = new Gson().fromJson(GstiUtil.getSavedPreferences(this, "initialise_model"), InitialiseModel.class).getTrackOrderUrl();
        webView.loadUrl(postUrl);
        // Pinch zoom and the on-screen zoom controls are enabled.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
    }


}
