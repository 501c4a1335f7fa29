/*
 * Builds the phone home screen. onCreate binds the views and hides the tabs and toolbar behind a
 * progress bar with the drawer locked, then requests the config and, for users who are not
 * subscribed, the web banners. The config observer takes over from there. setupWithoutTabs either
 * builds the pager at once or first logs in again with the saved credentials, and setupViewPager
 * fills the pager from topCategories and the drawer menu from leftCategories, then reveals the
 * screen. Failed requests go through onApiFailure, whose RETRY button uses an action string to
 * repeat the matching request. The drawer's two tabs switch between the category menu and the
 * settings panel, and the settings clicks land in onClickActions.
 */
package com.ixrotra.livelaw.activities.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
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
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Checkout;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivity;
import com.ixrotra.livelaw.activities.navigation.subcategory.SubCategoryListActivity;
import com.ixrotra.livelaw.activities.search.SearchActivity;
import com.ixrotra.livelaw.network.models.Category;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.FooterBannerResponse;
import com.ixrotra.livelaw.network.response.FooterListResponse;
import com.ixrotra.livelaw.network.response.LoginResponse;
import com.ixrotra.livelaw.network.response.RegistrationResponse;
import com.ixrotra.livelaw.utils.CustomTextView;

import adapters.NewsListPagerAdapter;
import app.auth.GoogleSignUpViewModel;
import app.core.AppUtils;
import app.core.ChangePasswordDialogOpener;
import app.core.ConfirmDialogClickListener;
import app.core.LogoutClickListener;
import app.core.NavigateClickListener;
import app.coupon.SubscriptionBaseActivity;
import app.coupon.SubscriptionStateObserver;
import app.network.FooterBannerCallback;
import app.ui.AdClickListener;
import app.ui.CategoryViewedRunnable;
import app.ui.DismissAlertClickListener;
import app.ui.MainViewModel;
import app.ui.StartActivityRunnable;
import json.JsonProvider;
import pager.ImageIdPagerListener;
import prefs.PreferenceStore;
import util.MapUtils;

import cache.CacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The phone home, opened by AppUtils.openHomeScreen: a pager of the top categories from the config
 * and a drawer (END) with the left-menu categories and the settings. Written after MainActivityTab;
 * its views are bound by MainActivity_ViewBinding.
 */
