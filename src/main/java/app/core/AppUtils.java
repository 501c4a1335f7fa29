/*
 * Static helpers shared by the app's screens: they start share, browser, store, e-mail and in-app
 * web intents, show dialogs, custom toasts and a date-range picker, validate sign-up input, check
 * connectivity and send analytics events to WebEngage and Firebase. Most methods read the
 * ThisApplication singleton and its session, so they assume the application object exists. The two
 * static fields cache WebEngage handles that updateUserLogin and trackEvent create on first use
 * and reuse afterwards. shareNews feeds its event map into trackEvent, showDeleteAccountDialog
 * hands the deletion to DeleteAccountClickListener, and loadAppLogo defers to a
 * ConfigReadyCallback while the remote config is still missing.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.RangeDateSelector;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.login.LoginUpdatedActivity;
import com.ixrotra.livelaw.activities.main.MainActivity;
import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;
import com.ixrotra.livelaw.activities.subscription.SubscriptionPlansActivity;
import com.ixrotra.livelaw.activities.subscription.SubscriptionPlansActivityTab;
import com.ixrotra.livelaw.activities.webview.WebViewActivity;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.LoginResponse;
import com.ixrotra.livelaw.utils.CustomTextView;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.UserProfile;
import com.webengage.sdk.android.WebEngage;

import helpers.CategoryUtils;
import app.coupon.SubscriptionBaseActivity;
import app.ui.MainViewModel;
import app.ui.TypedClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public final class AppUtils {
    /**
     * WebEngage user handle, fetched on the first updateUserLogin call and reused for every later
     * login and logout.
     */
    public static User webEngageUser;
    /**
     * WebEngage analytics handle, created on the first trackEvent call that finds a session; it
     * stays null until then.
     */
    public static Analytics analytics;

    /**
     * Opens a plain-text share chooser whose subject is the app name and whose text is the store
     * listing link; unlike shareNews, nothing is tracked here.
     */
    public static void shareApp(Context context) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "LegalNews");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.legalnews&hl=en");
        context.startActivity(Intent.createChooser(sharingIntent, "Share via..."));
    }


    /**
     * Shares the article URL with its heading as subject, then records a "News shared" or "Video
     * shared" WebEngage event through trackEvent, which only sends when a session exists.
     */
    public static void shareNews(CategoryNews news, Context context) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = news.getUrl();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, news.getHeading());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sharingIntent, "Share via..."));
        ThisApplication instance = ThisApplication.getInstance();
        String category;
        // The category comes from the session labels looked up by the integer in parentId.
        // CategoryUtils.resolveCategory decides instead when labels are empty, parentId is null,
        // or parentId is one of the page markers "TAG_NAME", "SearchResults" or "BookmarksPage".
        // For example, parentId "4" reads labels.get(4). Any other non-numeric parentId makes
        // Integer.parseInt throw.
        if (instance.session.labels.size() != 0 && news.getParentId() != null)
            if (!news.getParentId().equalsIgnoreCase("TAG_NAME") && !news.getParentId().equalsIgnoreCase("SearchResults") && !news.getParentId().equalsIgnoreCase("BookmarksPage"))
                category = instance.session.labels.get(Integer.parseInt(news.getParentId()));
            else
                category = (String) CategoryUtils.resolveCategory(news, instance.session.labels);
        else
            category = (String) CategoryUtils.resolveCategory(news, instance.session.labels);
        // Resolved on every path, so "Category name" prefers this value and falls back to category
        // only when it is null, while "SubCategory name" is always category.
        String originalCategory = (String) CategoryUtils.resolveCategory(news, instance.session.labels);
        HashMap<String, Object> data = new HashMap<>();
        data.put("News Id", news.getNewsId());
        data.put("Title", news.getHeading());
        data.put("Category name", originalCategory != null ? originalCategory : category);
        data.put("SubCategory name", category);
        data.put("Posted date", DateUtils.parseDate(news.getDateNews()));
        // Boolean.parseBoolean yields true only for "true" in any case, so a null or any other
        // isPaid value is reported as "Free".
        data.put("Type", Boolean.parseBoolean(news.getIsPaid()) ? "Paid" : "Free");
        data.put("Tags", news.getTags());
        data.put("News network name", news.getSource());
        data.put("Mode", "Share Intent");
        // The key is added only when the user is subscribed and has at least one plan, and it
        // takes the name of the first plan.
        if (instance.session.isSubscribed() && instance.session.getUserDetails() != null && instance.session.getUserDetails().getSubscribedPlan() != null && !instance.session.getUserDetails().getSubscribedPlan().isEmpty())
            data.put("Subscription period", instance.session.getUserDetails().getSubscribedPlan().get(0).getPlanName());
        // A non-empty video URL marks the item as a video; a null or empty one is tracked as news.
        if (news.getVideoUrl() != null && news.getVideoUrl().length() > 0)
            trackEvent("Video shared", data);
        else
            trackEvent("News shared", data);
    }

    /**
     * Shows an OK-only dialog built from the no_internet layout. The offline text and image are
     * set only when isNetworkAvailable reports no connection; otherwise the layout's own content
     * is shown unchanged.
     */
    public static void showNoInternetDialog(Context context) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.no_internet, null);
        if (!AppUtils.isNetworkAvailable(context)) {
            ((TextView) v.findViewById(R.id.no_net_line1)).setText("No internet connection detected, ");
            ((TextView) v.findViewById(R.id.no_net_line2)).setText("please check your connection settings!");
            v.findViewById(R.id.no_net_img).setVisibility(View.VISIBLE);
        }
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * A null or empty message returns without showing anything. The activity supplies only the
     * layout inflater; the Toast itself is built on the application context and shows the inflated
     * custom_toast view for the long duration.
     */
    public static void showToast(Activity activity, String message) {
        if (TextUtils.isEmpty(message))
            return;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.custom_toast, null);
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText(message);
        Toast toast = new Toast(ThisApplication.getInstance());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }


    /**
     * Shows a Material date-range picker limited to today and earlier. It preselects start and end
     * when both parse, and routes confirm, the negative button and cancel to three wrappers around
     * the same callback.
     */
    public static void showDateRangePicker(SubscriptionBaseActivity activity, String start, String end, ResultCallback callback) {
        CalendarConstraints.Builder calendarConstraintsBuilder = new CalendarConstraints.Builder();
        calendarConstraintsBuilder.setEnd(System.currentTimeMillis());
        long todayMillis = MaterialDatePicker.todayInUtcMilliseconds();
        // DateValidatorPointBackward.before accepts days up to and including today's UTC midnight,
        // and together with setEnd this keeps future days unselectable.
        calendarConstraintsBuilder.setValidator(DateValidatorPointBackward.before(todayMillis));
        CalendarConstraints calendarConstraints = calendarConstraintsBuilder.build();
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        long startL = parseDateToMillis(start);
        long endL = parseDateToMillis(end);
        Pair<Long, Long> range = null;
        // parseDateToMillis returns 0 for a bad or null string, so the range is preselected only
        // when both ends parse; one bad end leaves the picker empty rather than half-filled.
        if (startL > 0 && endL > 0) {
            range = new Pair<>(startL, endL);
        }
        if (range != null) {
            builder.setSelection(range);
        }
        MaterialDatePicker pickerDialog = builder.setCalendarConstraints(calendarConstraints)
                .setTitleText("Select a date range").build();
        DateRangeFormatter dialogClicks = new DateRangeFormatter(callback);
        pickerDialog.addOnPositiveButtonClickListener(dialogClicks);
        TypedClickListener oKClicked = new TypedClickListener(2, callback);
        pickerDialog.addOnNegativeButtonClickListener(oKClicked);
        DialogCancelListener onDialogCancel = new DialogCancelListener(callback);
        pickerDialog.addOnCancelListener(onDialogCancel);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        pickerDialog.show(fragmentManager, "DATE_PICKER");
    }

    /**
     * Asks for confirmation before deleting the account. The labels are swapped against the button
     * slots: "YES" sits on the negative button and runs DeleteAccountClickListener, while "NO"
     * sits on the positive button and only dismisses. The passed dialog is handed on so the delete
     * flow can dismiss it before going home.
     */
    public static void showDeleteAccountDialog(Activity activity, Dialog dialog) {
        // The cast requires the activity to be a ViewModelStoreOwner; ViewModelProvider returns
        // the activity-scoped MainViewModel and creates it if needed.
        MainViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(MainViewModel.class);
        ThisApplication app = ThisApplication.getInstance();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        TextView textView = createTitleView(activity);
        builder.setCustomTitle(textView);
        builder.setMessage("Are you sure you want to delete your account?");
        builder.setNegativeButton("YES", new DeleteAccountClickListener(viewModel, app, activity, dialog));
        builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Parses a yyyy-MM-dd string as UTC midnight, then adds the default zone's raw offset, which
     * ignores daylight saving. In a zone with a raw offset of +05:30, the result is UTC midnight
     * plus 19,800,000 ms. A null string, a parse error or a null Date all give 0, which
     * showDateRangePicker treats as no date. SimpleDateFormat is lenient by default, so
     * out-of-range months or days roll over instead of failing.
     */
    public static long parseDateToMillis(String dateStr) {
        long timeInMillis;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = formatter.parse(dateStr);
            if (date != null) {
                timeInMillis = date.getTime();
                timeInMillis += TimeZone.getDefault().getRawOffset();
            } else {
                timeInMillis = 0;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return 0;
        }
        return timeInMillis;
    }

    /**
     * Opens WebViewActivity with the "page" extra set to "terms"; openAboutUsPage below does the
     * same with "about_us".
     */
    public static void openTermsPage(SubscriptionBaseActivity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("page", "terms");
        activity.startActivity(intent);
    }

    /**
     * Checks name, e-mail, password and phone in that order and stops at the first failure, so the
     * user sees one toast at a time. For example, an empty name with a bad e-mail reports only
     * "Please enter full name". Length is not trimmed, so a name of spaces passes, while a
     * four-character password fails. Null arguments throw.
     */
    public static boolean validateSignUpForm(SubscriptionBaseActivity activity, String name, String email, String password, String phoneNumber) {
        if (name.length() < 1) {
            showToast(activity, "Please enter full name");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast(activity, "Email id invalid");
            return false;
        } else if (password.length() < 5) {
            showToast(activity, "Password should have minimum 5 characters");
            return false;
        } else if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
            showToast(activity, "Phone number invalid");
            return false;
        }
        return true;
    }

    public static void openAboutUsPage(SubscriptionBaseActivity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("page", "about_us");
        activity.startActivity(intent);
    }

    /**
     * Title-cases the first character of each whitespace-separated token and joins the tokens with
     * single spaces. For example, "news shared" becomes "News Shared". The text must not be
     * blank, because charAt(0) is read unconditionally.
     */
    public static String toTitleCase(String word) {
        String[] wordsResult = word.trim().split("\\s+");
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : wordsResult) {
            stringBuilder.append(Character.toTitleCase(s.charAt(0)));
            // Only the first character changes and the rest of each token is kept as typed, so
            // "nEWS" becomes "NEWS".
            stringBuilder.append(s.substring(1)).append(" ");
        }
        return stringBuilder.toString().trim();
    }


    /**
     * Maps the CustomTextView global size to a font dimension: 18, 22, 24 and 26 use the 16, 18,
     * 20 and 22 dp dimensions, and any other size uses the 16 dp one. getDimension returns pixels,
     * so dividing by display density gives dp back; a 16 dp dimension at density 2.0 reads 32 px
     * and returns 16. The float comparisons are exact, so 18.5 falls to the default.
     */
    public static float getScaledFontSize() {
        float fontSizeStandard;
        float fontSizeDensity;
        if (CustomTextView.getGlobalSize() == 18.0F) {
            fontSizeStandard = ThisApplication.getInstance().getResources().getDimension(R.dimen.dimen_font_16dp);
            fontSizeDensity = ThisApplication.getInstance().getResources().getDisplayMetrics().density;
        } else if (CustomTextView.getGlobalSize() == 22.0F) {
            fontSizeStandard = ThisApplication.getInstance().getResources().getDimension(R.dimen.dimen_font_18dp);
            fontSizeDensity = ThisApplication.getInstance().getResources().getDisplayMetrics().density;
        } else if (CustomTextView.getGlobalSize() == 24.0F) {
            fontSizeStandard = ThisApplication.getInstance().getResources().getDimension(R.dimen.dimen_font_20dp);
            fontSizeDensity = ThisApplication.getInstance().getResources().getDisplayMetrics().density;
        } else if (CustomTextView.getGlobalSize() == 26.0F) {
            fontSizeStandard = ThisApplication.getInstance().getResources().getDimension(R.dimen.dimen_font_22dp);
            fontSizeDensity = ThisApplication.getInstance().getResources().getDisplayMetrics().density;
        } else {
            fontSizeStandard = ThisApplication.getInstance().getResources().getDimension(R.dimen.dimen_font_16dp);
            fontSizeDensity = ThisApplication.getInstance().getResources().getDisplayMetrics().density;
        }
        return fontSizeStandard / fontSizeDensity;
    }

    /**
     * Returns true only when a context is given, an active network exists, its capabilities are
     * known and it uses a Wi-Fi, cellular, Ethernet or Bluetooth transport. Only the transport
     * type is checked, not capabilities such as validated internet access.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager CManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network nw = CManager.getActiveNetwork();
            if (nw == null) return false;
            NetworkCapabilities networkCapabilities = CManager.getNetworkCapabilities(nw);
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static void prepareEventParams(String eventName, HashMap<String, Object> eventData) {
        if (eventData != null) {
            for (Map.Entry<String, Object> entry : eventData.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null && value != "") {
                    key = toTitleCase(key);
                    Objects.toString(value);
                }
            }
        }
        ThisApplication.getInstance().getApplicationContext();
        String name = toTitleCase(eventName);
    }

    /**
     * Syncs the logged-in user with WebEngage, first initialising push services when
     * ThisApplication.pushRegistered is false. On login, the work runs 500 ms later on a Handler
     * bound to the calling thread's looper, so the caller must be on a looper thread. At that
     * point the session's user details are read. If they are present, the user is logged in by
     * e-mail and given a profile plus registration and subscription attributes, and push opt-in is
     * refreshed.
     */
    public static void updateUserLogin(boolean login) {
        if (!ThisApplication.pushRegistered) {
            ThisApplication.getInstance().initPushServices();
        }
        if (webEngageUser == null) {
            webEngageUser = WebEngage.get().user();
        }
        if (login) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    final UserDetails details = ThisApplication.getInstance().session.getUserDetails();
                    if (details != null) {
                        webEngageUser.login(details.getEmail());
                        webEngageUser.setUserProfile(new UserProfile.Builder()
                                .setFirstName(details.getName())
                                .setEmail(details.getEmail())
                                .setPhoneNumber(details.getPhoneNo())
                                .build());
                        webEngageUser.setAttribute("Registered user?", true);
                        webEngageUser.setAttribute("Subscribed user?", ThisApplication.getInstance().session.isSubscribed());
                        ThisApplication.getInstance().updatePushOptIn();
                        // Subscription attributes use only the first plan and are set only when
                        // the user is subscribed and has at least one plan.
                        if (ThisApplication.getInstance().session.isSubscribed() && ThisApplication.getInstance().session.getUserDetails() != null && ThisApplication.getInstance().session.getUserDetails().getSubscribedPlan() != null && !ThisApplication.getInstance().session.getUserDetails().getSubscribedPlan().isEmpty()) {
                            webEngageUser.setAttribute("Subscription period", ThisApplication.getInstance().session.getUserDetails().getSubscribedPlan().get(0).getPlanName());
                            webEngageUser.setAttribute("Subscription End Date", DateUtils.parseDate(ThisApplication.getInstance().session.getUserDetails().getSubscribedPlan().get(0).getDateExpiry()));
                        }
                    }
                }
            }, 500);
        } else {
            // On logout, the WebEngage user is logged out at once. 500 ms later, the lifecycle
            // callbacks are unregistered and pushRegistered is cleared, so the next login or
            // tracked event initialises push services again.
            webEngageUser.logout();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ThisApplication.getInstance().unregisterActivityLifecycleCallbacks(ThisApplication.getInstance().lifecycleCallbacks);
                    ThisApplication.pushRegistered = false;
                }
            }, 500);
        }
    }

    /**
     * Sends a WebEngage event only when the session has one; otherwise the event is dropped.
     * Before sending, it initialises push services if needed and creates the analytics handle on
     * first use. It also adds "Language": "English" to the caller's map, so a map passed again
     * already holds that key.
     */
    public static void trackEvent(String eventName, HashMap<String, Object> eventData) {
        prepareEventParams(eventName, eventData);
        if (ThisApplication.getInstance().session.hasSession()) {
            if (!ThisApplication.pushRegistered) {
                ThisApplication.getInstance().initPushServices();
            }
            if (analytics == null) {
                analytics = WebEngage.get().analytics();
            }
            eventData.put("Language", "English");
            analytics.track(eventName, eventData);
        }
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the login screen when it is already on top instead of
     * stacking a second copy.
     */
    public static void openLoginScreen(Context context) {
        Intent i = new Intent(context, LoginUpdatedActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    public static void openHomeScreen(Context context) {
        // R.bool.isTablet picks the tablet or phone main activity. setFlags replaces any earlier
        // flags with FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an existing home
        // instance.
        Intent i = new Intent(context, context.getResources().getBoolean(R.bool.isTablet) ? MainActivityTabEnhanced.class : MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    public static void openSubscriptionScreen(Context context) {
        // Uses the same tablet check as openHomeScreen to choose between the two subscription plan
        // screens.
        Intent i = new Intent(context, context.getResources().getBoolean(R.bool.isTablet) ? SubscriptionPlansActivityTab.class : SubscriptionPlansActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }


    /**
     * Tries a fixed browser package first. If starting it throws, for instance because that
     * package is not installed, it retries with an implicit intent so any browser can handle the
     * URL. When both fail it shows a toast, which casts context to Activity, so callers reaching
     * that path must pass an Activity.
     */
    public static void openInBrowser(Context context, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            browserIntent.setPackage("com.android.chrome");
            context.startActivity(browserIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                context.startActivity(browserIntent);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast((Activity) context, "Seems like you have disabled all browsers in your mobile or your device has no browser to open this link. Please enable at-least one browser from device settings or install a browser and try again");
            }
        }
    }

    /**
     * Opens the in-app WebViewActivity with the address in the "web" extra.
     */
    public static void openWebPage(FragmentActivity context, String web) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("web", web);
        context.startActivity(i);
    }

    /**
     * Opens the store listing through the market: scheme. NO_HISTORY keeps the store out of the
     * back stack and MULTIPLE_TASK starts it in a separate task. If nothing handles market:, it
     * falls back to the web listing.
     */
    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=com.example.legalnews&hl=en");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.legalnews&hl=en")));
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to e-mail apps, while the
     * recipient, subject and empty body go in extras. If no handler exists it shows a toast, again
     * casting context to Activity.
     */
    public static void sendFeedbackEmail(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@legalnews.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "LegalNews feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            AppUtils.showToast((Activity) context, "There are no email clients installed.");
        }
    }



    /**
     * Loads the remote logo with Glide: the dark variant when the default night mode is
     * MODE_NIGHT_YES (value 2), the regular one otherwise, with the bundled logo shown while
     * loading and on error. If the chosen logo or its value is null, nothing is loaded and the
     * ImageView keeps its current image. ThisApplication.configResponse must already be non-null,
     * which loadAppLogo checks.
     */
    public static void loadLogo(Activity context, ImageView logo) {
        if (AppCompatDelegate.getDefaultNightMode() == 2) {
            if (ThisApplication.configResponse.getAppLogoDark() != null && ThisApplication.configResponse.getAppLogoDark().getValue() != null) {
                Glide.with(context)
                        .load(ThisApplication.configResponse.getAppLogoDark().getValue())
                        .placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.logo_live_law, context.getTheme()))
                        .error(ResourcesCompat.getDrawable(context.getResources(), R.drawable.logo_live_law, context.getTheme()))
                        .into(logo);
            }
        } else if (ThisApplication.configResponse.getAppLogo() != null && ThisApplication.configResponse.getAppLogo().getValue() != null) {
            Glide.with(context)
                    .load(ThisApplication.configResponse.getAppLogo().getValue())
                    .placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.logo_live_law, context.getTheme()))
                    .error(ResourcesCompat.getDrawable(context.getResources(), R.drawable.logo_live_law, context.getTheme()))
                    .into(logo);
        }
    }

    /**
     * Loads the logo at once when the config is present; otherwise it registers a
     * ConfigReadyCallback holding the same activity and view with ThisApplication.observeConfig.
     */
    public static void loadAppLogo(Activity context, ImageView logo) {
        if (ThisApplication.configResponse != null) {
            loadLogo(context, logo);
        } else {
            ThisApplication.observeConfig(context, new ConfigReadyCallback(context, logo));
        }
    }

    /** The logo to load once the config has come (ConfigObserver). */
    public static final class ConfigReadyCallback implements ThisApplication.ConfigCallback {
        public final Activity first;
        public final ImageView second;

        public ConfigReadyCallback(Activity first, ImageView second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Logs a Firebase screen_view, passing the class and screen name through DateUtils.truncate
     * before storing them.
     */
    public static void logScreenView(FirebaseAnalytics analytics, String className, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, DateUtils.truncate(className));
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, DateUtils.truncate(screenName));
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Logs a Firebase purchase in INR. value must be a decimal string, because Double.parseDouble
     * throws on null or non-numeric text. The plan id and truncated name are added only when
     * non-null.
     */
    public static void logPurchase(FirebaseAnalytics analytics, String value, String planId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(value));
        if (planId != null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, planId);
        }
        if (name != null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, DateUtils.truncate(name));
        }
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    public static void logSearch(FirebaseAnalytics analytics, String searchTerm) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, DateUtils.truncate(searchTerm));
        analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
    }

    public static void logSignUp(FirebaseAnalytics analytics) {
        Bundle bundle = new Bundle();
        analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    /**
     * The category is stored as the content type even when null, while the title and id are added
     * only when present.
     */
    public static void logShare(FirebaseAnalytics analytics, String category, String category_id, String contentTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category);
        if (contentTitle != null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, DateUtils.truncate(contentTitle));
        }
        if (category_id != null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, category_id);
        }
        analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
    }

    /**
     * Records a select_content event with a fixed "category" content type and the truncated
     * category name.
     */
    public static void logCategorySelection(FirebaseAnalytics analytics, String category) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "category");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, DateUtils.truncate(category));
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Each field, including the custom "isNewsViewable" key, is added only when non-null, so a
     * view_item event can carry any subset of them.
     */
    public static void logViewItem(FirebaseAnalytics analytics, String guid, String contentTitle, String category_id, String isNewsViewable) {
        Bundle bundle = new Bundle();
        if (guid != null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, guid);
        }
        if (contentTitle != null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, DateUtils.truncate(contentTitle));
        }
        if (category_id != null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category_id);
        }
        if (isNewsViewable != null) {
            bundle.putString("isNewsViewable", isNewsViewable);
        }

        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217, and a
     * null code throws too. getSymbol uses the default locale, so "USD" may show as "$" or "US$"
     * depending on it.
     */
    public static String getCurrencySymbol(String currencyCode) {
        Currency currency2 = Currency.getInstance(currencyCode);
        return currency2.getSymbol();
    }

    /**
     * Rounds the price to an int, then divides by the count when the label is "MONTHS" and by the
     * count times 12 otherwise, using integer division. With price 999.0, "MONTHS" and "3" give
     * 999 / 3 = 333, and any other label with "1" gives 999 / 12 = 83. A count of "0" throws
     * ArithmeticException, and a non-numeric one throws NumberFormatException.
     */
    public static int computePlanUnits(Double price, String durationLabel, String durationValue) {
        int priceInt = Math.round(price.floatValue());
        int monthsValue = Integer.parseInt(durationValue);
        if (Objects.equals(durationLabel, "MONTHS")) {
            return priceInt / monthsValue;
        }
        return priceInt / (monthsValue * 12);
    }

    /**
     * Builds the bold 20 sp dialog title used by showDeleteAccountDialog, with padding and text
     * colour taken from resources.
     */
    public static TextView createTitleView(Context context) {
        TextView titleView = new TextView(context);
        titleView.setText("LegalNews");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        int paddingVertical = context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        int paddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.dimen_24dp);
        titleView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        titleView.setTextColor(context.getResources().getColor(R.color.colorBlackText));
        return titleView;
    }

    /**
     * Copies the login response into userDetails together with the given password, storing a null
     * subscriber flag as "false". The plan list is kept only when the flag equals "true" in any
     * case: "TRUE" keeps the plans, while "false", null or any other text clears them to null.
     */
    public static void saveLoginDetails(UserDetails userDetails, LoginResponse loginResponse, String password) {
        userDetails.setEmail(loginResponse.getEmail());
        if (loginResponse.getSubscriber() != null) {
            userDetails.setIsSubscriber(loginResponse.getSubscriber());
        } else {
            userDetails.setIsSubscriber("false");
        }
        userDetails.setName(loginResponse.getName());
        userDetails.setPassword(password);
        userDetails.setPhoneNo(loginResponse.getPhone());
        userDetails.setExpired(loginResponse.getExpired());
        if ("true".equalsIgnoreCase(loginResponse.getSubscriber())) {
            userDetails.setSubscribedPlan(loginResponse.getSubscriptions());
        } else {
            userDetails.setSubscribedPlan(null);
        }
    }
}
