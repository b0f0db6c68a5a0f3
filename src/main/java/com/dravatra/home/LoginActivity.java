/*
 * Signs the user in with a typed user name and password, or again from stored credentials after a
 * fingerprint or device PIN check, on a screen themed from Constants. A successful login saves the
 * tokens, the user name, the encrypted password and the JSON of the login result and model to
 * preferences, copies the server's theme into Constants and opens DashboardActivity. The
 * fingerprint icon shows only when a user name and password were saved earlier. Tapping it runs
 * performBiometricManager, which falls back to the device-credential screen, or to security
 * settings when the device has no lock. Both re-login paths call logOutService when a token is
 * saved, then login with the decrypted password.
 */
package com.dravatra.home;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dravatra.R;
import com.dravatra.base.BaseActivity;
import com.dravatra.base.GSTIApplication;
import com.dravatra.model.LoginModel;
import com.dravatra.model.LoginResult;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.dravatra.util.LogUtil;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    private ApiInterface apiInterface;
    private EditText etxtUserName, etxtPassword;
    private Button loginBtn;
    private Button forgotPasswordBtn;
    private Button btntrackOrders;
    private RelativeLayout loginFooter;
    private String TAG = getClass().getSimpleName();
    ImageView imgAppLogo;
    TextView txtAppName;
    TextView txt_app_version;
    ImageView imgFingerPrint;

    /**
     * Request code for the security-settings screen, matched in onActivityResult to resume the PIN
     * fallback.
     */
    private static final int SECURITY_SETTING_REQUEST_CODE = 233;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started; openPinActivity launches through it.
     */
    ActivityResultLauncher<Intent> launchPinActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // RESULT_OK means the device credential was confirmed, and the stored
                    // credentials are then replayed the same way as after a fingerprint match.
                    if(result.getResultCode() == Activity.RESULT_OK) {
                        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
                        showProgressDialog(LoginActivity.this, getResources().getString(R.string.loading));
                        // An empty saved token means there is no session to end, so logOutService
                        // is skipped.
                        if(!"".equalsIgnoreCase(GstiUtil.getSavedPreferences(LoginActivity.this, "api_token"))){
                            logOutService(true);
                        }
                        // If the saved password cannot be decrypted, crypt returns "" and the
                        // login is sent with an empty password, which the server's error handling
                        // then reports.
                        login(GstiUtil.getSavedPreferences(LoginActivity.this, "user_name"),
                                crypt(Cipher.DECRYPT_MODE, GstiUtil.getSavedPreferences(LoginActivity.this, "password")));

                    } else {
                        Toast.makeText(getApplicationContext(), "Authentication Failed",
                                Toast.LENGTH_SHORT).show();

                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_login);

        init();

    }

    private void init() {


        etxtUserName = findViewById(R.id.etxtphonenumber);
        etxtPassword = findViewById(R.id.etxtpassword);
        loginFooter = findViewById(R.id.loginFooter);
        loginBtn = findViewById(R.id.btnlogin);
        forgotPasswordBtn = findViewById(R.id.btn_forget_password);
        btntrackOrders = findViewById(R.id.btntrackOrders);


        // Color.parseColor throws on a value that is not a colour string, so the theme in
        // Constants must be valid before this screen opens.
        loginFooter.setBackgroundColor(Color.parseColor(Constants.buttonColor));

        loginBtn.setTextColor(Color.parseColor(Constants.buttonTextColor));
        forgotPasswordBtn.setTextColor(Color.parseColor(Constants.buttonTextColor));
        btntrackOrders.setTextColor(Color.parseColor(Constants.buttonTextColor));

        imgAppLogo = findViewById(R.id.imgAppLogo);
        txtAppName = findViewById(R.id.txtAppName);
        txt_app_version = findViewById(R.id.txt_app_version);
        imgFingerPrint = findViewById(R.id.img_finger_print);


        if (Constants.appName != null && !Constants.appName.isEmpty()) {
            txtAppName.setText(Constants.appName);
        }

        if (Constants.appLogo != null && !Constants.appLogo.isEmpty()) {
            applyLogo();
        }

        // Both saved values must be non-empty; e.g. after a failed encryption the saved password
        // is "", so the icon stays hidden.
        if(!"".equalsIgnoreCase(GstiUtil.getSavedPreferences(LoginActivity.this, "user_name"))
        && !"".equalsIgnoreCase(GstiUtil.getSavedPreferences(LoginActivity.this, "password"))) {
            imgFingerPrint.setVisibility(View.VISIBLE);
        } else {
            imgFingerPrint.setVisibility(View.GONE);
        }

        // The version label is read from preferences under "Display_Version" through the
        // application context.
        String displayVersion = GstiUtil.getSavedPreferences(GSTIApplication.getContext(), "Display_Version");

        txt_app_version.setText(displayVersion);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    public void next(View view) {

        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);

        // Trimming below only decides emptiness; the fields are sent untrimmed, e.g. a password "
        // ab " passes and goes out with its spaces.
        String userName = etxtUserName.getText().toString();
        String password = etxtPassword.getText().toString();

        // Either blank field gives the same toast and no request.
        if (TextUtils.isEmpty(userName.trim())
                || TextUtils.isEmpty(password.trim())) {
            GstiUtil.showColorToast(LoginActivity.this, getResources().getString(R.string.action_emptyfields));

        } else {
            showProgressDialog(LoginActivity.this, getResources().getString(R.string.loading));
            login(userName, password);

        }

    }

    public void nextTrack(View view) {
        Intent intent = new Intent(LoginActivity.this, TrackOrderActivity.class);
        startActivity(intent);

    }

    public void forgotPassword(View view) {
        // Finishing hands over to the forgot-password screen, which reopens LoginActivity when the
        // user returns.
        startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
        finish();
    }

    private void login(final String userName, final String passWord) {
        // Callers show the progress dialog and set apiInterface first; every callback branch
        // dismisses that dialog.
        apiInterface.Login(userName, passWord).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // Only an exact 200 is treated as a login; any other code reads the error body
                // below.
                if (response.code() == 200) {
                    GstiUtil.showToast(LoginActivity.this, getResources().getString(R.string.login_success));
                    LogUtil.e("Login Response", response.body().toString());
                    LoginResult loginResult = response.body().getUser();
                    LoginModel loginModel = response.body();

                    GstiUtil.savePreferences(LoginActivity.this, "api_token", loginModel.getApiToken());
                    GstiUtil.savePreferences(LoginActivity.this, "refresh_token", loginModel.getRefreshToken());
                    GstiUtil.savePreferences(LoginActivity.this, "user_name", userName);
                    // The password is stored only in encrypted form; if encryption fails crypt
                    // gives "", which later keeps the fingerprint icon hidden in init.
                    GstiUtil.savePreferences(LoginActivity.this, "password", crypt(Cipher.ENCRYPT_MODE, passWord));


                    // The login result and the whole model are stored as Gson JSON so they can be
                    // rebuilt without another request.
                    Gson gson = new Gson();
                    String loginResultJson = gson.toJson(loginResult);
                    String loginModelJson = gson.toJson(loginModel);
                    GstiUtil.savePreferences(LoginActivity.this, "login_result", loginResultJson);
                    GstiUtil.savePreferences(LoginActivity.this, "login_model", loginModelJson);

                    // The server's theme overwrites the static Constants fields that this screen
                    // and ForgotPasswordActivity read for their name, logo and colours.
                    Constants.appLogo = loginModel.getTheme().getAppLogo();
                    Constants.mainColor = loginModel.getTheme().getMainColor();
                    Constants.appName = loginModel.getTheme().getAppName();
                    Constants.buttonColor = loginModel.getTheme().getButtonColor();
                    Constants.buttonTextColor = loginModel.getTheme().getButtonTextColor();
                    Constants.successColor = loginModel.getTheme().getSuccessColor();
                    Constants.failureColor = loginModel.getTheme().getFailureColor();
                    Constants.inprocessColor = loginModel.getTheme().getInprogressColor();

                    Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                    startActivity(intent);
                    // Finishing leaves no login screen behind the dashboard.
                    finish();
                } else {
                    try {
                        // Expects a JSON error body with an "error" string; any parse failure or
                        // missing body falls to the generic failure text.
                        JSONObject object = new JSONObject(response.errorBody().string());
                        GstiUtil.showColorToast(LoginActivity.this, object.getString("error"));
                    } catch (Exception e) {
                        LogUtil.e(TAG, "" + e.getMessage());
                        GstiUtil.showColorToast(LoginActivity.this, getResources().getString(R.string.failure));
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                GstiUtil.showToast(LoginActivity.this, getResources().getString(R.string.network_failed));
                System.out.println(TAG + t.toString());
            }
        });
    }


    /**
     * Encrypts the password for the fingerprint/PIN re-login, or decrypts it, with an AES key kept in the
     * Android Keystore, so the preferences hold no plaintext credential. Text it can't decrypt gives "".
     * Below Android 6 the Keystore has no AES keys, and the text is kept as it is.
     */
    private String crypt(int mode, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return text;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore has no file or password, so it is loaded with null before use.
            keyStore.load(null);
            // The alias "login_password" is created on first use and reused afterwards; if the key
            // is ever replaced, decrypting an older saved value fails into the catch and gives "".
            Key key = keyStore.getKey("login_password", null);
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder("login_password",
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
                key = generator.generateKey();
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            if (mode == Cipher.ENCRYPT_MODE) {
                // No IV is passed when encrypting, so the provider generates a fresh random one on
                // each call; it has to be stored with the ciphertext to decrypt later.
                cipher.init(mode, key);
                byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                // Output is the IV and the ciphertext with its tag, each Base64 without line
                // breaks, joined by ':', which never appears in Base64, so split can separate
                // them.
                return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                        + Base64.encodeToString(sealed, Base64.NO_WRAP);
            }
            // A value without a colon, such as "", leaves too few parts or an empty IV, and the
            // resulting exception ends in the catch returning "".
            String[] parts = text.split(":");
            // 128 is the GCM tag length in bits, and the IV is the first stored part; a wrong key
            // or altered text fails the tag check in doFinal and also returns "".
            cipher.init(mode, key, new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e(TAG, "" + e.getMessage());
            return "";
        }
    }

    private void applyLogo() {

        Glide.with(this)
                .load(Constants.appLogo)
                .error(R.drawable.app_logo_new)
                .into(imgAppLogo);
    }

    /**
     * Builds the prompt first, then asks what the device can do: ready biometrics open the prompt,
     * while missing hardware, an unavailable sensor or no enrolled fingerprint show a toast and
     * fall back to noBioMetricFound. Any other result from canAuthenticate matches no case and
     * nothing happens.
     */
    private void performBiometricManager(){


        // Callbacks run on the main thread, so they can show dialogs and toasts directly.
        Executor executor = ContextCompat.getMainExecutor(this);
        BiometricPrompt biometricPrompt = new BiometricPrompt(LoginActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // Errors, including the user cancelling the prompt, end the attempt silently.
                super.onAuthenticationError(errorCode, errString);

            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // Same replay as the PIN callback: set the service, show the dialog, end any saved
                // session, then log in with the decrypted password.
                apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
                showProgressDialog(LoginActivity.this, getResources().getString(R.string.loading));
                if(!"".equalsIgnoreCase(GstiUtil.getSavedPreferences(LoginActivity.this, "api_token"))){
                    logOutService(true);
                }
                login(GstiUtil.getSavedPreferences(LoginActivity.this, "user_name"),
                        crypt(Cipher.DECRYPT_MODE, GstiUtil.getSavedPreferences(LoginActivity.this, "password")));
            }

            @Override
            public void onAuthenticationFailed() {
                // Called for an unrecognised fingerprint; the prompt stays open for another try.
                super.onAuthenticationFailed();
                Toast.makeText(getApplicationContext(), "onAuthenticationFailed",
                        Toast.LENGTH_SHORT).show();
            }
        });


        // setDeviceCredentialAllowed lets the prompt accept the device PIN, pattern or password
        // instead of a fingerprint.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getResources().getString(R.string.app_name))
                .setDescription("Use your fingerprint to login ")
                .setDeviceCredentialAllowed(true)
                .build();

        BiometricManager biometricManager = BiometricManager.from(this);

        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Toast.makeText(this, "The biometric sensor is currently unavailable", Toast.LENGTH_SHORT).show();
                noBioMetricFound();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Toast.makeText(this, "This device doesn't have a fingerprint sensor", Toast.LENGTH_SHORT).show();
                noBioMetricFound();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Toast.makeText(this, "Your device doesn't have fingerprint saved,please check your security settings", Toast.LENGTH_SHORT).show();
                noBioMetricFound();
                break;
            case BiometricManager.BIOMETRIC_SUCCESS:
                biometricPrompt.authenticate(promptInfo);
                break;
        }

    }

    // This function will be called when there is no BioMetric found

    private void noBioMetricFound() {
        // createConfirmDeviceCredentialIntent needs API 21, so below Lollipop nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // With a secure lock screen the confirm-credential screen opens and its result reaches
            // the launchPinActivity callback; without one, security settings open so the user can
            // set a lock.
            if (km.isKeyguardSecure())
                openPinActivity(km.createConfirmDeviceCredentialIntent(getString(R.string.app_name),"Use your pin to login "));
            else {
                Intent intent=new Intent(Settings.ACTION_SECURITY_SETTINGS);

                try {

                    // If no activity handles the settings action, the thrown exception becomes the
                    // long toast.
                    startActivityForResult(intent, SECURITY_SETTING_REQUEST_CODE);
                }
                catch(Exception e) {
                    Toast.makeText(LoginActivity.this, "Your device is not secure ,please create pin security settings", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void openPinActivity(Intent authIntent) {

        // The result is handled by the callback registered in the launchPinActivity field.
        launchPinActivity.launch(authIntent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back from the security settings, the login goes on only once the device has a lock.
        if (requestCode == SECURITY_SETTING_REQUEST_CODE
                && ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure()) {
            // The keyguard is now secure, so this second call opens the PIN screen instead of
            // settings.
            noBioMetricFound();
        }

    }

    public void performFingerPrintLogin(View view) {
        // Only starts the biometric flow; all login work happens in the prompt and PIN callbacks.
        performBiometricManager();
    }

}
