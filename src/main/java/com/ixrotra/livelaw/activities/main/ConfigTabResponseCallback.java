/*
 * Observes config responses for MainActivityTab with the same version gate. Thrown failures and
 * error responses end in showRetryDialog. A good response with a passing version either sets up
 * the tabs or calls autoLogin. A failing version shows a forced-update dialog with a plain
 * "LegalNews" title. There is no changelog step here.
 */
package com.ixrotra.livelaw.activities.main;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.response.ConfigResponse;

import app.core.AppUtils;
import app.ui.TabFinishAfterActionClickListener;
import app.ui.TabFinishOnClickListener;
import app.ui.TabFinishOnDismissListener;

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
      // Both a thrown call and an error response reach showRetryDialog with the tag "config".
      tab.showRetryDialog(tab, "config");
    } else if (!response.isError() && response.getErrorCodeResponse() == null) {
      // Night mode shows the dark logo.
      if (AppCompatDelegate.getDefaultNightMode() == 2) {
        if (response.getAppLogoDark() != null && response.getAppLogoDark().getValue() != null) {
          Glide.with(tab.application2).load(response.getAppLogoDark().getValue()).into(tab.imgAppLogo);
        }
      } else if (response.getAppLogo() != null && response.getAppLogo().getValue() != null) {
        Glide.with(tab.application2).load(response.getAppLogo().getValue()).into(tab.imgAppLogo);
      }
      // getAndroid() must be present and hold a numeric string, or parseFloat throws.
      tab.requiredVersion = Float.parseFloat(response.getAndroid().getValue());
      tab.updateMessage = response.getAndroid().getMessage();
      // 73.0 is the version of this build.
      if (tab.requiredVersion <= 73.0F) {
        // Versions up to and including 73.0 continue; for example, 73.0 passes, while 73.1 gets
        // the blocking dialog.
        tab.tabCategories = response.getMobileTopCategoryList();
        tab.menuCategories = response.getMobileLeftCategoryList();
        // reloadRequired selects setupTabs on the ViewPager; otherwise autoLogin runs instead.
        if (tab.application2.reloadRequired) {
          tab.setupTabs(tab.viewPager);
        } else {
          tab.autoLogin();
        }
      } else {
        tab.tabLayout.setVisibility(View.GONE);
        tab.toolbar.setVisibility(View.GONE);
        tab.progressBar.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(tab);
        builder.setTitle("LegalNews");
        builder.setMessage(tab.updateMessage);
        builder.setPositiveButton(R.string.update, new TabFinishAfterActionClickListener(tab, tab));
        builder.setNegativeButton("EXIT", new TabFinishOnClickListener(tab));
        builder.setOnDismissListener(new TabFinishOnDismissListener(tab));
        Dialog dialog = builder.create();
        // Back and outside taps cannot cancel the dialog, which leaves only its buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
      }
    } else {
      AppUtils.showToast(tab, response.getErrorMessage());
      tab.progressBar.setVisibility(View.GONE);
      tab.showRetryDialog(tab, "config");
    }
  }
}
