/*
 * Lets the user ask the server for a password reset by user name on a screen themed with the app
 * name, logo and button colours held in Constants. init binds the views and applies that theme.
 * reset_password rejects a blank name, otherwise shows a progress dialog and calls forgotPassword,
 * which dismisses the dialog on every outcome. A 200 response toasts success and returns to
 * LoginActivity, while other codes show the server's "error" field, falling back to a generic
 * failure text. loginPage and the back key both reopen LoginActivity and finish this screen.
 */
package com.dravatra.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravatra.R;
import com.dravatra.base.BaseActivity;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.dravatra.util.LogUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity {

    private static final String TAG = "ForgotPasswordActivity";
     private EditText etxtUserName;
    private ApiInterface apiInterface;
    ImageView imgAppLogo;
    TextView txtAppName;
    RelativeLayout forgotFooter;
    Button resetPassword;
    Button loginBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_forgot_password);

        init();
    }

    private void init() {


        etxtUserName = findViewById(R.id.etxtphonenumber);
        forgotFooter = findViewById(R.id.forgotFooter);
        resetPassword = findViewById(R.id.btnReset);
        loginBtn = findViewById(R.id.btn_login);

        // Color.parseColor throws on a value that is not a colour string, so Constants must hold
        // values such as "#3F51B5" before this screen opens.
        forgotFooter.setBackgroundColor(Color.parseColor(Constants.buttonColor));
        resetPassword.setTextColor(Color.parseColor(Constants.buttonTextColor));
        loginBtn.setTextColor(Color.parseColor(Constants.buttonTextColor));

        imgAppLogo = findViewById(R.id.imgAppLogo);
        txtAppName = findViewById(R.id.txtAppName);

        // Without an app name the layout's default text stays.
        if (Constants.appName != null && !Constants.appName.isEmpty()) {
            txtAppName.setText(Constants.appName);
        }

        // Without a logo URL the layout's own image stays and Glide is not called.
        if (Constants.appLogo != null && !Constants.appLogo.isEmpty()) {
            applyLogo();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    public void loginPage(View view) {
        startActivity(new Intent(ForgotPasswordActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like loginPage: it opens LoginActivity and finishes, rather than returning
        // to whatever screen was below.
        startActivity(new Intent(ForgotPasswordActivity.this, LoginActivity.class));
        finish();
    }

    public void reset_password(View view) {

        // The service is fetched on each tap before forgotPassword runs, and forgotPassword is
        // only called from here, so it always has one.
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);

        String userName = etxtUserName.getText().toString();

        // Trimming only decides whether the name is blank; the untrimmed text is sent, e.g. " bob
        // " passes and goes out with its spaces.
        if(TextUtils.isEmpty(userName.trim())) {
            GstiUtil.showColorToast(ForgotPasswordActivity.this, getResources().getString(R.string.action_emptyUserName));

        } else {
            showProgressDialog(ForgotPasswordActivity.this, getResources().getString(R.string.loading));
            forgotPassword(userName);

        }

    }

    private void forgotPassword(final String userName) {
        apiInterface.forgotPassword(userName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // Only an exact 200 counts as success; a 204, for example, goes to the error
                // branch.
                if(response.code() == 200){
                    GstiUtil.showToast(ForgotPasswordActivity.this, getResources().getString(R.string.forgot_request_success));
                    Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    try{
                        // Expects a JSON error body with an "error" string; a non-JSON body, a
                        // missing key or no body at all throws into the catch, which shows the
                        // generic failure text.
                        JSONObject object = new JSONObject(response.errorBody().string());
                        GstiUtil.showColorToast(ForgotPasswordActivity.this, object.getString("error"));
                    }catch(Exception e){
                        LogUtil.e(TAG,""+e.getMessage());
                        GstiUtil.showColorToast(ForgotPasswordActivity.this, getResources().getString(R.string.failure));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                GstiUtil.showToast(ForgotPasswordActivity.this, getResources().getString(R.string.network_failed));
                // Network failures only log the throwable and leave the user on this screen to try
                // again.
                System.out.println(TAG+ t.toString());
            }
        });
    }

    private void applyLogo() {

        // Glide loads the logo from Constants.appLogo and shows the bundled logo if loading fails.
        Glide.with(this)
                .load(Constants.appLogo)
                .error(R.drawable.app_logo_new)
                .into(imgAppLogo);
    }

}
