/*
 * Looks up a MainActivityTab's views under an inflated view hierarchy and stores them on its
 * fields, then attaches click listeners, all in one constructor pass. Each lookup finds an id
 * under source, casts the view to the field's declared type and assigns it to target. Next, some
 * clickable views get a listener object built around target. A missing id or a view of the wrong
 * type throws during the pass, so source must contain every id listed here, and fields assigned
 * before the failure stay set.
 */
package com.ixrotra.livelaw.activities.main;

import android.view.View;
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

public class MainActivityTab_ViewBinding implements Unbinder {
  /**
   * Binding happens entirely in this constructor, so target's fields are usable as soon as it
   * returns. The order of steps matters only for failures: the first absent or mistyped id throws
   * and leaves the later fields unassigned and the later listeners unattached.
   */
  public MainActivityTab_ViewBinding(final MainActivityTab target, View source) {
    // c_2.b looks up a required view by id, c_2.a casts it to the field's type
    target.drawer = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBarMain, "field 'progressBar'"), R.id.progressBarMain, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_main, "field 'toolbar'"), R.id.toolbar_main, "field 'toolbar'", Toolbar.class);
    target.menuBtn = Utils.castView(Utils.findRequiredView(source, R.id.btn_menu, "field 'menuBtn'"), R.id.btn_menu, "field 'menuBtn'", AppCompatImageButton.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    // navTabSelection and tabLayout are both TabLayout, so the type check cannot catch their ids
    // being swapped; only the id decides which widget each field gets.
    target.navTabSelection = Utils.castView(Utils.findRequiredView(source, R.id.nav_tab, "field 'navTabSelection'"), R.id.nav_tab, "field 'navTabSelection'", TabLayout.class);
    // Same case as the two TabLayouts: navSettingsView and navTabView share the NavigationView
    // type, so a swapped id would still cast without error.
    target.navSettingsView = Utils.castView(Utils.findRequiredView(source, R.id.settings_tab_list, "field 'navSettingsView'"), R.id.settings_tab_list, "field 'navSettingsView'", NavigationView.class);
    target.navTabView = Utils.castView(Utils.findRequiredView(source, R.id.tab_list, "field 'navTabView'"), R.id.tab_list, "field 'navTabView'", NavigationView.class);
    target.toolbarLayout = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'"), R.id.toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
    target.tvLoginOut = Utils.castView(Utils.findRequiredView(source, R.id.txt_login_out, "field 'tvLoginOut'"), R.id.txt_login_out, "field 'tvLoginOut'", TextView.class);
    target.btnLogin = Utils.castView(Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin'"), R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    target.tvVersion = Utils.castView(Utils.findRequiredView(source, R.id.txt_version, "field 'tvVersion'"), R.id.txt_version, "field 'tvVersion'", TextView.class);
    // The two SwitchCompat fields are the switches themselves; the clickable rows rl_day_night and
    // rl_notification, bound below, are separate views and are not kept as fields.
    target.swDayNight = Utils.castView(Utils.findRequiredView(source, R.id.sw_dayNight, "field 'swDayNight'"), R.id.sw_dayNight, "field 'swDayNight'", SwitchCompat.class);
    target.swNotifications = Utils.castView(Utils.findRequiredView(source, R.id.sw_notification, "field 'swNotifications'"), R.id.sw_notification, "field 'swNotifications'", SwitchCompat.class);
    target.subscribeMenuBtn = Utils.castView(Utils.findRequiredView(source, R.id.btn_subscribe, "field 'subscribeMenuBtn'"), R.id.btn_subscribe, "field 'subscribeMenuBtn'", AppCompatButton.class);
    target.imgAppLogo = Utils.castView(Utils.findRequiredView(source, R.id.img_app_logo, "field 'imgAppLogo'"), R.id.img_app_logo, "field 'imgAppLogo'", ImageView.class);
    target.loginBtnLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_login_out, "field 'loginBtnLayout'"), R.id.layout_login_out, "field 'loginBtnLayout'", LinearLayout.class);
    // From here on, views are fetched only to attach a listener and are not stored on target. The
    // text "method 'onClickActions'" is only the description used in the failure message when the
    // id is missing. Each listener is constructed with target.
    Utils.findRequiredView(source, R.id.btn_search, "method 'onClickActions'").setOnClickListener(new SearchClickListener(target));
    Utils.findRequiredView(source, R.id.rl_notification, "method 'onClickActions'").setOnClickListener(new NotificationClickListener(target));
    Utils.findRequiredView(source, R.id.rl_day_night, "method 'onClickActions'").setOnClickListener(new DayNightClickListener(target));
    Utils.findRequiredView(source, R.id.ll_fontSize, "method 'onClickActions'").setOnClickListener(new FontSizeClickListener(target));
    Utils.findRequiredView(source, R.id.ll_bookmarks, "method 'onClickActions'").setOnClickListener(new BookmarksClickListener(target));
    Utils.findRequiredView(source, R.id.ll_share_app, "method 'onClickActions'").setOnClickListener(new ShareAppClickListener(target));
    // Each of these ids gets its own listener instance. Reusing an id here would replace the
    // listener set earlier, because a view holds only one click listener.
    Utils.findRequiredView(source, R.id.ll_rate_app, "method 'onClickActions'").setOnClickListener(new RateAppClickListener(target));
    Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClickActions'").setOnClickListener(new FeedbackClickListener(target));
    Utils.findRequiredView(source, R.id.ll_terms, "method 'onClickActions'").setOnClickListener(new TermsClickListener(target));
    Utils.findRequiredView(source, R.id.ll_about, "method 'onClickActions'").setOnClickListener(new AboutClickListener(target));
    Utils.findRequiredView(source, R.id.ll_login_out, "method 'onClickActions'").setOnClickListener(new LoginOutClickListener(target));
  }

  /**
   * Required by Unbinder but empty: the target's view fields stay assigned and the listeners stay
   * attached after a call.
   */
  public void unbind() {
  }
}
