package com.ixrotra.livelaw.activities.main;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.ConfigResponse;

import app.core.AppUtils;
import app.ui.TabFinishAfterActionClickListener;
import app.ui.TabFinishOnClickListener;
import app.ui.TabFinishOnDismissListener;

/**
 * Same flow as ConfigResponseCallback for MainActivityTab, but with no changelog dialog; the
 * update dialog takes a fixed title string instead of a title view.
 */
public final class ConfigTabResponseCallback implements Observer {
  public final MainActivityTab tab;

  public ConfigTabResponseCallback(MainActivityTab tab) {
    this.tab = tab;
  }

  @Override
  public final void onChanged(Object o) {
    ConfigResponse response = (ConfigResponse) o;
    MainActivityTab tab = this.tab;
    if (response.isThrowable()) {
      tab.progressBar.setVisibility(View.GONE);
      tab.onApiFailure(tab, "config");
    } else if (!response.isError() && response.getErrorCodeResponse() == null) {
      // Night mode shows the dark logo.
      if (f.f_2.b == 2) {
        if (response.getAppLogoDark() != null && response.getAppLogoDark().getValue() != null) {
          l2.c_2.e(tab.application).m(response.getAppLogoDark().getValue()).w(tab.imgAppLogo);
        }
      } else if (response.getAppLogo() != null && response.getAppLogo().getValue() != null) {
        l2.c_2.e(tab.application).m(response.getAppLogo().getValue()).w(tab.imgAppLogo);
      }
      // The value must parse as a float: "73" proceeds to the categories, while "73.1" hides the
      // tabs, toolbar and progress bar and shows the blocking dialog.
      tab.requiredVersion = Float.parseFloat(response.getAndroid().getValue());
      tab.updateMessage = response.getAndroid().getMessage();
      // 73.0 is the version of this build.
      if (tab.requiredVersion <= 73.0F) {
        tab.topCategories = response.getMobileTopCategoryList();
        tab.leftCategories = response.getMobileLeftCategoryList();
        if (tab.application.tabsEnabled) {
          tab.setupViewPager(tab.viewPager);
        } else {
          tab.setupWithoutTabs();
        }
      } else {
        tab.tabLayout.setVisibility(View.GONE);
        tab.toolbar.setVisibility(View.GONE);
        tab.progressBar.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(tab);
        AlertController.AlertParams params = builder.P;
        params.d = "Casenote";
        params.f = tab.updateMessage;
        builder.c(new TabFinishAfterActionClickListener(tab, tab));
        builder.b("EXIT", new TabFinishOnClickListener(tab));
        params.n = new TabFinishOnDismissListener(tab);
        Dialog dialog = builder.a();
        // Not cancelable by back or an outside touch, so the dialog stays until one of the Tab
        // listeners attached above handles it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
      }
    } else {
      AppUtils.showMessage(tab, response.getErrorMessage());
      tab.progressBar.setVisibility(View.GONE);
      tab.onApiFailure(tab, "config");
    }
  }
}
