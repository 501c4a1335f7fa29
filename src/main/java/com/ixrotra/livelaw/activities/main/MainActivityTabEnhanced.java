/*
 * Hosts the news list, a settings drawer on the end side and a search dialog, and restores the
 * user's login on launch. onCreate binds the views, locks the drawer and shows progress. It then
 * logs in again, through Google Sign-In when both a saved user and a signed-in device account
 * exist, or with the saved email and password when there is no device account. It also requests
 * remote config and, for non-subscribers, web contents. Search, tag broadcasts, back presses and
 * selectCategory all set the shared ThisApplication.sortCategory and then call loadCategories,
 * which unlocks the drawer, shows the toolbar and swaps in a new news list fragment. Request
 * failures go through showNoInternetDialog, whose retry reruns the request named by its source
 * key.
 */
package com.ixrotra.livelaw.activities.main;

import android.accounts.Account;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.auth.GoogleSignUpViewModel;
import cache.CacheManager;
import util.MapUtils;
import app.core.AppUtils;
import app.core.UserSession;
import app.coupon.LoginStateObserver;
import app.coupon.SubscriptionBaseActivity;
import json.JsonProvider;
import app.network.FooterBannerCallback;
import app.ui.DismissPromptClickListener;
import app.ui.MainViewModel;
import ui.SearchDialogSetupRunnable;
import ui.SearchQueryListener;
import app.ui.TypedClickListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Checkout;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.navigation.BookmarksListActivityTab;
import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTabEnhanced;
import com.ixrotra.livelaw.network.models.Category;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.LoginResponse;
import com.ixrotra.livelaw.network.response.RegistrationResponse;
import com.ixrotra.livelaw.utils.CustomSpinnerView;
import com.ixrotra.livelaw.utils.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.tasks.Task;

