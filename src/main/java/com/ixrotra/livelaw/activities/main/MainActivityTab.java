/*
 * Runs the tabbed home screen: a pager of news categories, plus an end-edge drawer that holds a
 * category menu and a settings menu, switched by a two-tab strip. onCreate hides the toolbar and
 * tab strip and locks the drawer. It then requests the app config, and banner content for
 * non-subscribers, and restores the session through Google registration or a login with the stored
 * password. setupTabs builds the pager adapter and drawer menu from whatever tabCategories and
 * menuCategories hold, then shows the UI and unlocks the drawer. Nested static listeners and
 * runnables keep a reference back to this activity, and they chain delayed posts so the drawer
 * closes before navigation, a theme switch or a restart.
 */
package com.ixrotra.livelaw.activities.main;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Checkout;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.navigation.BookmarksListActivityTab;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTab;
import com.ixrotra.livelaw.activities.navigation.subcategory.SubCategoryListActivityTab;
import com.ixrotra.livelaw.activities.search.SearchActivityTab;
import com.ixrotra.livelaw.network.models.Category;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.LoginResponse;
import com.ixrotra.livelaw.network.response.RegistrationResponse;
import com.ixrotra.livelaw.utils.CustomTextView;

import adapters.NewsListPagerAdapter;
import app.auth.GoogleSignUpViewModel;
import app.coupon.LoginStateObserver;
import app.coupon.SubscriptionBaseActivity;
import cache.CacheManager;
import app.core.AppUtils;
import app.network.FooterBannerCallback;
import app.network.SubscriptionManager;
import app.ui.DismissDialogClickListener;
import app.ui.MainViewModel;
import app.ui.TabCategoryViewedRunnable;
import app.ui.TabStartActivityRunnable;
import json.JsonProvider;
import pager.ImageIdPagerListener;
import prefs.PreferenceStore;
import theme.ThemeHelper;
import util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Both drawer NavigationViews report item selections to this class through
 * onNavigationItemSelected.
 */
