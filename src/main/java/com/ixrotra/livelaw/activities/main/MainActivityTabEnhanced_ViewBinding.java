/*
 * Connects a MainActivityTabEnhanced to its inflated layout. The constructor finds each view in
 * source by resource id, casts it to the field's declared type and stores it on target. It then
 * attaches twelve debouncing click listeners that all route to target.onClickActions. Each lookup
 * throws if the id is absent, and each cast throws if the view has another type; the message names
 * the field or method in quotes. The layout holding every listed id must already be inflated into
 * source.
 */
package com.ixrotra.livelaw.activities.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.ixrotra.livelaw.R;

/**
 * Holds no state of its own; every result is written into the target passed to the constructor.
 */
public class MainActivityTabEnhanced_ViewBinding implements Unbinder {
  // Looks up each required view, casts it to the field's type and wires the click handlers.
  public MainActivityTabEnhanced_ViewBinding(MainActivityTabEnhanced target, View source) {
    // A failure here or on any later line throws before the remaining fields and listeners are
    // set, which leaves target partly bound.
    target.drawer = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBarMain, "field 'progressBar'"), R.id.progressBarMain, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_main, "field 'toolbar'"), R.id.toolbar_main, "field 'toolbar'", FrameLayout.class);
    // menuBtn takes the profile_container view, so changing that view's layout type away from
    // ConstraintLayout makes castView throw here.
    target.menuBtn = Utils.castView(Utils.findRequiredView(source, R.id.profile_container, "field 'menuBtn'"), R.id.profile_container, "field 'menuBtn'", ConstraintLayout.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_prof_name, "field 'tvName'"), R.id.tv_prof_name, "field 'tvName'", TextView.class);
    target.tvTag = Utils.castView(Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag'"), R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvAvtar = Utils.castView(Utils.findRequiredView(source, R.id.tv_avtar, "field 'tvAvtar'"), R.id.tv_avtar, "field 'tvAvtar'", TextView.class);
    target.ivAvtar = Utils.castView(Utils.findRequiredView(source, R.id.iv_avtar, "field 'ivAvtar'"), R.id.iv_avtar, "field 'ivAvtar'", ImageView.class);
    target.navSettingsView = Utils.castView(Utils.findRequiredView(source, R.id.settings_tab_list, "field 'navSettingsView'"), R.id.settings_tab_list, "field 'navSettingsView'", NavigationView.class);
    target.tab_nested_settings = Utils.castView(Utils.findRequiredView(source, R.id.tab_nested_settings, "field 'tab_nested_settings'"), R.id.tab_nested_settings, "field 'tab_nested_settings'", NestedScrollView.class);
    target.toolbarLayout = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'"), R.id.toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
    target.tvLoginOut = Utils.castView(Utils.findRequiredView(source, R.id.txt_login_out, "field 'tvLoginOut'"), R.id.txt_login_out, "field 'tvLoginOut'", TextView.class);
    target.tvFontSize = Utils.castView(Utils.findRequiredView(source, R.id.text_font_type, "field 'tvFontSize'"), R.id.text_font_type, "field 'tvFontSize'", TextView.class);
    // btnLogin is only stored as a field; unlike the ll_ rows below, it gets no click listener
    // here.
    target.btnLogin = Utils.castView(Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin'"), R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    target.tvVersion = Utils.castView(Utils.findRequiredView(source, R.id.txt_version, "field 'tvVersion'"), R.id.txt_version, "field 'tvVersion'", TextView.class);
    target.swDayNight = Utils.castView(Utils.findRequiredView(source, R.id.sw_dayNight, "field 'swDayNight'"), R.id.sw_dayNight, "field 'swDayNight'", SwitchCompat.class);
    target.swNotifications = Utils.castView(Utils.findRequiredView(source, R.id.sw_notification, "field 'swNotifications'"), R.id.sw_notification, "field 'swNotifications'", SwitchCompat.class);
    target.imgAppLogo = Utils.castView(Utils.findRequiredView(source, R.id.img_app_logo, "field 'imgAppLogo'"), R.id.img_app_logo, "field 'imgAppLogo'", ImageView.class);
    target.loginBtnLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_login_out, "field 'loginBtnLayout'"), R.id.layout_login_out, "field 'loginBtnLayout'", LinearLayout.class);
    target.btnLogShare = Utils.castView(Utils.findRequiredView(source, R.id.btn_log_share, "field 'btnLogShare'"), R.id.btn_log_share, "field 'btnLogShare'", AppCompatButton.class);
    // Each of the twelve listeners below wraps the same target, so onClickActions receives only
    // the clicked view and must tell the rows apart from that view alone. The debouncing base
    // class drops a click that arrives right after another, so rapid taps on two rows run only the
    // first.
    Utils.findRequiredView(source, R.id.btn_search, "method 'onClickActions'").setOnClickListener(new SearchClickListener(target));
    Utils.findRequiredView(source, R.id.rl_notification, "method 'onClickActions'").setOnClickListener(new NotificationClickListener(target));
    Utils.findRequiredView(source, R.id.rl_day_night, "method 'onClickActions'").setOnClickListener(new DayNightClickListener(target));
    Utils.findRequiredView(source, R.id.ll_fontSize, "method 'onClickActions'").setOnClickListener(new FontSizeClickListener(target));
    Utils.findRequiredView(source, R.id.ll_bookmarks, "method 'onClickActions'").setOnClickListener(new BookmarksClickListener(target));
    Utils.findRequiredView(source, R.id.ll_share_app, "method 'onClickActions'").setOnClickListener(new ShareAppClickListener(target));
    Utils.findRequiredView(source, R.id.ll_rate_app, "method 'onClickActions'").setOnClickListener(new RateAppClickListener(target));
    Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClickActions'").setOnClickListener(new FeedbackClickListener(target));
    Utils.findRequiredView(source, R.id.ll_terms, "method 'onClickActions'").setOnClickListener(new TermsClickListener(target));
    Utils.findRequiredView(source, R.id.ll_about, "method 'onClickActions'").setOnClickListener(new AboutClickListener(target));
    // ll_login_out uses the LoginOutClickListener constructor for this activity type; that class
    // has no MainActivity constructor.
    Utils.findRequiredView(source, R.id.ll_login_out, "method 'onClickActions'").setOnClickListener(new LoginOutClickListener(target));
    // bt_back also goes through onClickActions, via BackClickListener, the only listener class
    // here built for this activity type alone.
    Utils.findRequiredView(source, R.id.bt_back, "method 'onClickActions'").setOnClickListener(new BackClickListener(target));
  }

  /**
   * Satisfies the Unbinder interface; the body is empty, so the view fields and click listeners
   * set in the constructor stay in place after this call.
   */
  @Override
  public void unbind() {
  }
}