public class MainActivityTabEnhanced  extends SubscriptionBaseActivity implements NavigationView.OnNavigationItemSelectedListener
{
    public static final int ZERO = 0;
    /**
     * Replaced on each logout by LogoutConfirmListener with a new client built from the same
     * email-scope options.
     */
    public GoogleSignInClient signInClient;
    public String forceUpdateMessage = "Your application is out-of-date. Please update your app from play store";
    public FirebaseAnalytics analytics;
    public float fontScale = 0.0F;
    /**
     * Index 0 to 3 into fontSizes and into the four radio buttons of the font dialog. onCreate
     * derives it from the global text size, so 24 gives 2.
     */
    public int fontSize = 0;
    /**
     * Raw list of Float sizes 18, 22, 24 and 26, ordered so that fontSize indexes it; for example,
     * index 1 is 22.
     */
    public ArrayList fontSizes;
    public ThisApplication app;
    /**
     * Set to an empty list before each config request. loadCategories reads whatever the list
     * holds at the moment it is called.
     */
    public List<Category> categories;
    public List<Category> allCategories;
    public MainViewModel viewModel;
    public GoogleSignUpViewModel signUpViewModel;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.nav_settings_view)
    NavigationView navSettingsView;
    @BindView (R.id.drawer)
    DrawerLayout drawer;
    @BindView (R.id.bt_back)
    ConstraintLayout menuBtn;
    @BindView (R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView (R.id.toolbar)
    FrameLayout toolbar;
    @BindView (R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView (R.id.toolbarLayout)
    ConstraintLayout toolbarLayout;
    @BindView (R.id.sw_notifications)
    SwitchCompat swNotifications;
    @BindView (R.id.sw_day_night)
    SwitchCompat swDayNight;
    @BindView(R.id.popup_contents)
    NestedScrollView tab_nested_settings;
    @BindView(R.id.iv_avtar)
    ImageView ivAvtar;
    @BindView(R.id.tv_avtar)
    TextView tvAvtar;
    @BindView(R.id.login_btn_layout)
    LinearLayout loginBtnLayout;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.btn_log_share)
    AppCompatButton btnLogShare;
    @BindView (R.id.imgAppLogo)
    ImageView imgAppLogo;

    @BindView(R.id.tv_tag)
    TextView tvTag;

    /**
     * Tag from the latest broadcast that has not been applied yet; an empty string means nothing
     * is pending. onResume applies it and clears it.
     */
    public String pendingTag = "";
    /**
     * Starts true, so a broadcast that arrives before the first onResume is applied at once.
     * onPause clears it and onResume sets it again.
     */
    public boolean isResumed = true;

    @BindView(R.id.tv_font_size)
    TextView tvFontSize;

    /**
     * Applies a tag filter received by broadcast. For the tag "bail" while the activity is
     * resumed, sortCategory becomes "TAG_NAME:bail" and the news list reloads. While the activity
     * is paused, the tag waits in pendingTag.
     */
    public final BroadcastReceiver tagReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tag = intent.getStringExtra("TAG_NAME");
            // Stored before the resumed check, so a paused activity keeps the tag for onResume.
            pendingTag = tag;
            if (isResumed) {
                if (tag != null && !tag.isEmpty()) {
                    ThisApplication.getInstance().sortCategory = "TAG_NAME:" + tag;
                    loadCategories(); // Reload with new data
                    pendingTag = "";  // Clear after handling
                }
            }
        }
    };

    /**
     * A single handler for every drawer row and toolbar control bound here. Rows that leave this
     * screen close the drawer first and start the next screen after a 250 ms animation delay, so
     * the drawer closes before the new screen opens.
     */
    @OnClick({R.id.bt_back, R.id.ll_login_out, R.id.ll_rate_app, R.id.ll_terms,
            R.id.ll_about, R.id.ll_feedback, R.id.ll_share_app, R.id.ll_bookmarks,
            R.id.rl_day_night, R.id.rl_notification, R.id.ll_fontSize,R.id.btn_search})
    public void onClickActions(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_login_out:
                // With a session, the row asks for logout confirmation. Without one, it stores an
                // empty Plans in the cache and opens the login screen once the drawer has closed.
                if (app.session.hasSession()) {
                    confirmLogout(this);
                    drawer.closeDrawers();
                } else {
                    drawer.closeDrawers();
                    view.postOnAnimationDelayed(() -> {
                        CacheManager.getInstance().putPlans(new Plans());
                        AppUtils.openLoginScreen(this);
                    }, 250);
                }
                break;

            case R.id.btn_search:
                Dialog dialog = new Dialog(this);
                dialog.show();
                dialog.setContentView(R.layout.search_dialog);

                SearchView sv = dialog.findViewById(R.id.searchView);
                // sortCategory holds either a mode marker ("category", "BookmarksPage" or
                // "TAG_NAME:...") or the last search text. For a search such as "bail order", the
                // field is prefilled with that text and the cursor moves to its end. For a marker,
                // the sort label resets to " by Relevance" and pageCount resets to 0.
                if (!(app.sortCategory.equals("category") || app.sortCategory.equals("BookmarksPage") || app.sortCategory.startsWith("TAG_NAME"))) {
                    String query = app.sortCategory;
                    SearchView.SearchAutoComplete queryText = sv.findViewById(R.id.search_src_text);
                    queryText.setText(query);
                    if (query != null) {
                        queryText.setSelection(queryText.length());
                        sv.setQuery(query, false);
                    }
                } else {
                    app.sortLabel = " by Relevance";
                    app.pageCount = 0;
                }

                CustomSpinnerView spinnerView = dialog.findViewById(R.id.spinnerView);
                ConstraintLayout constraintLayout = dialog.findViewById(R.id.search_container);

                ImageView searchIcon = sv.findViewById(R.id.search_mag_icon);
                ImageView closeButton = sv.findViewById(R.id.search_close_btn);
                EditText searchEditText = sv.findViewById(R.id.search_src_text);
                searchEditText.setTextColor(getResources().getColor(R.color.colorSolidBlack));
                searchIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                closeButton.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                sv.requestFocus();

                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_item, getResources().getStringArray(R.array.sort_types));
                adapter.setDropDownViewResource(R.layout.dropdown_list_item);
                spinnerView.setAdapter(adapter);
                // pageCount also serves as the index into sort_types, so after a reset the first
                // sort type is selected.
                spinnerView.setSelection(app.pageCount);

                // Posted, so it runs on a later pass of the main thread after this click handler
                // returns. Both the runnable and the query listener get the same dialog, search
                // view, activity and spinner.
                spinnerView.post(new SearchDialogSetupRunnable(dialog, sv, this, spinnerView));

                sv.setOnQueryTextListener(new SearchQueryListener(dialog, sv, this, spinnerView));

                constraintLayout.setOnClickListener(new TypedClickListener(0, dialog));

                Window window = dialog.getWindow();
                // getWindow can return null, and only in that case is the full-screen translucent
                // styling skipped.
                if (window != null) {
                    Resources res = getResources();
                    Resources.Theme theme = getTheme();

                    window.setBackgroundDrawable(ResourcesCompat.getDrawable(res, R.color.TranslucentBlack, theme));
                    window.getAttributes().dimAmount = 0.95f;
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }

                break;

            case R.id.ll_feedback:
                AppUtils.sendFeedbackEmail(this);
                break;
            case R.id.ll_share_app:
                AppUtils.logShare(analytics, "app", null, String.format("version %s", "5.5.31"));
                AppUtils.shareApp(this);
                break;
            case R.id.ll_bookmarks:
                drawer.closeDrawers();
                view.postOnAnimationDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The session is checked when the delayed runnable runs, not at the tap.
                        // Without a session, cached plans are cleared, a toast is shown and the
                        // login screen opens.
                        if (app.session.hasSession())
                        {
                            Intent intent6 = new Intent(MainActivityTabEnhanced.this, BookmarksListActivityTab.class);
                            // "BookmarksPage" is the same marker that the search dialog treats as
                            // a mode rather than as a query.
                            intent6.putExtra("catCode", "BookmarksPage");
                            // Reuses the bookmarks screen if it is already on top of the back
                            // stack instead of stacking a second one.
                            intent6.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent6);
                        }
                        else
                        {
                            CacheManager.getInstance().putPlans(new Plans());
                            AppUtils.showToast(MainActivityTabEnhanced.this, "Please login to manage saved articles");
                            AppUtils.openLoginScreen(MainActivityTabEnhanced.this);
                        }
                    }
                }, 250);
                break;
            case R.id.rl_day_night:
                // Toggling the switch fires NightModeCheckedListener, which saves the mode,
                // reopens the home screen and finishes this activity.
                swDayNight.toggle();
                break;
            case R.id.rl_notification:
                // Fires the notification switch listener set in onCreate, which either requests
                // the permission or disables notifications.
                swNotifications.toggle();
                break;
            case R.id.ll_terms:
                drawer.closeDrawers();
                view.postOnAnimationDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.openTermsPage(MainActivityTabEnhanced.this);
                    }
                }, 250);
                break;
            case R.id.ll_about:
                drawer.closeDrawers();
                view.postOnAnimationDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.openAboutUsPage(MainActivityTabEnhanced.this);
                    }
                }, 250);
                break;
            case R.id.ll_rate_app:
                AppUtils.openPlayStore(this);
                break;
            case R.id.ll_fontSize:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_font_size, null);
                RadioGroup rgFontSize = dialogView.findViewById(R.id.font_radio_group);

                TextView customTitle = new TextView(this);
                customTitle.setText("Select font size");
                customTitle.setTypeface(null, Typeface.BOLD);
                customTitle.setGravity(Gravity.CENTER_HORIZONTAL);
                customTitle.setPadding(30, 40, 30, 0);
                customTitle.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                customTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

                builder.setCustomTitle(customTitle);

                // fontSize 0, 1, 2 and 3 preselect normal, large, extra large and largest. Any
                // other value falls back to normal.
                switch (fontSize)
                {
                    case 0:
                        rgFontSize.check(R.id.rb_normal);
                        break;

                    case 1:
                        rgFontSize.check(R.id.rb_large);
                        break;

                    case 2:
                        rgFontSize.check(R.id.rb_extra_large);
                        break;

                    case 3:
                        rgFontSize.check(R.id.rb_largest);
                        break;

                    default:
                        rgFontSize.check(R.id.rb_normal);
                        break;
                }

                builder.setView(dialogView);

                builder.setPositiveButton("Ok", new EnhancedFontSizeDialogListener(this, rgFontSize));

                builder.setNegativeButton("Cancel", new DismissPromptClickListener());

                builder.create().show();
                break;
            case R.id.bt_back:
                drawer.closeDrawers();
                break;
        }
    }

    /**
     * Returning false leaves every menu item of the settings view unselected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) { return false; }

    /**
     * Order matters here. Views must be bound before anything touches them. The drawer stays
     * locked and the progress bar visible until loadCategories undoes both. The view models must
     * exist before the login, config and web content requests use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab_enhanced);

        ButterKnife.bind(this);

        app = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);

        // Stays hidden until loadCategories shows it.
        toolbar.setVisibility(View.GONE);

        UserDetails details = app.session.getUserDetails();

        // Default sign-in options with the email scope requested
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        signInClient = GoogleSignIn.getClient(this, gso);
        signUpViewModel = new ViewModelProvider(this).get(GoogleSignUpViewModel.class);

        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);

        // A Google account is signed in on the device but no user is saved locally, so the sign-in
        // flow runs again. Its result arrives in onActivityResult with request code 1000.
        if (acct!=null && details == null)
            startActivityForResult(signInClient.getSignInIntent(), 1000);

        // 2 is AppCompatDelegate.MODE_NIGHT_YES, so the switch is on only for an explicit night
        // setting and not for follow-system.
        swDayNight.setChecked(AppCompatDelegate.getDefaultNightMode() == 2);

        // The tag label is shown only to subscribers; this is decided once, when the activity is
        // created.
        if (ThisApplication.getInstance().session.isSubscribed())
        {
            tvTag.setVisibility(View.VISIBLE);
        }
        else
        {
            tvTag.setVisibility(View.GONE);
        }

        (ThisApplication.getInstance().session.loggedIn).observe(this, new LoginStateObserver(this,
                ThisApplication.getInstance(),
                ivAvtar,
                tvAvtar,
                tvName,
                tvLoginOut));


        // Maps the global text size to the size label and fontSize: 18 gives "N" and 0, and 26
        // gives "XXL" and 3. Any other size leaves the label as laid out and fontSize at 0.
        float font = CustomTextView.getGlobalSize();

        if (font == 18)
        {
            tvFontSize.setText("N");
            fontSize = 0;
        }
        else if (font == 22)
        {
            tvFontSize.setText("L");
            fontSize = 1;
        }
        else if (font == 24)
        {
            tvFontSize.setText("XL");
            fontSize = 2;
        }
        else if (font == 26)
        {
            tvFontSize.setText("XXL");
            fontSize = 3;
        }

        fontSizes = new ArrayList();
        fontSizes.add(18f);
        fontSizes.add(22f);
        fontSizes.add(24f);
        fontSizes.add(26f);

        menuBtn.setOnClickListener(new EmptyClickListener());

        // Locked closed so the drawer cannot be swiped open while content loads; loadCategories
        // unlocks it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        progressBar.setVisibility(View.VISIBLE);

        categories = new ArrayList<>();
        allCategories = new ArrayList<>();
        List<Category> subcategories = new ArrayList<>();

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // A saved user with a device Google account registers again through Google. A saved user
        // without one logs in with the stored email and password. With no saved user, neither runs
        // here.
        if (details != null) {
            if (acct != null) {
                signInWithGoogle();
            } else {
                loginWithSavedCredentials();
            }
        }
        loginBtnLayout.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.VISIBLE);

        categories = new ArrayList<>();

        // The config response reaches ConfigObserver through this LiveData. The "config" retry in
        // showNoInternetDialog repeats these same three steps.
        MutableLiveData configData = new MutableLiveData<>();
        MapUtils.enqueue(configData, viewModel.configRepository.apiService.getConfig());
        configData.observe(this, new ConfigObserver(this));

        //Perform a web contents request if the user is not subscribed
        if (!app.session.isSubscribed()) {
            MutableLiveData webContents = new MutableLiveData<>();
            // The "web_contents" retry in showNoInternetDialog repeats this request with the same
            // callback and observer.
            viewModel.repository.api.webView().enqueue(new FooterBannerCallback(webContents));
            webContents.observe(this, new EnhancedPopupBannerObserver(this));
        }

        navSettingsView.setVisibility(View.VISIBLE);
        navSettingsView.setNavigationItemSelectedListener(this);

        // Kept in a field so that the switch listener below can hand it to
        // requestNotificationPermission.
        notificationLauncher = ThisApplication.registerPermissionLauncher(this, notificationCallback);
        swDayNight.setOnCheckedChangeListener(new NightModeCheckedListener(this));
        // Closes the drawer and posts the work, so the permission request or the disable runs
        // after this listener returns.
        swNotifications.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            drawer.closeDrawers();
            drawer.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (isChecked)
                    {
                        // The outcome comes back to notificationCallback, which sets the switch
                        // and the stored flag to match the user's choice.
                        ThisApplication.getInstance().requestNotificationPermission(MainActivityTabEnhanced.this, notificationCallback, notificationLauncher);
                    }
                    else
                    {
                        app.setNotificationsEnabled(false);
                    }
                }
            });
        });

        // Restores the switch from app.notificationsEnabled after 500 ms. The listener above is
        // already attached, so a change here fires it, and a stored true value also goes through
        // requestNotificationPermission.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                swNotifications.setChecked(app.notificationsEnabled);
            }
        }, 500);

        tvVersion.setText(String.format("Version %s", "5.5.31"));

        // btnLogin is shown only when there is no session. This is decided once, here, and the
        // click handler below checks the session again on each tap.
        if (app.session.hasSession()) {
            btnLogin.setVisibility(View.GONE);
        } else {
            btnLogin.setVisibility(View.VISIBLE);
        }

        btnLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (app.session.hasSession()) {
                    confirmLogout(MainActivityTabEnhanced.this);
                } else {
                    drawer.closeDrawers();
                    view.postOnAnimationDelayed(() -> {
                        CacheManager.getInstance().putPlans(new Plans());
                        AppUtils.openLoginScreen(MainActivityTabEnhanced.this);
                    }, 250);
                }
            }
        });


        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of tagReceiver; onDestroy
        // removes the receiver.
        IntentFilter filter = new IntentFilter("com.ixrotra.livelaw.activities.main.TAG_NAME");
        registerReceiver(tagReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        btnLogShare.setVisibility(View.GONE);

        // Back works in stages. An open drawer closes first. Next, a search, tag or bookmarks view
        // returns to the plain "category" list. Only from that list does back clear reloadRequired
        // and finish.
        OnBackPressedCallback callback = new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                if (drawer.isDrawerOpen(GravityCompat.END))
                {
                    drawer.closeDrawers();
                }
                else if (!app.sortCategory.equals("category"))
                {
                    app.sortCategory = "category";
                    loadCategories();
                }
                else
                {
                    app.sortCategory = "category";
                    app.reloadRequired = false;
                    finish();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Needs saved details that include a password. Otherwise it sets reloadRequired and loads
     * categories at once. The login result is observed on this activity's lifecycle.
     */
    public void loginWithSavedCredentials()
    {
        UserDetails userDetails = app.session.getUserDetails();

        if (userDetails != null && userDetails.getPassword() != null)
        {
            LiveData loginData = viewModel.loginRepository.login(userDetails.getEmail(), userDetails.getPassword());
            loginData.observe(this, result -> {
                LoginResponse response = (LoginResponse) result;

                // A transport failure (isThrowable) shows a dialog whose retry calls this method
                // again through the "login" source.
                if (response.isThrowable())
                {
                    showNoInternetDialog(this, "login");
                }
                else
                {
                    if (!response.isError() && response.getErrorCodeResponse() == null)
                    {
                        // A success that carries no user id saves nothing and does not load
                        // categories.
                        if (response.getUserId() != null)
                        {
                            // Builds a new UserDetails instead of updating the stored one. It is
                            // serialized to JSON and saved as the session's user details.
                            UserDetails userDetails1 = new UserDetails();
                            AppUtils.saveLoginDetails(userDetails1, response, userDetails.getPassword());
                            String userDetailsJson = JsonProvider.getInstance().getMapper().toJson(userDetails1);
                            app.session.saveUserDetails(userDetailsJson);
                            UserSession.saveSessionId(response.getSessionId());
                            UserSession.saveUserId(response.getUserId());
                            // "true" in any letter case counts as subscribed. Any other value,
                            // including null, counts as not subscribed.
                            UserSession.setSubscribed("true".equalsIgnoreCase(response.getSubscriber()));
                            app.session.setLoggedIn(true);
                            app.reloadRequired = true;
                            loadCategories();
                        }
                    } else {
                        // A rejection from the server shows its message, clears the session
                        // through logout and then runs this method again against the cleared
                        // session.
                        AppUtils.showToast(MainActivityTabEnhanced.this, response.getErrorMessage());
                        app.session.logout();
                        loginWithSavedCredentials();
                    }
                }
            });
        }
        else
        {
            app.reloadRequired = true;
            loadCategories();
        }
    }

    /**
     * Registers the device's last signed-in Google account through signUpViewModel, using its
     * display name and email. It does nothing when no account is signed in. Unlike
     * loginWithSavedCredentials, it never calls loadCategories.
     */
    public void signInWithGoogle()
    {
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);

        if (acct!=null)
        {
            (signUpViewModel.registerWithGoogle(acct.getDisplayName(), acct.getEmail(), "")).observe(this, result -> {
                RegistrationResponse response = (RegistrationResponse) result;

                if (response.isThrowable())
                {
                    // Hides the progress bar before offering the retry, which calls this method
                    // again through the "google" source.
                    progressBar.setVisibility(View.GONE);
                    showNoInternetDialog(this, "google");
                }
                else
                {
                    if (!response.isError() && response.getErrorCodeResponse() == null)
                    {
                        if (response.getEmail() != null)
                        {
                            AppUtils.logSignUp(analytics);

                            UserDetails userDetails = new UserDetails();
                            userDetails.setEmail(response.getEmail());
                            userDetails.setName(response.getName());

                            // The subscribed plan is recorded on the saved details only for
                            // subscribers.
                            if (response.getSubscriber().equalsIgnoreCase("true"))
                            {
                                //Set the current subscription
                                userDetails.setSubscribedPlan(response.getSubscriptions());
                            }

                            String userDetailsJson = JsonProvider.getInstance().getMapper().toJson(userDetails);
                            app.session.saveUserDetails(userDetailsJson);
                            UserSession.saveSessionId(response.getSessionId());
                            UserSession.saveUserId(response.getUserId());
                            UserSession.setSubscribed(response.getSubscriber().equalsIgnoreCase("true"));
                            app.session.setLoggedIn(true);

                            app.session.setLoggedIn(true);
                            // Clears Checkout's cached user data once the new session has been
                            // saved.
                            Checkout.clearUserData(ThisApplication.getInstance().getApplicationContext());
                        }
                    } else {
                        AppUtils.showToast(MainActivityTabEnhanced.this, response.getErrorMessage());
                    }
                }
            });
        }
    }

    /**
     * Handles only request 1000, which onCreate starts. getResult throws ApiException when sign-in
     * fails or is cancelled, and a toast is shown. On success, signInWithGoogle reads the account
     * through getLastSignedInAccount.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                task.getResult(ApiException.class);

                signInWithGoogle();

            } catch (ApiException e) {
                AppUtils.showToast(MainActivityTabEnhanced.this, "Something went wrong");
            }
        }
    }

    /**
     * The drawer opens from the end side. On opening, the settings list scrolls back to its top.
     */
    public void toggleDrawer()
    {
        if (drawer.isDrawerOpen(GravityCompat.END))
        {
            drawer.closeDrawers();
        }
        else
        {
            drawer.openDrawer(GravityCompat.END);
            tab_nested_settings.scrollTo(0, 0);
        }
    }

    // Logs the chosen category and reloads the news list with it
    public static void selectCategory(MainActivityTabEnhanced activity, String category, String categoryTitle)
    {
        AppUtils.logCategorySelection(activity.analytics, category);
        // Static, with the activity passed in explicitly. Both fields are set on the shared
        // application object before the reload.
        ThisApplication.getInstance().sortCategory = category;
        ThisApplication.getInstance().categoryTitle = categoryTitle;
        activity.loadCategories();
    }

    /**
     * Safe to call repeatedly. Each call registers every category label again, unlocks the drawer,
     * shows the toolbar, hides the progress bar and replaces news_container with a new fragment
     * instance.
     */
    public void loadCategories()
    {
        for (Category category : categories)
        {
            //cache category label based on the name
            if (category.getName().toLowerCase(Locale.getDefault()).equals("top stories"))
            {
                ThisApplication.placeholder = category.getCatId();
            }

            // catId must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException. For example, "12" maps label key 12 to that category's name.
            app.session.labels.append(Integer.parseInt(category.getCatId()), category.getName());
        }

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        toolbar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // Logs a screen view with the first category's name only when the list is not empty.
        if (!categories.isEmpty())
            AppUtils.logScreenView(analytics, this.getClass().getSimpleName(), categories.get(0).getName());

        /////////////////////////////////load next content//////////////////
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // commit is asynchronous and throws IllegalStateException if it runs after the activity's
        // state has been saved.
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.replace(R.id.news_container, new NewsListFragmentTabEnhanced(), null);
        fragmentTransaction.commit();
    }

    /**
     * YES runs LogoutConfirmListener, which signs the user out and restarts this activity. NO only
     * dismisses the prompt.
     */
    public void confirmLogout(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView dialogTitle = AppUtils.createTitleView(context);

        builder.setCustomTitle(dialogTitle);
        builder.setMessage("Are you sure to logout?");

        builder.setPositiveButton("YES", new LogoutConfirmListener(MainActivityTabEnhanced.this));

        builder.setNegativeButton("NO", new LogoutCancelListener());

        Dialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate; the receiver is removed before super.onDestroy
        // runs.
        unregisterReceiver(tagReceiver);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Applies a tag that arrived while the activity was paused, in the same way tagReceiver
        // does when the activity is resumed.
        if (!pendingTag.isEmpty()) {
            ThisApplication.getInstance().sortCategory = "TAG_NAME:" + pendingTag;
            loadCategories();
            pendingTag = "";
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * from names the request to retry: "config", "login", "google" or "web_contents", matched
     * ignoring case. Any other value only dismisses the dialog on retry. Cancelling with back
     * finishes the activity, and touches outside the dialog are ignored.
     */
    public void showNoInternetDialog(Context context, String from) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.no_internet, null);

        manageNoNetView(dialogView);

        builder.setView(dialogView);

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        builder.setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (AppUtils.isNetworkAvailable(MainActivityTabEnhanced.this)) {
                    if (from.equalsIgnoreCase("config")) {
                        progressBar.setVisibility(View.VISIBLE);
                        categories = new ArrayList<>();
                        MutableLiveData configData = new MutableLiveData<>();
                        MapUtils.enqueue(configData, viewModel.configRepository.apiService.getConfig());
                        configData.observe(MainActivityTabEnhanced.this, new ConfigObserver(MainActivityTabEnhanced.this));
                    } else if (from.equalsIgnoreCase("login")) {
                        loginWithSavedCredentials();
                    } else if (from.equalsIgnoreCase("google")) {
                        signInWithGoogle();
                    } else if (from.equalsIgnoreCase("web_contents")) {
                        // Skipped for subscribers; the subscription state is checked at the time
                        // of the retry.
                        if (!app.session.isSubscribed()) {
                            MutableLiveData webContents = new MutableLiveData<>();
                            viewModel.repository.api.webView().enqueue(new FooterBannerCallback(webContents));
                            webContents.observe(MainActivityTabEnhanced.this, new EnhancedPopupBannerObserver(MainActivityTabEnhanced.this));
                        }
                    }

                    dialog.dismiss();
                } else {
                    // Still offline, so a new dialog with the same source is shown, because
                    // pressing the button closes the current one.
                    showNoInternetDialog(MainActivityTabEnhanced.this, from);
                }
            }
        });

        Dialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    public ActivityResultLauncher<String> notificationLauncher;
    /**
     * Built with this activity during construction. It reaches swNotifications only when a
     * permission result arrives.
     */
    public final NotificationPermissionCallback notificationCallback = new NotificationPermissionCallback(this);
}
