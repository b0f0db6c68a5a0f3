/*
 * Sets up the shared frame for the app's screens. onCreate installs a custom action bar, locks
 * portrait mode and hides the keyboard, and init then looks up the bar's views and builds the
 * database, REST and S3 transfer clients that subclasses use. The bar's back icon walks the
 * fragment back stack in container_layout. Its settings icon opens a menu that leads, through a
 * confirmation dialog, to logOutService, which clears stored tokens and cached tables. beginUpload
 * sends a file to S3 and deletes it once done, and onResume and onPause attach and detach
 * listeners on pending uploads.
 */
package com.dravatra.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.dravatra.R;
import com.dravatra.adapter.ListPopupWindowAdapter;
import com.dravatra.db.DBHelper;
import com.dravatra.db.DBQuery;
import com.dravatra.db.OrdersListTable;
import com.dravatra.db.ResponseKeyValueTable;
import com.dravatra.delivery.FragmentCompleteTransaction;
import com.dravatra.home.SplashActivity;
import com.dravatra.model.InitialiseModel;
import com.dravatra.model.LogoutModel;
import com.dravatra.model.RenewModel;
import com.dravatra.orders.ConfirmPickUpOrderFragment;
import com.dravatra.orders.RenewCompleteListener;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.returns.FragmentAddReturnOrder;
import com.dravatra.s3upload.S3Utils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

  /**
   * Used only by UploadListener's log calls.
   */
  private static final String TAG = "UploadActivity";
  public ApiInterface apiInterface;
  public DBQuery db;
  public RelativeLayout nav_bar;
  public ProgressDialog myDialog;
  public ImageView imgSetting, imgBack;
  /**
   * The custom action bar view; it is assigned in onCreate before init looks up the title, icons
   * and nav_bar inside it.
   */
  private View view;
  private DBHelper dbHelper;
  private TextView titleTv;
  /**
   * Upload observers fetched in the latest initData; onPause detaches their listeners.
   */
  private List<TransferObserver> observers;
  /**
   * Gets one empty map per upload observer in initData and is cleared on each resume.
   */
  private ArrayList<HashMap<String, Object>> transferRecordMaps;
  private TransferUtility transferUtility;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The activity theme must provide an action bar, because getSupportActionBar returns null
    // otherwise and these calls would throw.
    getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
    view = getSupportActionBar().getCustomView();
    getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // init must run before setOnclickListener, which attaches handlers to imgBack and imgSetting
    // assigned in init.
    init();
    setOnclickListener();
  }

  private void init() {

    dbHelper = new DBHelper(this);
    db = new DBQuery(this);
    // Runs inside super.onCreate, so db is ready before a subclass's own onCreate code after that
    // call uses it.
    db.createDatabase();
    imgSetting = view.findViewById(R.id.action_img_setting);
    imgBack = view.findViewById(R.id.action_bar_back);
    titleTv = view.findViewById(R.id.tv_screen_title);
    // Public client shared by reNewService, logOutService and subclasses; every call goes to the
    // transaction service base.
    apiInterface = ApiUtils.getAPIService(
        Constants.TRANSACTION_BASE_API_SERVICE);

    nav_bar = view.findViewById(R.id.nav_bar);
    // Created in onCreate so it exists before the first onResume calls initData.
    transferUtility = S3Utils.getTransferUtility(this);
    // Must be non-null before onResume, where initData clears it.
    transferRecordMaps = new ArrayList<>();
        // Color.parseColor throws IllegalArgumentException unless the constant is a parsable color
        // such as "#RRGGBB".
        titleTv.setTextColor(Color.parseColor(Constants.navigationBarTextColor));

  }

  private void setOnclickListener() {

    imgBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Calls removeFragment directly, so the per-fragment back handling in onBackPressed is not
        // reached from this icon.
        removeFragment();
      }
    });

    imgSetting.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onListPopUp(v);
      }
    });

  }

  /**
   * The dialog cannot be dismissed by tapping outside it. Yes shows the progress spinner that
   * logOutService later dismisses, and No just closes the dialog.
   */
  public void logoutDialog() {
    AlertDialog.Builder alert = new AlertDialog.Builder(this);

    alert.setMessage(getResources().getString(R.string.sure_log_out));
    alert.setCancelable(false);
    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        showProgressDialog(BaseActivity.this,
            getResources().getString(R.string.loading));
        // false selects the foreground path: on success a toast is shown and the app restarts at
        // SplashActivity.
        logOutService(false);
      }
    });

    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
      }
    });
    AlertDialog alert1 = alert.create();
    alert1.show();
  }

  /**
   * Exchanges the saved refresh_token for a new api_token. Only on HTTP 200 is the token stored
   * and the listener called with url, so the caller can retry that request. On other codes, the
   * "error" field of the JSON error body is toasted, and parse failures are ignored. A network
   * failure is toasted, and the listener is not called.
   */
  public void reNewService(final RenewCompleteListener listener,
      final String url) {
    String token = GstiUtil.getSavedPreferences(this, "refresh_token");
    Call<RenewModel> resultCall = apiInterface.renew(token);

    resultCall.enqueue(new Callback<RenewModel>() {
      @Override public void onResponse(Call<RenewModel> call,
          Response<RenewModel> response) {

        if (response.code() == 200) {

          // On 200 the body is read without a null check, so the renew response must carry a body.
          GstiUtil.savePreferences(BaseActivity.this, "api_token",
              response.body().getApiToken());
          listener.onRenewComplete(url);
        } else if (response.code() != 200) {
          try {

            JSONObject jsonObject;

            // The error body can be read only once, so it is parsed here straight into JSON.
            jsonObject = new JSONObject(response.errorBody().string());
            GstiUtil.showToast(BaseActivity.this,
                jsonObject.getString("error"));
          } catch (Exception e) {

          }
        }
      }

      @Override public void onFailure(Call<RenewModel> call, Throwable t) {
        GstiUtil.showToast(BaseActivity.this,
            getResources().getString(R.string.network_failed));
      }
    });
  }

  /**
   * With isBackgroundJob true the session is cleared without a toast or navigation. The progress
   * dialog is dismissed for any HTTP response, and on a network failure, which is toasted.
   */
  public void logOutService(final boolean isBackgroundJob) {
    Call<LogoutModel> resultCall = apiInterface.signOut();

    resultCall.enqueue(new Callback<LogoutModel>() {
      @Override public void onResponse(Call<LogoutModel> call,
          Response<LogoutModel> response) {
        if (myDialog != null && myDialog.isShowing()) {
          myDialog.dismiss();
        }

        if (response.code() == 200) {
          // Clears the four stored login keys: both tokens and the saved login data.
          GstiUtil.removePreferences(BaseActivity.this, "api_token");
          GstiUtil.removePreferences(BaseActivity.this,
              "refresh_token");
          GstiUtil.removePreferences(BaseActivity.this, "login_result");
          GstiUtil.removePreferences(BaseActivity.this, "login_model");
          try {
            // Any database failure is swallowed so that the logout still goes on to the toast and
            // navigation.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(OrdersListTable.TABLE_NAME, null, null);

            db.delete(ResponseKeyValueTable.TABLE_NAME, null, null);
            db.close();

          } catch (Exception ignored) {
          }

          if (!isBackgroundJob) {
            GstiUtil.showToast(BaseActivity.this,
                getResources().getString(R.string.log_out_success));
            Intent i =
                new Intent(getApplicationContext(), SplashActivity.class);
            // NEW_TASK with CLEAR_TASK starts SplashActivity as the root of a fresh task, and
            // finishAffinity also finishes this activity and those below it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            ActivityCompat.finishAffinity(BaseActivity.this);
          }
        } else if (response.code() != 200) {
          try {

            JSONObject jsonObject;

            jsonObject = new JSONObject(response.errorBody().string());
            GstiUtil.showToast(BaseActivity.this,
                jsonObject.getString("error"));
          } catch (Exception e) {

          }
        }
      }

      @Override public void onFailure(Call<LogoutModel> call, Throwable t) {
        if (myDialog != null && myDialog.isShowing()) {
          myDialog.dismiss();
        }
        GstiUtil.showToast(BaseActivity.this,
            getResources().getString(R.string.network_failed));
      }
    });
  }

  /**
   * Builds a one-entry menu anchored to the settings icon.
   */
  public void onListPopUp(View anchorView) {
    final ArrayList<String> menuItems = new ArrayList<>();
    menuItems.add(getResources().getString(R.string.log_out));
    ListPopupWindowAdapter adapter =
        new ListPopupWindowAdapter(this, menuItems);
    final ListPopupWindow popupMenu = new ListPopupWindow(this);
    popupMenu.setAdapter(adapter);
    popupMenu.setAnchorView(anchorView);
    popupMenu.setModal(true);
    // ListPopupWindow takes this width in pixels.
    popupMenu.setContentWidth(350);
    popupMenu.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view,
          int position, long l) {
        popupMenu.dismiss();
        // The tapped entry is matched by its text, not its position, so reordering the list keeps
        // it working.
        if (getResources().getString(R.string.log_out)
            .equalsIgnoreCase(adapterView.getItemAtPosition(position)
                .toString())) {
          logoutDialog();
        }
      }
    });
    popupMenu.show();
  }

  /**
   * Each call overwrites myDialog, so logOutService dismisses only the most recently shown
   * spinner.
   */
  public ProgressDialog showProgressDialog(Context activity, String message) {
    myDialog = new ProgressDialog(activity);
    myDialog.setMessage(message);
    myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    myDialog.setCancelable(false);
    myDialog.show();
    return myDialog;
  }

  /**
   * Back-stack entries are named by the fragment's full class name and tagged by its simple name.
   * If that class is already on the stack, popBackStackImmediate(name, 0) pops down to it and
   * returns true; the else branch then queues one more pop, and no new fragment is committed.
   */
  public void replaceFragment(Fragment fragment, boolean addtoBackStack) {
    String backStateName = fragment.getClass().getName();
    FragmentManager manager = getSupportFragmentManager();
    boolean fragmentPopped =
        manager.popBackStackImmediate(backStateName, 0);
    // The tag lookup also catches a fragment of the same class added without a back-stack entry.
    if (!fragmentPopped
        && manager.findFragmentByTag(fragment.getClass().getSimpleName())
        == null) {
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.replace(R.id.container_layout, fragment,
          fragment.getClass().getSimpleName());
      if (addtoBackStack) {
        transaction.addToBackStack(backStateName);
      }
      transaction.commit();
    } else {
      getSupportFragmentManager().popBackStack();
    }
  }

  /**
   * popBackStack only queues the pop, so findFragmentById still returns the fragment that was on
   * top when this ran.
   */
  public void removeFragment() {
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStack();
      Fragment fragment = getSupportFragmentManager().findFragmentById(
          R.id.container_layout);
      if (fragment instanceof ConfirmPickUpOrderFragment || fragment
          instanceof FragmentCompleteTransaction) {
        // Leaving either of these two screens clears the whole back stack.
        removeAllFragments();
      }
    } else {
      // With an empty back stack, back closes the activity.
      finish();
    }
  }

  @Override public void onBackPressed() {
    Fragment fragment;
    fragment =
          getSupportFragmentManager().findFragmentById(R.id.container_layout);
    // These two fragments handle back themselves, and removeFragment is skipped for them.
    if (fragment instanceof FragmentCompleteTransaction) {
      FragmentCompleteTransaction transaction =
          (FragmentCompleteTransaction) fragment;
      transaction.onBackPressed();
    }else if (fragment instanceof FragmentAddReturnOrder){

      FragmentAddReturnOrder fragmentAddReturnOrder = (FragmentAddReturnOrder )fragment;
      fragmentAddReturnOrder.onBackPressed();
    } else {
      removeFragment();
    }
  }

  @Override public void onUserInteraction() {

  }

  public void removeAllFragments() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Each popBackStack is queued, so the count stays fixed while the loop runs. With 3 entries, 3
    // pops are queued and the stack ends empty.
    for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
      fragmentManager.popBackStack();
    }
  }

  public void showSettings(boolean isSettings, String title,
      boolean isSettingsWithBack, boolean isDeliveryException) {
    if (isDeliveryException) {
      String delText = getString(R.string.delivery_exception);
      SpannableString spannableString = new SpannableString(title);

      // Colors from the end of the delivery_exception text to the end of title, so title must
      // start with that text. For an 18-char prefix and a 25-char title, characters 18–24 turn
      // blue; a title shorter than the prefix makes setSpan throw.
      int start = delText.length();
      spannableString.setSpan(
          new ForegroundColorSpan(
              ResourcesCompat.getColor(getResources(), R.color.blue_new,
                  null)),
          start, title.length(), 0);
      titleTv.setText(spannableString);
    } else {
      titleTv.setText(title);
    }
    // Settings alone hides Back. Back is always visible otherwise, and the settings icon is also
    // shown when isSettingsWithBack is set.
    if (isSettings) {
      imgSetting.setVisibility(View.VISIBLE);
      imgBack.setVisibility(View.INVISIBLE);
    } else {
      // !isSettings is always true in this branch, so only isSettingsWithBack decides.
      if (!isSettings && isSettingsWithBack) {
        imgSetting.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
      } else {
        imgSetting.setVisibility(View.INVISIBLE);
        imgBack.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // The ViewPump wrapper is used only below Android 10; from API 29 on, the plain context is
    // attached.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    } else super.attachBaseContext(newBase);

  }

  /**
   * Needs initialise_model saved in preferences as JSON; otherwise Gson returns null and the
   * bucket lookup throws.
   */
  public void beginUpload(String filePath) {
    InitialiseModel model = new Gson().fromJson(
        GstiUtil.getSavedPreferences(this, "initialise_model"),
        InitialiseModel.class);
    File file = new File(filePath);
    // Whether the file exists is only logged; the upload is started either way.
    if (file.exists()) {

      Log.e("File", "File exist");
    } else {
      Log.e("File", "File not exist");
    }
    // The directory is joined onto the bucket argument, and the key is the bare file name. Bucket
    // "b", directory "pics" and file /x/y.jpg give "b/pics" and key "y.jpg".
    TransferObserver observer = transferUtility.upload(
        model.getAmazonS3BucketName()
            + "/"
            + model.getAmazonS3PicturesDirectory(), file.getName(),
        file);
    // Each upload gets its own listener carrying the local path, so the file can be deleted on
    // completion.
    observer.setTransferListener(new UploadListener(filePath));
  }

  /**
   * A static nested class, so it keeps no reference to the activity.
   */
  private static class UploadListener implements TransferListener {
    String filePath;

    public UploadListener(String filePath) {
      this.filePath = filePath;
    }

    @Override public void onError(int id, Exception e) {
      Log.e(TAG, "Error during upload: " + id, e);
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
      Log.e(TAG,
          String.format("onProgressChanged: %d, total: %d, current: %d", id,
              bytesTotal, bytesCurrent));
    }

    /**
     * The local file is deleted only on COMPLETED and only with a non-empty path. The shared
     * listener from initData has "" as its path, so it logs but never deletes.
     */
    @Override public void onStateChanged(int id, TransferState newState) {
      Log.e(TAG, "onStateChanged: " + id + ", " + newState);
      if (newState.toString()
          .equalsIgnoreCase(TransferState.COMPLETED.toString())) {
        if (!TextUtils.isEmpty(filePath)) {
          File imgFile = new File(filePath);
          if (imgFile.exists()) {
            imgFile.delete();
            Log.v(TAG, id + " file deleted " + filePath);
          }
        }
      }
    }
  }

  /**
   * Listeners are detached while the activity is not in the foreground; onResume attaches them
   * again.
   */
  @Override public void onPause() {
    super.onPause();
    if (observers != null && !observers.isEmpty()) {
      for (TransferObserver observer : observers) {
        observer.cleanTransferListener();
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    initData();
  }

  private void initData() {
    transferRecordMaps.clear();
    // Fetches every upload transfer recorded by TransferUtility, not only those started in this
    // activity.
    observers = transferUtility.getTransfersWithType(TransferType.UPLOAD);
    UploadListener listener = new UploadListener("");
    for (TransferObserver observer : observers) {

      HashMap<String, Object> map = new HashMap<>();
      transferRecordMaps.add(map);
      // Only still-active uploads get a listener; finished, failed or cancelled ones are left
      // alone.
      if (TransferState.WAITING.equals(observer.getState())
          || TransferState.WAITING_FOR_NETWORK.equals(observer.getState())
          || TransferState.IN_PROGRESS.equals(observer.getState())) {
        observer.setTransferListener(listener);
      }
    }
  }
}
