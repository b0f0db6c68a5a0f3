/*
 * Shows a placeholder layout titled with the "screen_name" extra and hides the settings icon; a
 * missing extra leaves the title null.
 */
package com.dravatra.home;

import android.os.Bundle;
import android.view.View;

import com.dravatra.R;
import com.dravatra.base.BaseActivity;

public class FeatureNotImplementedActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_not_implemented);

        imgSetting.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("screen_name");
        showSettings(false, title, false,false);
    }
}