public class MainActivityTab extends SubscriptionBaseActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  /**
   * Application singleton cached in onCreate; the nested listeners read session state and the
   * reloadRequired and notificationsEnabled flags through it.
   */
  public ThisApplication application2;
  /**
   * Taken from the same ViewModelProvider as registrationViewModel; repository serves the config
   * and banner calls and loginRepository serves autoLogin.
   */
  public MainViewModel mainViewModel;

  /**
   * View fields left package-level so nested classes can reach them, such as drawer and
   * swNotifications, through their mainTab reference.
   */
  ProgressBar progressBar;
  TabLayout tabLayout;
  ViewPager viewPager;
  Toolbar toolbar;
  ImageView imgAppLogo;
  /**
   * Two-tab strip inside the drawer: position 0 shows navTabView (categories), position 1 shows
   * navSettingsView.
   */
  TabLayout navTabSelection;
  NavigationView navTabView;
  NavigationView navSettingsView;
  TextView tvName;
  TextView tvVersion;
  TextView tvLoginOut;
  AppCompatButton btnLogin;
  AppCompatButton subscribeMenuBtn;
  AppCompatImageButton menuBtn;
  DrawerLayout drawer;
  ConstraintLayout toolbarLayout;
  SwitchCompat swDayNight;
  LinearLayout loginBtnLayout;
  SwitchCompat swNotifications;


  /**
   * Categories shown as pager pages. onCreate and a "config" retry replace this with a new empty
   * list just before the config request.
   */
  public List<Category> tabCategories;
  /**
   * Categories listed in the drawer; onNavigationItemSelected also scans this list by name to find
   * subcategories.
   */
  public List<Category> menuCategories;

  /**
   * Menus of the two drawer NavigationViews; setupTabs adds one item per menu category to tabMenu.
   */
  public Menu tabMenu, settingsMenu;
  /**
   * Replaced by a freshly built client in LogoutClickListener before sign-out.
   */
  public GoogleSignInClient signInClient;
  public FirebaseAnalytics analytics;
  public GoogleSignUpViewModel registrationViewModel;
  /**
   * Registered in onCreate and handed back to requestNotificationPermission whenever the switch is
   * turned on.
   */
  public ActivityResultLauncher<String> notificationLauncher;

  /**
   * Built during construction, so it already exists when onCreate registers the launcher with it.
   */
  public final NotificationPermissionCallback notificationCallback =
      new NotificationPermissionCallback(this);

  /**
   * Holds 18, 22, 24 and 26 in that order, so index i lines up with fontSizeIndex i and with the
   * radio buttons rb_normal, rb_large, rb_extra_large and rb_largest.
   */
  public ArrayList fontSizes;
  public static final int DEFAULT_CODE = 0;
  public String updateMessage = "Your application is out-of-date. Please update your app from play store";
  public float requiredVersion = 0;
  /**
   * Chosen in onCreate from CustomTextView.getGlobalSize; it decides which radio button is
   * pre-checked in the font size dialog.
   */
  public int fontSizeIndex = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_tab);

    ButterKnife.bind(this);

    application2 = ThisApplication.getInstance();
    analytics = FirebaseAnalytics.getInstance(this);

    // Toolbar and tab strip stay hidden until setupTabs shows them, once categories are ready.
    tabLayout.setVisibility(View.GONE);
    toolbar.setVisibility(View.GONE);
    // A null value means no stored user. This decides both the interactive Google sign-in below
    // and which session restore path runs.
    final UserDetails userDetails = application2.session.getUserDetails();

    // Default sign-in options with the email scope requested
    GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
    signInClient = GoogleSignIn.getClient(this, options);
    final ViewModelProvider provider = new ViewModelProvider(this);
    registrationViewModel = provider.get(GoogleSignUpViewModel.class);

    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
    if (account != null && userDetails == null) {
      // A cached Google account with no stored user details starts the interactive sign-in.
      // onActivityResult handles the result under the same request code 1000 and then calls
      // registerGoogleAccount.
      startActivityForResult(signInClient.getSignInIntent(), 1000);
    }

    // Set before the checked-change listener is attached further down, so restoring the switch
    // here does not start the night-mode restart chain.
    swDayNight.setChecked(ThemeHelper.defaultNightMode == AppCompatDelegate.MODE_NIGHT_YES);

    ImageView logoView = new ImageView(this);
    ThisApplication application = ThisApplication.getInstance();
    final LoginStateObserver loginStateObserver =
        new LoginStateObserver(this, application, logoView, tvName, tvName, tvLoginOut);
    // LoginStateObserver receives each change of session.loggedIn for as long as this activity's
    // lifecycle allows observation.
    application.session.loggedIn.observe(this, loginStateObserver);

    // Selecting Font Size Radio Button
    float globalSize = CustomTextView.getGlobalSize();
    // Exact float comparisons. A global size of 22.0 gives index 1. Any size outside the list,
    // such as 20.0, falls back to index 0, the same as 18.0.
    if (globalSize == 18.0F) {
      fontSizeIndex = 0;
    } else if (globalSize == 22.0F) {
      fontSizeIndex = 1;
    } else if (globalSize == 24.0F) {
      fontSizeIndex = 2;
    } else if (globalSize == 26.0F) {
      fontSizeIndex = 3;
    } else {
      fontSizeIndex = 0;
    }

    // Font Array selection
    fontSizes = new ArrayList<>();
    // Insertion order must match the index mapping above and the radio cases in onClickActions.
    fontSizes.add(18.0F);
    fontSizes.add(22.0F);
    fontSizes.add(24.0F);
    fontSizes.add(26.0F);

    setSupportActionBar(toolbar);


    menuBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // The drawer is attached at the end edge, so the menu button toggles that side.
            if (drawer.isDrawerOpen(Gravity.END)) drawer.closeDrawers();
            else drawer.openDrawer(Gravity.END);

          }
        });

    // Visibility is only forced in the else branch; for subscribers the button keeps its layout
    // visibility and only changes label.
    if (application2.session.isSubscribed()) {
      subscribeMenuBtn.setText("Subscribed");
    } else {
      subscribeMenuBtn.setVisibility(View.VISIBLE);
      subscribeMenuBtn.setText("Subscribe Premium");
    }
    subscribeMenuBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            AppUtils.openSubscriptionScreen(MainActivityTab.this);
          }
        });

    // Kept locked closed until setupTabs unlocks it, so the drawer cannot open over an empty
    // category menu.
    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    progressBar.setVisibility(View.VISIBLE);
    tabCategories = new ArrayList<>();
    menuCategories = new ArrayList<>();
    new ArrayList<>();
    // Keeps two pages on each side of the current one alive.
    viewPager.setOffscreenPageLimit(2);
    tabLayout.setupWithViewPager(viewPager);
    // Page transformer built around the first-row news image id of each page.
    viewPager.setPageTransformer(false, new ImageIdPagerListener(R.id.first_row_newsImage));
    // CategoryHolder reacts to page changes and reports a category view after a delay.
    viewPager.addOnPageChangeListener(new CategoryHolder(this));

    mainViewModel = provider.get(MainViewModel.class);

    // With a stored user, a cached Google account leads to registerGoogleAccount and otherwise to
    // autoLogin. Without a stored user, neither runs and this block never reaches setupTabs.
    if (userDetails != null) {

      boolean googleStatus = (account != null);
      if (googleStatus) registerGoogleAccount();
      else autoLogin();
    }

    loginBtnLayout.setVisibility(View.VISIBLE);

    progressBar.setVisibility(View.VISIBLE);
    // tabCategories is reset to an empty list right before the config request, so the config
    // observer starts from empty.
    tabCategories = new ArrayList<>();

    SubscriptionManager configRepository = mainViewModel.repository;
    MutableLiveData configData = new MutableLiveData<>();
    // MapUtils.enqueue posts the config call's result into configData. ConfigTabResponseCallback
    // observes it under this activity's lifecycle.
    MapUtils.enqueue(configData, configRepository.api.getConfig());
    configData.observe(this, new ConfigTabResponseCallback(this));

    // Banner content is fetched only for non-subscribers. FooterBannerCallback posts it into
    // webData and PopupBannerObserver shows it.
    if (!application2.session.isSubscribed()) {
      SubscriptionManager webRepository = mainViewModel.repository;
      MutableLiveData webData = new MutableLiveData<>();
      webRepository.api.webView().enqueue(new FooterBannerCallback(webData));
      webData.observe(this, new PopupBannerObserver(this));
    }

    // The tab listener is added only after this selection, so the matching view visibility is set
    // by hand here.
    navTabSelection.selectTab(navTabSelection.getTabAt(0), true);
    navTabView.setVisibility(View.VISIBLE);
    navSettingsView.setVisibility(View.GONE);

    navTabSelection.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabReselected(TabLayout.Tab tab) {}

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            // Only positions 0 and 1 exist; any other position changes nothing.
            switch (tab.getPosition()) {
              case 0:
                navTabView.setVisibility(View.VISIBLE);
                navSettingsView.setVisibility(View.GONE);
                break;
              case 1:
                navSettingsView.setVisibility(View.VISIBLE);
                navTabView.setVisibility(View.GONE);
                break;
            }
          }
        });

    tabMenu = navTabView.getMenu();
    settingsMenu = navSettingsView.getMenu();
    // Both menus report here, but onNavigationItemSelected acts only while navTabView is visible.
    navTabView.setNavigationItemSelectedListener(this);
    navSettingsView.setNavigationItemSelectedListener(this);

    notificationLauncher = application2.registerPermissionLauncher(this, notificationCallback);

    swDayNight.setOnCheckedChangeListener(new NightModeToggleListener(this));

    swNotifications.setOnCheckedChangeListener(
        (compoundButton, isChecked) -> {
          drawer.closeDrawers();
          drawer.post(
              () -> {
                if (isChecked) {
                  ThisApplication.getInstance()
                      .requestNotificationPermission(
                          MainActivityTab.this, notificationCallback, notificationLauncher);
                } else {
                  application2.setNotificationsEnabled(false);
                }
              });
        });

    final Handler handler = new Handler();
    // After 500 ms the switch is synced to application2.notificationsEnabled. The listener is
    // already attached, so if this changes the state it runs the same on/off path, including the
    // permission request.
    handler.postDelayed(
        new Runnable() {
          public void run() {
            swNotifications.setChecked(application2.notificationsEnabled);
          }
        },
        500);

    tvVersion.setText(String.format("Version %s", "5.5.31"));

    // Hidden when a session exists. The click handler still checks the session, because it may
    // change while the screen is open.
    if (application2.session.hasSession()) {
      btnLogin.setVisibility(View.GONE);
    } else btnLogin.setVisibility(View.VISIBLE);

    btnLogin.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (application2.session.hasSession()) {
              confirmLogout(MainActivityTab.this);

            } else {
              drawer.closeDrawers();
              // Waits 250 ms so the drawer's close animation runs before the login screen opens; a
              // new Plans is put in CacheManager first.
              v.postOnAnimationDelayed(
                  new Runnable() {
                    @Override
                    public void run() {
                      CacheManager.getInstance().put(new Plans());
                      AppUtils.openLoginScreen(MainActivityTab.this);
                    }
                  },
                  250);
            }
          }
        });
  }

  /**
   * Logs in again with the stored email and password, then calls setupTabs on success. With no
   * stored user or password it skips the network and calls setupTabs at once. A transport failure
   * opens the retry dialog with action "login". A server error shows its message, logs the session
   * out and calls autoLogin again, which then reads whatever user details the session holds after
   * logout.
   */
  public final void autoLogin() {
    final UserDetails userDetails = application2.session.getUserDetails();

    if (userDetails != null && userDetails.getPassword() != null) {
      LiveData loginData =
          mainViewModel.loginRepository.login(userDetails.getEmail(), userDetails.getPassword());
      loginData.observe(
          this,
          result -> {
            // The LiveData is raw, so each emitted value is cast to LoginResponse.
            LoginResponse loginResponse = (LoginResponse) result;
            if (loginResponse.isThrowable()) {
              showRetryDialog(this, "login");
            } else if (!loginResponse.isError() && loginResponse.getErrorCodeResponse() == null) {
              if (loginResponse.getUserId() != null) {
                UserDetails userDetails1 = new UserDetails();

                // A fresh UserDetails, the response and the stored password go to
                // AppUtils.saveLoginDetails. That object is then serialised with Gson and saved as
                // the session's user details.
                AppUtils.saveLoginDetails(
                    userDetails1, loginResponse, userDetails.getPassword());
                String tempJson =
                    JsonProvider.getInstance().getGson().toJson(userDetails1);

                application2.session.saveUserDetails(tempJson);
                application2.session.saveSessionId(loginResponse.getSessionId());
                application2.session.saveUserId(loginResponse.getUserId());
                // The literal is the receiver of equalsIgnoreCase, so a null subscriber value
                // gives false instead of throwing; "TRUE" gives true.
                application2.session.setSubscribed(
                    "true".equalsIgnoreCase(loginResponse.getSubscriber()));
                application2.session.setLoggedIn(true);

                // Set before the tabs are rebuilt; onBackPressed clears it when the activity is
                // left.
                application2.reloadRequired = true;
                setupTabs(viewPager);

              }
            } else {
              AppUtils.showToast(MainActivityTab.this, loginResponse.getErrorMessage());
              application2.session.logout();
              autoLogin();
            }
          });

    } else {
      application2.reloadRequired = true;
      setupTabs(viewPager);
    }
  }

  /**
   * Registers the last signed-in Google account with its display name, its email and an empty
   * third argument. On success it stores the user details, session id, user id, subscription flag
   * and logged-in state, and clears Checkout's stored user data. It does not call setupTabs
   * itself. A transport failure hides the progress bar and opens the retry dialog with action
   * "google".
   */
  public final void registerGoogleAccount() {
    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
    if (account != null) {

      registrationViewModel
          .registerWithGoogle(account.getDisplayName(), account.getEmail(), "")
          .observe(
              this,
              result -> {
                RegistrationResponse registrationResponse = (RegistrationResponse) result;
                if (registrationResponse.isThrowable()) {
                  progressBar.setVisibility(View.GONE);
                  showRetryDialog(this, "google");
                } else if (!registrationResponse.isError()
                    && registrationResponse.getErrorCodeResponse() == null) {
                  if (registrationResponse.getEmail() != null) {
                    AppUtils.logSignUp(analytics);

                    UserDetails userDetails = new UserDetails();
                    userDetails.setEmail(registrationResponse.getEmail());
                    userDetails.setName(registrationResponse.getName());

                    // Subscriptions are copied into the stored details only when the subscriber
                    // field equals "true", ignoring case.
                    if (registrationResponse.getSubscriber().equalsIgnoreCase("true")) {
                      userDetails.setSubscribedPlan(registrationResponse.getSubscriptions());
                    }

                    String tempJson =
                        JsonProvider.getInstance().getGson().toJson(userDetails);

                    application2.session.saveUserDetails(tempJson);

                    application2.session.saveSessionId(registrationResponse.getSessionId());
                    application2.session.saveUserId(registrationResponse.getUserId());
                    application2.session.setSubscribed(
                        registrationResponse.getSubscriber().equalsIgnoreCase("true"));
                    application2.session.setLoggedIn(true);
                    application2.session.setLoggedIn(true);
                    Checkout.clearUserData(
                        ThisApplication.getInstance().getApplicationContext());
                  }
                } else
                  AppUtils.showToast(
                      MainActivityTab.this, registrationResponse.getErrorMessage());
              });
    }
  }

  /**
   * For each tab category it adds the id and name to the adapter's lists and to session.labels; a
   * category named "top stories" in any case also sets ThisApplication.placeholder. Each menu
   * category becomes a drawer item whose visible title lives in its action view. Category ids go
   * through Integer.parseInt, so a non-numeric id throws NumberFormatException. Only after both
   * loops does it set the adapter, unlock the drawer and show the UI.
   */
  public final void setupTabs(ViewPager viewPager) {
    NewsListPagerAdapter adapter = new NewsListPagerAdapter(getSupportFragmentManager());
    // Counts menu categories only and serves as each item's group id.
    int position = 0;
    for (Category category : tabCategories) {

      if (category.getName().toLowerCase(Locale.getDefault()).equals("top stories")) ThisApplication.placeholder = category.getCatId();

      adapter.categoryIds.add(category.getCatId());
      adapter.categoryNames.add(category.getName());

      application2.session.labels.append(
          Integer.parseInt(category.getCatId()), category.getName());
    }
    for (Category category : menuCategories) {
      // Each menu category gets its own group id
      MenuItem item = tabMenu.add(position, Integer.parseInt(category.getCatId()), 0, "");
      item.setActionView(R.layout.action_view_item_menu);
      item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      // The title goes on the action view's text because the item itself was added with an empty
      // title; onNavigationItemSelected reads it back from there.
      TextView title = item.getActionView().findViewById(R.id.common_row_title);
      title.setText(category.getName());

      if (category.getSubCategoryList() != null && !category.getSubCategoryList().isEmpty()) {
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, R.drawable.ic_chevron_right, 0);
      } else {
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      }

      application2.session.labels.put(Integer.parseInt(category.getCatId()), category.getName());
      position++;
    }

    viewPager.setAdapter(adapter);
    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    toolbar.setVisibility(View.VISIBLE);
    tabLayout.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);

    // onPageSelected does not fire for the initial page, so the first category's screen view is
    // logged here while the pager sits on page 0.
    if (!tabCategories.isEmpty() && viewPager.getCurrentItem() == 0) {
      AppUtils.logScreenView(
          analytics, this.getClass().getSimpleName(), tabCategories.get(0).getName());
    }
  }

  /**
   * YES runs LogoutClickListener; NO only dismisses the dialog.
   */
  public final void confirmLogout(final Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    TextView titleView = AppUtils.createTitleView(context);
    builder.setCustomTitle(titleView);
    builder.setMessage("Are you sure to logout?");
    builder.setPositiveButton("YES", new LogoutClickListener(this));
    builder.setNegativeButton("NO", new CancelDialogListener());
    builder.create().show();
  }

  public static final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }


  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {
    if (navTabView.getVisibility() == View.VISIBLE) {
      drawer.closeDrawers();
      int catCode = item.getItemId();
      TextView title = item.getActionView().findViewById(R.id.common_row_title);
      CharSequence itemTitle = title.getText();

      Intent intent = new Intent(this, NavigatedListActivityTab.class);
      // The item id is the category id parsed in setupTabs, turned back into a string here.
      intent.putExtra("catCode", String.valueOf(catCode));

      for (Category category : menuCategories) {
        if (category.getName().contentEquals(itemTitle)) {
          if (category.getSubCategoryList() != null && category.getSubCategoryList().size() > 0) {
            intent = new Intent(this, SubCategoryListActivityTab.class);
            intent.putExtra("catCode", String.valueOf(catCode));
            intent.putParcelableArrayListExtra("SUBCATEGORY_LIST", category.getSubCategoryList());
          }
        }
      }
      drawer.postOnAnimationDelayed(new TabStartActivityRunnable(this, intent), 250);
    }
    return true;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1000) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      try {
        task.getResult(ApiException.class);
        registerGoogleAccount();

      } catch (ApiException e) {
        AppUtils.showToast(MainActivityTab.this, "Something went wrong");
      }
    }
  }

  @Override
  public final void onBackPressed() {
    // The first back press closes an open drawer. The next one clears reloadRequired and then
    // leaves normally.
    if (drawer.isDrawerOpen(Gravity.END)) {
      drawer.closeDrawers();
    } else {
      application2.reloadRequired = false;
      super.onBackPressed();
    }
  }

  /**
   * Shows the no_internet layout with a RETRY button. The action string is compared ignoring case
   * against "config", "login", "google" and "web_contents" to rerun the matching request. Any
   * other value only dismisses. Touching outside does not cancel, but the back key does.
   */
  public final void showRetryDialog(final Context context, final String action) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    LayoutInflater inflater = LayoutInflater.from(context);
    final View dialogLayout = inflater.inflate(R.layout.no_internet, null);
    manageNoNetView(dialogLayout);
    builder.setView(dialogLayout);
    builder.setOnCancelListener(
        new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            // Cancelling the retry dialog closes the activity.
            finish();
          }
        });
    builder.setPositiveButton(
        "RETRY",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            // While still offline, RETRY opens a fresh dialog with the same action.
            if (!AppUtils.isNetworkAvailable(MainActivityTab.this))
              showRetryDialog(MainActivityTab.this, action);
            else {
              if (action.equalsIgnoreCase("config")) {

                progressBar.setVisibility(View.VISIBLE);
                tabCategories = new ArrayList<>();
                SubscriptionManager configRepository = mainViewModel.repository;
                MutableLiveData configData = new MutableLiveData<>();
                MapUtils.enqueue(configData, configRepository.api.getConfig());
                configData.observe(
                    MainActivityTab.this, new ConfigTabResponseCallback(MainActivityTab.this));

              } else if (action.equalsIgnoreCase("login")) {
                autoLogin();

              } else if (action.equalsIgnoreCase("google")) {
                registerGoogleAccount();

              } else if (action.equalsIgnoreCase("web_contents")) {
                if (!application2.session.isSubscribed()) {
                  SubscriptionManager webRepository = mainViewModel.repository;
                  MutableLiveData webData = new MutableLiveData<>();
                  webRepository.api.webView().enqueue(new FooterBannerCallback(webData));
                  webData.observe(
                      MainActivityTab.this, new PopupBannerObserver(MainActivityTab.this));
                }
              }
              dialog.dismiss();
            }
          }
        });
    Dialog dialog = builder.create();
    // Only the back key can cancel the dialog, which then finishes the activity through the cancel
    // listener.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  @OnClick
  public void onClickActions(View v) {
    switch (v.getId()) {
      case R.id.btn_search:
        Intent intent = new Intent(this, SearchActivityTab.class);
        // SINGLE_TOP reuses a search screen already at the top of the stack instead of stacking
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        break;

      case R.id.ll_fontSize:

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final View customView = getLayoutInflater().inflate(R.layout.dialog_font_size, null);

        final RadioGroup radioGroup = customView.findViewById(R.id.font_radio_group);

        final TextView title = new TextView(this);

        title.setText("Select font size");
        title.setTypeface(null, Typeface.BOLD);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(30, 40, 30, 0);
        title.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

        builder.setCustomTitle(title);
        // Select Selecting RadioButton
        switch (fontSizeIndex) {
          case 0:
            radioGroup.check(R.id.rb_normal);
            break;

          case 1:
            radioGroup.check(R.id.rb_large);
            break;

          case 2:
            radioGroup.check(R.id.rb_extra_large);
            break;

          case 3:
            radioGroup.check(R.id.rb_largest);
            break;

          default:
            radioGroup.check(R.id.rb_normal);
            break;
        }

        builder.setView(customView);

        // FontSizeDialogListener2 gets the radio group so it can read the chosen size when Ok is
        // pressed.
        builder.setPositiveButton("Ok", new FontSizeDialogListener2(this, radioGroup));

        builder.setNegativeButton("Cancel", new DismissDialogClickListener());

        builder.create().show();
        break;

      case R.id.ll_rate_app:
        AppUtils.openPlayStore(MainActivityTab.this);
        break;
      case R.id.ll_feedback:
        AppUtils.sendFeedbackEmail(MainActivityTab.this);
        break;
      case R.id.ll_about:
        drawer.closeDrawers();
        v.postOnAnimationDelayed(
            new Runnable() {
              @Override
              public void run() {
                AppUtils.openAboutUsPage(MainActivityTab.this);
              }
            },
            250);
        break;
      case R.id.ll_terms:
        drawer.closeDrawers();
        v.postOnAnimationDelayed(
            new Runnable() {
              @Override
              public void run() {
                AppUtils.openTermsPage(MainActivityTab.this);
              }
            },
            250);

        break;
      case R.id.ll_bookmarks:
        drawer.closeDrawers();
        v.postOnAnimationDelayed(
            new Runnable() {
              @Override
              public void run() {
                // Bookmarks need a session. Without one, the user sees a toast and is sent to the
                // login screen with a new Plans cached first, as the login button does.
                if (application2.session.hasSession()) {
                  Intent bookmarksIntent =
                      new Intent(MainActivityTab.this, BookmarksListActivityTab.class);
                  bookmarksIntent.putExtra("catCode", "BookmarksPage");
                  bookmarksIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                  startActivity(bookmarksIntent);
                } else {
                  CacheManager.getInstance().put(new Plans());
                  AppUtils.showToast(MainActivityTab.this, "Please login to manage saved articles");
                  AppUtils.openLoginScreen(MainActivityTab.this);
                }
              }
            },
            250);
        break;
      case R.id.ll_login_out:
        // Same behaviour as btnLogin: with a session it asks to confirm logout, otherwise it opens
        // login after the drawer closes.
        if (application2.session.hasSession()) {
          confirmLogout(this);
        } else {
          drawer.closeDrawers();
          v.postOnAnimationDelayed(
              new Runnable() {
                @Override
                public void run() {
                  CacheManager.getInstance().put(new Plans());
                  AppUtils.openLoginScreen(MainActivityTab.this);
                }
              },
              250);
        }
        break;
      case R.id.ll_share_app:
        // Logs a share event of type "app" with a null id and the version label, then opens the
        // share sheet.
        AppUtils.logShare(
            analytics,
            "app",
            null,
            String.format("version %s", "5.5.31"));
        AppUtils.shareApp(this);
        break;

      case R.id.rl_notification:
        // Toggling the switch runs its checked-change listener, the same as tapping the switch
        // itself.
        swNotifications.toggle();
        break;

      case R.id.rl_day_night:
        // Toggling goes through NightModeToggleListener and so ends in an activity restart.
        swDayNight.toggle();
        break;
    }
  }


  /**
   * Last step of the night-mode chain. It records the chosen mode on the application and under the
   * key "NIGHT_MODE", applies it through ThemeHelper, then opens the home screen and finishes this
   * activity.
   */
  public static final class ApplyNightModeRunnable implements Runnable {
    public final NightModeChangeRunnable nightModeChangeRunnable;

    public ApplyNightModeRunnable(NightModeChangeRunnable nightModeChangeRunnable) {
      this.nightModeChangeRunnable = nightModeChangeRunnable;
    }

    @Override
    public void run() {
      // The activity is reached back through the change runnable and its toggle listener.
      final Activity activity = nightModeChangeRunnable.toggleListener.mainTab;
      ThisApplication application = ThisApplication.getInstance();
      application.nightMode = nightModeChangeRunnable.enabled;
      PreferenceStore.putBoolean("NIGHT_MODE", application.nightMode);

      if (application.nightMode) {
        ThemeHelper.setMode(AppCompatDelegate.MODE_NIGHT_YES);
      } else {
        ThemeHelper.setMode(AppCompatDelegate.MODE_NIGHT_NO);
      }
      AppUtils.openHomeScreen(activity);
      activity.finish();
    }
  }

  /**
   * Middle step: closes the drawer, then waits 300 ms before applying the mode. From the toggle to
   * the restart that adds up to at least 550 ms.
   */
  public static final class NightModeChangeRunnable implements Runnable {
    public final NightModeToggleListener toggleListener;
    public final boolean enabled;

    public NightModeChangeRunnable(NightModeToggleListener nightModeToggleListener, boolean enabled) {
      this.toggleListener = nightModeToggleListener;
      this.enabled = enabled;
    }

    @Override
    public void run() {
      toggleListener.mainTab.drawer.closeDrawers();
      toggleListener.mainTab.drawer.postOnAnimationDelayed(
          new ApplyNightModeRunnable(this), 300L);
    }
  }

  /**
   * First step: posts the change 250 ms later with the new checked state.
   */
  public static final class NightModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivityTab mainTab;

    public NightModeToggleListener(MainActivityTab mainActivityTab) {
      this.mainTab = mainActivityTab;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
      button.postOnAnimationDelayed(new NightModeChangeRunnable(this, checked), 250L);
    }
  }

  /**
   * Receives the outcome of the notification permission request and keeps the switch and
   * application2's flag in step. If the switch is on when a decline or dismissal sets it off, its
   * listener fires again, closing the drawer and posting the disable once more.
   */
  public static final class NotificationPermissionCallback
      implements ThisApplication.PermissionResultListener {

    public final MainActivityTab mainTab;

    public NotificationPermissionCallback(MainActivityTab mainActivityTab) {
      this.mainTab = mainActivityTab;
    }

    @Override
    public void onAllowed() {
      mainTab.swNotifications.setChecked(true);
      mainTab.application2.setNotificationsEnabled(true);
    }

    @Override
    public void onDeclined() {

      // On decline it explains why the permission is needed and offers the app's settings page.
      // The switch is turned off whichever button is chosen.
      AlertDialog.Builder builder = new AlertDialog.Builder(mainTab);
      TextView titleView = AppUtils.createTitleView(mainTab);
      builder.setCustomTitle(titleView);
      builder.setMessage(
          "Notification permission is required to listen to news articles aloud and stay updated with the latest news.\n\nPlease enable the notification permission by visiting the LiveLaw app settings page on your device and try again.\n\nWould you like to enable notification permission by opening the app settings page now?");
      builder.setPositiveButton("YES", new OpenAppSettingsListener(this));
      builder.setNegativeButton("No", new DismissDialogListener());
      builder.create().show();
      mainTab.swNotifications.setChecked(false);
      mainTab.application2.setNotificationsEnabled(false);
    }

    @Override
    public void onDismissed() {
      mainTab.swNotifications.setChecked(false);
      mainTab.application2.setNotificationsEnabled(false);
    }
  }

  /**
   * Opens the system notification settings for this app's package in a new task.
   */
  public static final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final NotificationPermissionCallback listener;

    public OpenAppSettingsListener(NotificationPermissionCallback notificationCallback) {
      this.listener = notificationCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
      Intent intent =
          new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, listener.mainTab.getPackageName());
      listener.mainTab.startActivity(intent);
    }
  }

  public static final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
    }
  }

  /**
   * Logs out the session and closes the drawer. It signs the Google client out only if an account
   * is cached, then restarts the activity 300 ms later. The restart is timed and not chained to
   * sign-out completing.
   */
  public static final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final MainActivityTab mainTab;

    public LogoutClickListener(MainActivityTab mainActivityTab) {
      this.mainTab = mainActivityTab;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

      dialog.dismiss();
      mainTab.application2.session.logout();
      mainTab.drawer.closeDrawers();

      // Default sign-in options with the email scope requested
      GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
      // A new client is built with the same default sign-in options and email scope used in
      // onCreate before signing out.
      mainTab.signInClient = GoogleSignIn.getClient(mainTab, gso);

      GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mainTab);
      if (account != null)
        mainTab.signInClient.signOut().addOnCompleteListener(new SignOutCompleteListener());
      mainTab.drawer.postOnAnimationDelayed(new RestartActivityRunnable(this), 300L);
    }
  }

  /**
   * Completion of the Google sign-out is received and ignored.
   */
  public static final class SignOutCompleteListener implements OnCompleteListener<Void> {

    @Override
    public void onComplete(Task<Void> task) {}
  }

  /**
   * Finishes the activity and starts it again with its own intent and a fade transition, so
   * onCreate runs afresh against the logged-out session.
   */
  public static final class RestartActivityRunnable implements Runnable {
    public final LogoutClickListener listener;

    public RestartActivityRunnable(LogoutClickListener logoutClickListener) {
      this.listener = logoutClickListener;
    }

    @Override
    public void run() {
      listener.mainTab.finish();
      listener.mainTab.startActivity(listener.mainTab.getIntent());
      listener.mainTab.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
  }

  /** The category pager's page listener; TabCategoryViewedRunnable reaches the activity through it. */
  public static final class CategoryHolder implements ViewPager.OnPageChangeListener {
    /**
     * this$0 is the activity whose pager and network state the listener uses.
     */
    public final MainActivityTab this$0;

    public CategoryHolder(MainActivityTab activity) {
      this.this$0 = activity;
    }

    /**
     * Bound to the main looper, so the delayed report runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until the first page selection; it holds the report still waiting to run.
     */
    public TabCategoryViewedRunnable pendingRunnable;

    @Override
    public void onPageScrollStateChanged(int position) {}

    @Override
    public void onPageSelected(int position) {
      handler.removeCallbacks(pendingRunnable);
      this$0.viewPager.setCurrentItem(position, false);

      if (!AppUtils.isNetworkAvailable(this$0)) {
        AppUtils.showNoInternetDialog(this$0);
      }
      pendingRunnable = new TabCategoryViewedRunnable(this, position);
      handler.postDelayed(pendingRunnable, 2000);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  }
}
