/*
 * Holds process-wide app state and startup wiring, and onCreate must run first. It opens the
 * shared preferences that PreferenceStore reads, restores the night mode, font size, notification
 * and dialog flags, and creates or reuses a persisted GUID. It then stores itself in the static
 * instance, shares one UserSession, starts WebEngage and Firebase push registration, and chains a
 * crash handler. Screens reach this state through getInstance, fetch remote config through
 * observeConfig (handled by ConfigObserver), and ask for the notification permission through
 * registerPermissionLauncher plus requestNotificationPermission. The font and notification setters
 * write back to the same preferences.
 */
package com.ixrotra.livelaw;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.core.AppUtils;
import app.core.DeviceInfoExceptionHandler;
import app.core.UserSession;
import app.core.WebEngagePushCallbacks;
import app.coupon.SubscriptionBaseActivity;
import app.ui.MainViewModel;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixrotra.livelaw.network.response.ConfigResponse;
import com.webengage.sdk.android.Channel;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.network.SubscriptionManager;

import json.JsonProvider;

import util.MapUtils;

import prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class ThisApplication extends android.app.Application {
  public static final ArrayList<Activity> activityStack = new ArrayList<>();
  public static ThisApplication instance = null;
  public static String placeholder = "";
  public float fontSize;
  public boolean nightMode = false;
  public boolean permissionDialogShown = false;
  //Articles sort by and order filters
  public boolean reloadRequired = false;
  public String sortCategory = "category";
  public String sortOrder = "relevance";
  public String filterQuery = null;
  public String filterValue = null;
  public int pageCount = 0;
  public String sortLabel = " by Relevance";
  public String categoryTitle;
  public boolean notificationsEnabled = true;
  public UserSession session;
  /** The session under the names other screens read it by. */
  public UserSession appState, userSession;
  public prefs.PreferenceHelper appHelper;
  public String guid;
  public WebEngageActivityLifeCycleCallbacks lifecycleCallbacks;
  public String deviceToken;
  /**
   * Last successful config response, written by ConfigObserver.handleConfig; it stays null until a
   * request succeeds.
   */
  public static ConfigResponse configResponse = null;
  public static boolean configFetched = false;
  /**
   * Set to true as soon as initPushServices has registered its callbacks, before the asynchronous
   * token request has completed.
   */
  public static boolean pushRegistered = false;

  /**
   * Returns the object stored by onCreate. If nothing is stored yet, a new ThisApplication is
   * constructed and cached; onCreate has not run on that object, so its fields hold only their
   * declared defaults.
   */
  public static ThisApplication getInstance() {
    if (instance == null) {
      instance = new ThisApplication();
    }
    return instance;
  }

  /**
   * The activity must implement both ViewModelStoreOwner and LifecycleOwner, or the casts throw
   * ClassCastException. Each call builds its own LiveData, fills it from the repository's
   * getConfig call through MapUtils.enqueue, and observes it with a new ConfigObserver. Results
   * therefore reach the callback only while the activity is at least STARTED.
   */
  public static void observeConfig(Activity activity, AppUtils.ConfigReadyCallback callback) {
    MainViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(MainViewModel.class);
    SubscriptionManager repository = viewModel.repository;
    MutableLiveData liveData = new MutableLiveData<>();
    MapUtils.enqueue(liveData, repository.api.getConfig());
    liveData.observe((LifecycleOwner) activity, new ConfigObserver(callback));
  }
  /**
   * Registers a POST_NOTIFICATIONS-style request whose result maps to onAllowed or onDeclined.
   * Registering with a lifecycle owner must happen before the activity reaches STARTED.
   */
  public static ActivityResultLauncher<String>
  registerPermissionLauncher(ComponentActivity activity, PermissionResultListener listener) {
    ActivityResultContracts.RequestPermission callback = new ActivityResultContracts.RequestPermission();
    ActivityResultCallback<Boolean> callback2 = granted -> {
      // A null result counts as a refusal, since only Boolean.TRUE reaches onAllowed.
      if (Boolean.TRUE.equals(granted)) {
        listener.onAllowed();
      } else {
        listener.onDeclined();
      }
    };
    LifecycleOwner lifecycleOwner = activity;
    return activity.registerForActivityResult(callback, callback2);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    //Intializing shared preferences
    String appName = getPackageName();
    if (TextUtils.isEmpty(appName)) {
      appName = getPackageName();
    }
    // Must be assigned before any PreferenceStore lookup below; the file name is the package name
    // plus "_preferences".
    PreferenceStore.preferences =
        getSharedPreferences(appName + "_preferences", Context.MODE_PRIVATE);
    appHelper = new prefs.PreferenceHelper(this);
    reloadRequired = false;
    nightMode = PreferenceStore.getBoolean("NIGHT_MODE", false);
    notificationsEnabled = PreferenceStore.getBoolean("NOTIFICATION_STATUS", true);
    permissionDialogShown = PreferenceStore.getBoolean("PERMISSION_INFO_DIALOG_STATUS", false);
    // Default used only when no FONT_SIZE is saved: 22 on layouts flagged isTablet, 18 otherwise.
    float defaultFont =
        getResources().getBoolean(R.bool.isTablet) ? 22.0F :
        18.0F;
    fontSize = PreferenceStore.getPreferences().getFloat("FONT_SIZE", defaultFont);
    guid = PreferenceStore.getPreferences().getString("GUID", "");
    // Generated on the first launch only; writing it back means every later launch reads the same
    // GUID.
    if (guid.isEmpty()) {
      guid = UUID.randomUUID().toString();
      SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
      editor.putString("GUID", guid);
      editor.apply();
    }
    // AppCompatDelegate mode 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO, so the saved flag forces
    // dark or light whatever the system setting is.
    if (nightMode) {
      AppCompatDelegate.setDefaultNightMode(2);
    } else {
      AppCompatDelegate.setDefaultNightMode(1);
    }
    // Assigned only after the preferences are loaded; getInstance calls made before this point do
    // not see this object.
    ThisApplication.instance = this;
    JsonProvider provider = JsonProvider.getInstance();
    // Reuses a session JsonProvider already holds; afterwards session, appState and userSession
    // all refer to that one object.
    if (provider.session == null) {
      provider.session = new UserSession();
    }
    session = (UserSession) provider.session;
    appState = userSession = session;
    JsonProvider.getInstance().getSerializer();
    initPushServices();
    // Login state is reported only when a saved session exists.
    if (session.hasSession()) {
      AppUtils.updateUserLogin(true);
    }
    AppUtils.prepareEventParams("************ Application Launched ***********",null);
    // The previous default handler is captured before it is replaced and is passed into the new
    // DeviceInfoExceptionHandler.
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler =
        Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(
        new DeviceInfoExceptionHandler(this, uncaughtExceptionHandler));
  }

  /**
   * Below API 33 this calls onAllowed at once, and on 33 and up an existing grant also calls
   * onAllowed. When the system says a rationale should be shown, the flag is persisted and a
   * dialog offers YES, which launches the request whose result reaches the launcher's callback, or
   * NO, which calls onDeclined. Otherwise a request is launched only if the rationale dialog was
   * never shown; after that it answers onDeclined directly. Any exception ends in onDeclined.
   */
  public void requestNotificationPermission(SubscriptionBaseActivity activity,
                                                   PermissionResultListener listener,
                                                   ActivityResultLauncher<String> launcher) {
    try {
      if (Build.VERSION.SDK_INT >= 33) {
        if (ContextCompat.checkSelfPermission(ThisApplication.this, "android.permission.POST_NOTIFICATIONS") ==
            PackageManager.PERMISSION_GRANTED) {
          // Permission is already granted
          listener.onAllowed();
        } else {
          if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
              Manifest.permission.POST_NOTIFICATIONS)) {
            // Persisted so that, once the rationale has appeared, later calls reaching the
            // non-rationale branch decline instead of launching the request again.
            permissionDialogShown = true;
            PreferenceStore.putBoolean("PERMISSION_INFO_DIALOG_STATUS",permissionDialogShown);
            AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
            builder.setCustomTitle(AppUtils.createTitleView(activity));
            String message =
                "Notification permission is required to listen news articles aloud and stay updated " +
                    "with the latest news.\n" +
                    "Would you like to enable notifications?";
            builder.setMessage(message);
            builder.setPositiveButton("YES",(dialogInterface, which) ->
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS));
            builder.setNegativeButton("NO",(dialogInterface, which) -> listener.onDeclined());

            // Closing the dialog without pressing either button calls neither listener method.
            AlertDialog dialog = builder.create();
            dialog.show();
          } else {
            // You can directly ask for the permission.
            // The registered ActivityResultCallback gets the result of this request.
            if(permissionDialogShown){
              listener.onDeclined();
            }else{
              launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
          }
        }
      } else {
        listener.onAllowed();
      }
    }catch (Exception e){
      e.printStackTrace();
      listener.onDeclined();
    }
  }
  /**
   * Registers WebEngage activity callbacks and push callbacks, then asks Firebase for the
   * registration token. The token arrives later on the completion listener. Only a successful,
   * non-null result is stored in deviceToken, passed to WebEngage and followed by updatePushOptIn,
   * so a failed fetch leaves deviceToken null and sends no opt-in.
   */
  public final void initPushServices() {
    WebEngageConfig webEngageConfig = new WebEngageConfig.Builder()
        .setWebEngageKey("YOUR_WEBENGAGE_LICENSE_CODE")
        .setDebugMode(false)
        .build();


    lifecycleCallbacks = new WebEngageActivityLifeCycleCallbacks(this, webEngageConfig);
    registerActivityLifecycleCallbacks(lifecycleCallbacks);
    WebEngage.registerPushNotificationCallback(new WebEngagePushCallbacks());
    // Fetch the FCM registration token
    FirebaseMessaging.getInstance()
        .getToken()
        .addOnCompleteListener(task -> {
          if (task.isSuccessful() && task.getResult() != null) {
            deviceToken = task.getResult();
            WebEngage.get().setRegistrationID(deviceToken);
            updatePushOptIn();
          }
        });
    pushRegistered = true;
  }

  /**
   * Sends the current notificationsEnabled value to WebEngage as the push opt-in, then logs it as
   * an event with the flag as the string "true" or "false".
   */
  public void updatePushOptIn() {
    WebEngage.get().user().setOptIn(Channel.PUSH, notificationsEnabled);
    HashMap<String, Object> basicMap = new HashMap<>();
    basicMap.put("Notification value", String.valueOf(notificationsEnabled));
    AppUtils.prepareEventParams("Notification Button Toggled",basicMap);

  }

  /**
   * Memory is updated at once; apply writes the preference asynchronously.
   */
  public void setFontSize(float fontSize) {
    this.fontSize = fontSize;
    SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
    editor.putFloat("FONT_SIZE", fontSize);
    editor.apply();
  }

  /**
   * WebEngage is updated and the event logged before the new value is saved to preferences.
   */
  public void setNotificationsEnabled(boolean enabled) {
    this.notificationsEnabled = enabled;
    updatePushOptIn();
    PreferenceStore.putBoolean("NOTIFICATION_STATUS",notificationsEnabled);

  }

  /**
   * Only onAllowed and onDeclined are called by the code in this class.
   */
  public interface PermissionResultListener {
    void onAllowed();
    void onDeclined();
    void onDismissed();
  }

  /**
   * Declares no methods; ConfigObserver's callback field has this type.
   */
  public interface ConfigCallback {
  }
}