public class MainActivity extends SubscriptionBaseActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  public static final int DEFAULT_INDEX = 0;

  public ThisApplication application;
  public MainViewModel mainViewModel;
  public FirebaseAnalytics analytics;
  public GoogleSignInClient googleSignInClient;
  public GoogleSignUpViewModel registrationViewModel;
  /**
   * Registered in onCreate through ThisApplication.registerPermissionLauncher. The notifications
   * switch hands it, with notificationCallback, to requestNotificationPermission.
   */
  public ActivityResultLauncher<String> notificationLauncher;
  /**
   * Built as a field initializer, so it already exists when onCreate registers the launcher with
   * it.
   */
  public final NotificationPermissionCallback notificationCallback =
      new NotificationPermissionCallback(this);

  /**
   * View fields stay null until ButterKnife.bind in onCreate fills them. ButterKnife cannot bind
   * private fields, so these keep package access.
   */
  DrawerLayout drawer;
  ViewPager viewPager;
  TabLayout tabLayout;
  ProgressBar progressBar;
  Toolbar toolbar;
  AppCompatImageButton menuBtn;
  TextView tvName;
  TabLayout navTabSelection;
  NavigationView navSettingsView;
  NavigationView navTabView;
  NavigationView nav_view;
  ConstraintLayout toolbarLayout;
  AppCompatButton tvLoginOut;
  TextView tvVersion;
  AppCompatButton subBtnDrawer;
  SwitchCompat swDayNight;
  SwitchCompat swNotifications;
  ConstraintLayout weblayout;
  WebView webData;
  ImageView imgAppLogo;
  LinearLayout profileLayout;
  LinearLayout profileBtn;
  AppCompatButton btnLogShare;

  // The pager's categories; topCategories and leftCategories come from the config.
  public List<Category> categories = new ArrayList<>();
  public List<Category> topCategories = new ArrayList<>();
  public List<Category> leftCategories = new ArrayList<>();
  public float requiredVersion = 0;
  public String updateMessage =
      "Your application is out-of-date. Please update your app from play store";
  /**
   * Sizes in the same order as the four radio buttons in showFontSizeDialog, so one index selects
   * the same choice in both.
   */
  public ArrayList fontSizes;
  /**
   * Must stay between 0 and 3, because showFontSizeDialog reads buttons[fontSizeIndex] with it.
   */
  public int fontSizeIndex = 0;
  /**
   * navTabView's menu, captured in onCreate. setupViewPager clears and refills it, so it has to be
   * set before any pager setup runs.
   */
  public Menu tabMenu;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // Must come after setContentView, because ButterKnife looks the bound views up in the inflated
    // layout and the lines below use them at once.
    ButterKnife.bind(this);

    application = ThisApplication.getInstance();
    analytics = FirebaseAnalytics.getInstance(this);

    // The tabs and toolbar stay hidden, and the drawer stays locked, until setupViewPager reveals
    // them and hides the progress bar.
    tabLayout.setVisibility(View.GONE);
    toolbar.setVisibility(View.GONE);

    // The email scope is requested because registerGoogleAccount sends account.getEmail() to the
    // backend.
    GoogleSignInOptions options =
        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
    googleSignInClient = GoogleSignIn.getClient(this, options);
    final ViewModelProvider provider = new ViewModelProvider(this);
    registrationViewModel = provider.get(GoogleSignUpViewModel.class);
    mainViewModel = provider.get(MainViewModel.class);

    // A cached Google account signs in again; the result registers it with the backend.
    if (GoogleSignIn.getLastSignedInAccount(this) != null) {
      // Request code 1000 is the one onActivityResult checks for.
      startActivityForResult(googleSignInClient.getSignInIntent(), 1000);
    }

    // Set before the switch's listener is attached below, so this initial state does not start a
    // DayNightTask restart.
    swDayNight.setChecked(
        AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
    // Keeps the drawer's name, subscribe button and login/logout button in step with the session's
    // logged-in state.
    application.session.loggedIn.observe(
        this, new SubscriptionStateObserver(this, application, tvName, subBtnDrawer, tvLoginOut));

    fontSizes = new ArrayList<>(Arrays.asList(18.0F, 22.0F, 24.0F, 26.0F));
    // An unknown size selects the first entry.
    fontSizeIndex = Math.max(0, fontSizes.indexOf(CustomTextView.getGlobalSize()));

    setSupportActionBar(toolbar);
    // The menu button toggles the drawer on the END side, the only side this screen opens.
    menuBtn.setOnClickListener(
        v -> {
          if (drawer.isDrawerOpen(Gravity.END)) drawer.closeDrawers();
          else drawer.openDrawer(Gravity.END);
        });

    // Locked closed so the drawer cannot open over an empty menu. setupViewPager unlocks it.
    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    progressBar.setVisibility(View.VISIBLE);
    // Keeps two category pages on each side of the current one alive, so short swipes do not
    // reload them.
    viewPager.setOffscreenPageLimit(2);
    tabLayout.setupWithViewPager(viewPager);
    viewPager.setPageTransformer(false, new ImageIdPagerListener(R.id.first_row_newsImage));
    // CategoryHolder logs a category only after its page has stayed selected for two seconds.
    viewPager.addOnPageChangeListener(new CategoryHolder(this));

    // Both requests start together. The config leads to the pager, and the web contents lead to
    // the banners.
    requestConfig();
    requestWebContents();

    // Drawer tab 0 is the category menu and tab 1 is settings. Selecting tab 0 here matches the
    // visibilities set on the next two lines.
    navTabSelection.selectTab(navTabSelection.getTabAt(0), true);
    navTabView.setVisibility(View.VISIBLE);
    navSettingsView.setVisibility(View.GONE);
    navTabSelection.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            // Any position other than 0 or 1 hides both panels.
            navTabView.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
            navSettingsView.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });
    tabMenu = navTabView.getMenu();
    navTabView.setNavigationItemSelectedListener(this);

    // Registered during onCreate, because the Activity Result API needs its launchers registered
    // before the activity starts.
    notificationLauncher = ThisApplication.registerPermissionLauncher(this, notificationCallback);
    swDayNight.setOnCheckedChangeListener(new DayNightSwitchListener(this));
    swNotifications.setOnCheckedChangeListener(
        (compoundButton, isChecked) -> {
          drawer.closeDrawers();
          // Posted after closing the drawer, so the permission request or the disable call runs
          // only once the close has been queued.
          drawer.post(
              () -> {
                if (isChecked) {
                  application.requestNotificationPermission(
                      MainActivity.this, notificationCallback, notificationLauncher);
                } else {
                  application.setNotificationsEnabled(false);
                }
              });
        });
    // The listener is already attached at this point. If this call turns the switch on, it also
    // runs that listener's enabled branch. An unchanged value fires nothing.
    new Handler(Looper.getMainLooper())
        .postDelayed(() -> swNotifications.setChecked(application.notificationsEnabled), 500);

    tvVersion.setText(String.format("Version %s", "5.5.31"));
    btnLogShare.setVisibility(View.GONE);
    // A null logged-in value counts as logged out and hides the profile row.
    application.session.loggedIn.observe(
        this, loggedIn -> profileLayout.setVisibility(Boolean.TRUE.equals(loggedIn) ? View.VISIBLE : View.GONE));
    profileBtn.setOnClickListener(v -> showProfileOptions());
    // With a session, the button asks before logging out. Without one, it closes the drawer and
    // opens the login screen 250 ms later.
    tvLoginOut.setOnClickListener(
        v -> {
          if (application.session.hasSession()) {
            confirmLogout(MainActivity.this);
          } else {
            drawer.closeDrawers();
            v.postOnAnimationDelayed(
                () -> {
                  // EventBus keeps one sticky event per type, so this empty Plans replaces any
                  // plan a subscription flow left posted.
                  CacheManager.getInstance().put(new Plans());
                  AppUtils.openLoginScreen(MainActivity.this);
                },
                250);
          }
        });
  }

  // Config: ConfigResponseCallback checks the version, then sets up the pager.
  public final void requestConfig() {
    // The raw LiveData receives the getConfig result through MapUtils.enqueue. Because this
    // activity is the lifecycle owner, the observer gets it only while the activity is started,
    // and it is removed when the activity is destroyed.
    MutableLiveData configData = new MutableLiveData<>();
    MapUtils.enqueue(configData, mainViewModel.repository.api.getConfig());
    configData.observe(this, new ConfigResponseCallback(this));
  }

  // Banners are for users who are not subscribed.
  public final void requestWebContents() {
    // Subscribers make no request at all, so no banner is loaded for them.
    if (!application.session.isSubscribed()) {
      MutableLiveData webContents = new MutableLiveData<>();
      // FooterBannerCallback posts the response into webContents, and AdHolder reacts to it.
      mainViewModel.repository.api.webView().enqueue(new FooterBannerCallback(webContents));
      webContents.observe(this, new AdHolder(this));
    }
  }

  /** Logs in again with the saved credentials, if any, then sets up the pager. */
  public final void setupWithoutTabs() {
    // If there is no saved user or no saved password, the guest path builds the pager at once
    // without a network call.
    final UserDetails userDetails = application.session.getUserDetails();
    if (userDetails == null || userDetails.getPassword() == null) {
      // Both paths set reloadRequired before building the pager. onBackPressed clears it again
      // when the screen is left.
      application.reloadRequired = true;
      setupViewPager(viewPager);
      return;
    }
    LiveData loginData =
        mainViewModel.loginRepository.login(userDetails.getEmail(), userDetails.getPassword());
    loginData.observe(
        this,
        result -> {
          LoginResponse loginResponse = (LoginResponse) result;
          // A transport failure opens the no-internet dialog with "login", and its RETRY button
          // calls this method again.
          if (loginResponse.isThrowable()) {
            onApiFailure(this, "login");
          } else if (!loginResponse.isError() && loginResponse.getErrorCodeResponse() == null) {
            if (loginResponse.getUserId() != null) {
              // A fresh UserDetails is built from the response, and the saved password is carried
              // over so the next start can log in again.
              UserDetails details = new UserDetails();
              AppUtils.saveLoginDetails(details, loginResponse, userDetails.getPassword());
              application.session.saveUserDetails(JsonProvider.getInstance().getGson().toJson(details));
              application.session.saveSessionId(loginResponse.getSessionId());
              application.session.saveUserId(loginResponse.getUserId());
              // Only a subscriber value of "true" in any letter case counts. For example, "TRUE"
              // gives true, while "false" or null give false.
              application.session.setSubscribed("true".equalsIgnoreCase(loginResponse.getSubscriber()));
              application.session.setLoggedIn(true);
              application.reloadRequired = true;
              setupViewPager(viewPager);
            }
          } else {
            // After the error toast and logout, the method runs again. It takes the guest path
            // once the session no longer yields a saved password.
            AppUtils.showToast(MainActivity.this, loginResponse.getErrorMessage());
            application.session.logout();
            setupWithoutTabs();
          }
        });
  }

  public final void registerGoogleAccount() {
    // Runs after a successful sign-in result or a RETRY. With no cached account it does nothing.
    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
    if (account == null) {
      return;
    }
    // Registers the Google account with the backend, using its display name, its email and an
    // empty password.
    registrationViewModel
        .registerWithGoogle(account.getDisplayName(), account.getEmail(), "")
        .observe(
            this,
            result -> {
              RegistrationResponse response = (RegistrationResponse) result;
              // A transport failure hides the progress bar and opens the no-internet dialog with
              // "google", whose RETRY calls this method again.
              if (response.isThrowable()) {
                progressBar.setVisibility(View.GONE);
                onApiFailure(this, "google");
              } else if (!response.isError() && response.getErrorCodeResponse() == null) {
                if (response.getEmail() != null) {
                  AppUtils.logSignUp(analytics);
                  // Uses the same rule as login: only "true", in any letter case, marks a
                  // subscriber.
                  boolean subscriber = "true".equalsIgnoreCase(response.getSubscriber());
                  UserDetails userDetails = new UserDetails();
                  userDetails.setEmail(response.getEmail());
                  userDetails.setName(response.getName());
                  // Plan details are stored only for subscribers. Others keep a UserDetails that
                  // has just the email and name.
                  if (subscriber) {
                    userDetails.setSubscribedPlan(response.getSubscriptions());
                  }
                  application.session.saveUserDetails(
                      JsonProvider.getInstance().getGson().toJson(userDetails));
                  application.session.saveSessionId(response.getSessionId());
                  application.session.saveUserId(response.getUserId());
                  application.session.setSubscribed(subscriber);
                  application.session.setLoggedIn(true);
                  // Clears the user data the Razorpay Checkout library stored, so a previous
                  // user's payment details are not reused.
                  Checkout.clearUserData(application.getApplicationContext());
                }
              } else {
                AppUtils.showToast(MainActivity.this, response.getErrorMessage());
              }
            });
  }

  /** Fills the pager with the top categories and the drawer menu with the left ones. */
  public final void setupViewPager(ViewPager viewPager) {
    // categories now points to the same list object as topCategories, not to a copy.
    categories = topCategories;
    NewsListPagerAdapter adapter = new NewsListPagerAdapter(getSupportFragmentManager());
    for (Category category : categories) {
      // The name is lowercased with the default locale before the match. If several categories
      // match, the last one's id is stored. If none match, placeholder keeps its earlier value.
      if (category.getName().toLowerCase(Locale.getDefault()).equals("top stories")) {
        ThisApplication.placeholder = category.getCatId();
      }
      // Ids and names are appended together, so index i in both lists describes pager page i.
      adapter.categoryIds.add(category.getCatId());
      adapter.categoryNames.add(category.getName());
      // session.labels maps each numeric category id to its name, and NewsViewedRunnable reads it
      // to name an article's category. A catId that is not numeric throws NumberFormatException
      // here.
      application.session.labels.put(Integer.parseInt(category.getCatId()), category.getName());
    }
    // Cleared first, so building the pager again does not duplicate the menu entries.
    tabMenu.clear();
    for (Category category : leftCategories) {
      // The item id is the numeric category id, which onNavigationItemSelected turns back into a
      // string. The title is left empty because the action view shows the name.
      MenuItem item = tabMenu.add(0, Integer.parseInt(category.getCatId()), 0, "");
      item.setActionView(R.layout.action_view_item_menu);
      TextView title = item.getActionView().findViewById(R.id.common_row_title);
      title.setText(category.getName());
      boolean hasChildren =
          category.getSubCategoryList() != null && !category.getSubCategoryList().isEmpty();
      // The chevron marks a category that opens its subcategories instead of a list.
      title.setCompoundDrawablesRelativeWithIntrinsicBounds(
          0, 0, hasChildren ? R.drawable.ic_chevron_right : 0, 0);
      application.session.labels.put(Integer.parseInt(category.getCatId()), category.getName());
    }

    viewPager.setAdapter(adapter);
    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    toolbar.setVisibility(View.VISIBLE);
    tabLayout.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    // Logs the first page by hand. Later pages are logged by CategoryHolder when they are
    // selected.
    if (!categories.isEmpty() && viewPager.getCurrentItem() == 0) {
      AppUtils.logScreenView(analytics, getClass().getSimpleName(), categories.get(0).getName());
    }
  }

  // A left-menu category opens its list, or its subcategories when it has any.
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    drawer.closeDrawers();
    // Turns the item id back into a string to find the category. For example, item id 12 becomes
    // "12" and is compared with each getCatId().
    String catCode = String.valueOf(item.getItemId());
    Intent intent = new Intent(this, NavigatedListActivity.class);
    // The loop does not stop at a match, so if an id appears twice, the last matching category
    // with children decides the target.
    for (Category category : leftCategories) {
      if (category.getCatId().equals(catCode)
          && category.getSubCategoryList() != null
          && !category.getSubCategoryList().isEmpty()) {
        intent = new Intent(this, SubCategoryListActivity.class);
        intent.putParcelableArrayListExtra("SUBCATEGORY_LIST", category.getSubCategoryList());
      }
    }
    intent.putExtra("catCode", catCode);
    // The 250 ms delay lets the drawer's close animation run before the new screen opens.
    drawer.postOnAnimationDelayed(new StartActivityRunnable(this, intent), 250);
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1000) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      try {
        // getResult throws ApiException when sign-in failed or was cancelled. Its value is not
        // needed, because registerGoogleAccount reads the last signed-in account again.
        task.getResult(ApiException.class);
        registerGoogleAccount();
      } catch (ApiException e) {
        AppUtils.showToast(this, "Something went wrong");
      }
    }
  }

  @Override
  public void onBackPressed() {
    // An open drawer takes the back press first. Only a second press leaves the screen.
    if (drawer.isDrawerOpen(Gravity.END)) {
      drawer.closeDrawers();
    } else {
      application.reloadRequired = false;
      super.onBackPressed();
    }
  }

  public final void confirmLogout(Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setCustomTitle(AppUtils.createTitleView(context));
    builder.setMessage("Are you sure to logout?");
    builder.setPositiveButton("YES", new LogoutDialogListener(this));
    builder.setNegativeButton("NO", new LogoutCancelListener());
    builder.create().show();
  }

  // The profile row's choices; each listener closes this dialog when it is done.
  public final void showProfileOptions() {
    drawer.closeDrawers();
    Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.dialog_profile);
    dialog.findViewById(R.id.tv_change_password).setOnClickListener(new ChangePasswordDialogOpener(this));
    dialog.findViewById(R.id.tv_delete_account).setOnClickListener(new ConfirmDialogClickListener(this, dialog));
    dialog.findViewById(R.id.tv_logout).setOnClickListener(new LogoutClickListener(this, dialog));
    dialog.findViewById(R.id.tv_subscribe).setOnClickListener(new NavigateClickListener(this));
    dialog.show();
  }

  /** No-internet dialog: RETRY repeats the failed request, cancel leaves the app. */
  public final void onApiFailure(Context context, String action) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // Inflated without a parent because the dialog hosts it. manageNoNetView from the base class
    // sets up its content.
    View dialogLayout = LayoutInflater.from(context).inflate(R.layout.no_internet, null);
    manageNoNetView(dialogLayout);
    builder.setView(dialogLayout);
    // Cancelling with back ends this activity, so the home never stays without its data.
    builder.setOnCancelListener(dialog -> finish());
    builder.setPositiveButton(
        "RETRY",
        (dialog, id) -> {
          // If the device is still offline, a fresh dialog with the same action opens instead of
          // retrying.
          if (!AppUtils.isNetworkAvailable(MainActivity.this)) {
            onApiFailure(MainActivity.this, action);
            return;
          }
          // Actions are matched without regard to letter case. An action that is not listed only
          // dismisses the dialog.
          if (action.equalsIgnoreCase("config")) {
            progressBar.setVisibility(View.VISIBLE);
            requestConfig();
          } else if (action.equalsIgnoreCase("login")) {
            setupWithoutTabs();
          } else if (action.equalsIgnoreCase("google")) {
            registerGoogleAccount();
          } else if (action.equalsIgnoreCase("web_contents")) {
            requestWebContents();
          }
          dialog.dismiss();
        });
    Dialog dialog = builder.create();
    // Touches outside the dialog do not close it, so only RETRY or back can close it.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * Shared click handler for the drawer and toolbar controls. It branches on the clicked view's
   * id.
   */
  public void onClickActions(View v) {
    switch (v.getId()) {
      case R.id.sub_btn_drawer:
        AppUtils.openSubscriptionScreen(this);
        break;
      case R.id.btn_search:
        Intent intent = new Intent(this, SearchActivity.class);
        // SINGLE_TOP reuses a search screen that is already on top instead of stacking a second
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        break;
      case R.id.ll_fontSize:
        showFontSizeDialog();
        break;
      case R.id.ll_rate_app:
        AppUtils.openPlayStore(this);
        break;
      case R.id.ll_feedback:
        AppUtils.sendFeedbackEmail(this);
        break;
      case R.id.ll_about:
        drawer.closeDrawers();
        // Opens the page 250 ms later, after the drawer has started closing.
        v.postOnAnimationDelayed(() -> AppUtils.openAboutUsPage(MainActivity.this), 250);
        break;
      case R.id.ll_terms:
        drawer.closeDrawers();
        v.postOnAnimationDelayed(() -> AppUtils.openTermsPage(MainActivity.this), 250);
        break;
      case R.id.ll_bookmarks:
        drawer.closeDrawers();
        v.postOnAnimationDelayed(
            () -> {
              if (application.session.hasSession()) {
                Intent bookmarks = new Intent(MainActivity.this, NavigatedListActivity.class);
                // A fixed catCode value opens the bookmarks in place of a numeric category id.
                bookmarks.putExtra("catCode", "BookmarksPage");
                bookmarks.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(bookmarks);
              } else {
                // Guests get an empty sticky Plans, a toast, and the login screen.
                CacheManager.getInstance().put(new Plans());
                AppUtils.showToast(MainActivity.this, "Please login to manage saved articles");
                AppUtils.openLoginScreen(MainActivity.this);
              }
            },
            250);
        break;
      case R.id.ll_share_app:
        AppUtils.logShare(analytics, "app", null, String.format("version %s", "5.5.31"));
        AppUtils.shareApp(this);
        break;
      case R.id.rl_notification:
        // Toggling runs the switch's listener, just as a tap on the switch does.
        swNotifications.toggle();
        break;
      case R.id.rl_day_night:
        swDayNight.toggle();
        break;
    }
  }

  public final void showFontSizeDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View customView = getLayoutInflater().inflate(R.layout.dialog_font_size, null);
    RadioGroup radioGroup = customView.findViewById(R.id.font_radio_group);
    TextView title = new TextView(this);
    title.setText("Select font size");
    title.setTypeface(null, Typeface.BOLD);
    title.setGravity(Gravity.CENTER_HORIZONTAL);
    // The padding is in pixels, while the text size below is in dip.
    title.setPadding(30, 40, 30, 0);
    title.setTextColor(getResources().getColor(R.color.colorTextPrimary));
    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
    builder.setCustomTitle(title);
    // Follows the order of fontSizes. For example, a global size of 22.0 gives index 1, which
    // checks rb_large.
    int[] buttons = {R.id.rb_normal, R.id.rb_large, R.id.rb_extra_large, R.id.rb_largest};
    radioGroup.check(buttons[fontSizeIndex]);
    builder.setView(customView);
    // The listener gets the radio group so it can read the chosen button when Ok is pressed.
    builder.setPositiveButton("Ok", new FontSizeDialogListener(this, radioGroup));
    builder.setNegativeButton("Cancel", new DismissAlertClickListener());
    builder.create().show();
  }

  /** Saves the night mode, applies it and reopens the home. */
  public static final class DayNightTask implements Runnable {
    public final MainActivity activity;
    public final boolean nightMode;

    public DayNightTask(MainActivity activity, boolean nightMode) {
      this.activity = activity;
      this.nightMode = nightMode;
    }

    @Override
    public void run() {
      // The mode is kept on the application, saved under "NIGHT_MODE" and applied globally, and
      // then the home screen is rebuilt.
      activity.application.nightMode = nightMode;
      PreferenceStore.putBoolean("NIGHT_MODE", nightMode);
      AppCompatDelegate.setDefaultNightMode(
          nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
      // The new home screen opens before this one finishes, so the task is never left without a
      // screen.
      AppUtils.openHomeScreen(activity);
      activity.finish();
    }
  }

  /** The category pager's page listener: logs the category shown for 2 s. */
  public static final class CategoryHolder implements ViewPager.OnPageChangeListener {
    public final MainActivity this$0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CategoryViewedRunnable pendingRunnable;

    public CategoryHolder(MainActivity activity) {
      this.this$0 = activity;
    }

    @Override
    public void onPageSelected(int position) {
      // Cancels the log that is still waiting, so only a page that stays selected is logged. For
      // example, swiping to page 3 and then page 4 within two seconds logs only page 4.
      handler.removeCallbacks(pendingRunnable);
      // Being offline shows a dialog, but the view is still scheduled to be logged.
      if (!AppUtils.isNetworkAvailable(this$0)) {
        AppUtils.showNoInternetDialog(this$0);
      }
      pendingRunnable = new CategoryViewedRunnable(this, position);
      handler.postDelayed(pendingRunnable, 2000);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
  }

  /**
   * Observes the web contents: a footer banner shows in the home's web view (a tap opens its link),
   * a popup banner in the base's popup while the drawer is closed.
   */
  public static final class AdHolder implements Observer {
    public final MainActivity this$0;

    public AdHolder(MainActivity activity) {
      this.this$0 = activity;
    }

    @Override
    public void onChanged(Object o) {
      FooterListResponse response = (FooterListResponse) o;
      MainActivity activity = this$0;
      // Transport errors skip the toast. Every failure hides the progress bar and opens the
      // no-internet dialog with "web_contents".
      if (response.isThrowable() || response.isError() || response.getErrorCodeResponse() != null) {
        if (!response.isThrowable()) {
          AppUtils.showToast(activity, response.getErrorMessage());
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.onApiFailure(activity, "web_contents");
        return;
      }
      if (response.getFooter() == null) {
        return;
      }
      for (Object entry : response.getFooter()) {
        FooterBannerResponse banner = (FooterBannerResponse) entry;
        String url = banner.getUrl();
        String image = banner.getContent();
        // An entry without both a link and content is skipped.
        if (url == null || url.isEmpty() || image == null || image.isEmpty()) {
          continue;
        }
        if ("footer_banner".contentEquals(banner.getElement())) {
          // The content is HTML, loaded with no base URL. If several footer entries arrive, the
          // last one stays in the web view.
          activity.webData.loadDataWithBaseURL(null, image, "text/html", "UTF-8", null);
          activity.weblayout.setOnClickListener(new AdClickListener(this, url, banner.getHeading()));
          // Only a finger lift counts as a tap, passed to the layout's click listener. Other touch
          // events return false, so the web view still handles them.
          activity.webData.setOnTouchListener(
              (v, event) ->
                  event.getAction() == MotionEvent.ACTION_UP && activity.weblayout.performClick());
          activity.weblayout.setVisibility(View.VISIBLE);
        } else if ("popup_banner".contentEquals(banner.getElement())
            && !activity.drawer.isDrawerOpen(Gravity.END)) {
          activity.showPopupBanner(image, url, activity, banner.getHeading());
        }
      }
    }
  }
}
