/*
 * Binds MainActivity's views from its inflated layout with ButterKnife's helpers. Each required
 * view is looked up by id, checked against the field's type and assigned to the activity's field.
 * Views that only take clicks get a listener object constructed with the activity. All binding
 * happens in the constructor, and unbinding releases nothing.
 */
package com.ixrotra.livelaw.activities.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixrotra.livelaw.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * source is the view searched for each id; the target's fields are assigned directly, so they
   * cannot be private.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is missing
    // from the layout, and castView does the same when the view has another type. A layout change
    // therefore fails here rather than later as a null.
    view = Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = Utils.castView(view, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = Utils.castView(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The progressBar field is backed by progressBarMain, which the config callbacks hide on
    // failure.
    view = Utils.findRequiredView(source, R.id.progressBarMain, "field 'progressBar'");
    target.progressBar = Utils.castView(view, R.id.progressBarMain, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_main, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar_main, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'menuBtn'");
    target.menuBtn = Utils.castView(view, R.id.btn_menu, "field 'menuBtn'", AppCompatImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    // nav_tab is a second TabLayout, distinct from tabLayout above.
    view = Utils.findRequiredView(source, R.id.nav_tab, "field 'navTabSelection'");
    target.navTabSelection = Utils.castView(view, R.id.nav_tab, "field 'navTabSelection'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.settings_tab_list, "field 'navSettingsView'");
    target.navSettingsView = Utils.castView(view, R.id.settings_tab_list, "field 'navSettingsView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.tab_list, "field 'navTabView'");
    target.navTabView = Utils.castView(view, R.id.tab_list, "field 'navTabView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = Utils.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
    // The id is btn_login but the field is tvLoginOut; both refer to one AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'tvLoginOut'");
    target.tvLoginOut = Utils.castView(view, R.id.btn_login, "field 'tvLoginOut'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.txt_version, "field 'tvVersion'");
    target.tvVersion = Utils.castView(view, R.id.txt_version, "field 'tvVersion'", TextView.class);
    // The description names both the field and onClickActions because this view is stored and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.sub_btn_drawer, "field 'subBtnDrawer' and method 'onClickActions'");
    target.subBtnDrawer = Utils.castView(view, R.id.sub_btn_drawer, "field 'subBtnDrawer'", AppCompatButton.class);
    // view is still the sub_btn_drawer view, so the listener lands on the object stored in
    // subBtnDrawer, and its clicks reach onClickActions through DrawerButtonClickListener.
    view.setOnClickListener(new DrawerButtonClickListener(target));
    // Both switches are only stored; no change listener is attached to them in this binding.
    view = Utils.findRequiredView(source, R.id.sw_dayNight, "field 'swDayNight'");
    target.swDayNight = Utils.castView(view, R.id.sw_dayNight, "field 'swDayNight'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.sw_notification, "field 'swNotifications'");
    target.swNotifications = Utils.castView(view, R.id.sw_notification, "field 'swNotifications'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.layout_webview, "field 'weblayout'");
    target.weblayout = Utils.castView(view, R.id.layout_webview, "field 'weblayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.web_view_content_data_main, "field 'webData'");
    target.webData = Utils.castView(view, R.id.web_view_content_data_main, "field 'webData'", WebView.class);
    // imgAppLogo is the view the config callbacks load the logo into with Glide.
    view = Utils.findRequiredView(source, R.id.img_app_logo, "field 'imgAppLogo'");
    target.imgAppLogo = Utils.castView(view, R.id.img_app_logo, "field 'imgAppLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_profile, "field 'profileLayout'");
    target.profileLayout = Utils.castView(view, R.id.layout_profile, "field 'profileLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_profile, "field 'profileBtn'");
    target.profileBtn = Utils.castView(view, R.id.ll_profile, "field 'profileBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_log_share, "field 'btnLogShare'");
    target.btnLogShare = Utils.castView(view, R.id.btn_log_share, "field 'btnLogShare'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.nav_menu, "field 'nav_view'");
    target.nav_view = Utils.castView(view, R.id.nav_menu, "field 'nav_view'", NavigationView.class);
    // From here on, each view is looked up only to attach a click listener and is not kept in a
    // field; each listener is constructed with the activity.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickActions'");
    view.setOnClickListener(new SearchClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_notification, "method 'onClickActions'");
    view.setOnClickListener(new NotificationClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_day_night, "method 'onClickActions'");
    view.setOnClickListener(new DayNightClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_fontSize, "method 'onClickActions'");
    view.setOnClickListener(new FontSizeClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_bookmarks, "method 'onClickActions'");
    view.setOnClickListener(new BookmarksClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_share_app, "method 'onClickActions'");
    view.setOnClickListener(new ShareAppClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_rate_app, "method 'onClickActions'");
    view.setOnClickListener(new RateAppClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClickActions'");
    view.setOnClickListener(new FeedbackClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_terms, "method 'onClickActions'");
    view.setOnClickListener(new TermsClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClickActions'");
    // This is the last lookup; a missing ll_about id still throws, after all earlier fields have
    // been assigned.
    view.setOnClickListener(new AboutClickListener(target));
  }

  /**
   * Since nothing is released, calling unbind more than once does nothing and the fields stay set.
   */
  @Override
  public void unbind() {
    // Views and click listeners stay bound for the activity's lifetime.
  }
}
