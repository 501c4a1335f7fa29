/*
 * Handles each plans response for SubscriptionPlansActivityTab by sorting plans into single and
 * group lists. It then shows either the plans view with the subscribe button, or the no-network
 * view. The tab activity's lists, adapters and views are shared state written here, and the
 * progress bar is hidden on every path.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.response.SubscriptionPlansListResponse;

import java.util.Iterator;

import app.core.AppUtils;

// Splits the received plans into single and group plans and shows the subscribe button.
public final class TabPlansObserver implements Observer {
    public final SubscriptionPlansActivityTab tab;
    public TabPlansObserver(SubscriptionPlansActivityTab tab) {
        this.tab = tab;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onChanged(Object value) {
            SubscriptionPlansListResponse response = (SubscriptionPlansListResponse)value;
            String errorMessage;
            // On a throwable response the subscribe button is hidden along with the plans view.
            // This observer shows the button only after a successful, non-empty delivery.
            if (response.isThrowable()) {
                tab.allPlansView.setVisibility(View.GONE);
                tab.manageNoNetView(tab.noInternetView);
                tab.noInternetView.setVisibility(View.VISIBLE);
                tab.btn_subscribe.setVisibility(View.GONE);
                tab.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                if (!response.isError() && response.getErrorCodeResponse() == null) {
                    // An empty plans list leaves all views, including the subscribe button, as
                    // they were.
                    if (!response.getPlans().isEmpty()) {
                        Plans plans_detail;
                        int defaultPosition = SubscriptionPlansActivityTab.defaultPosition;
                        // loadSubscribedPlans runs before the lists are rebuilt, and plansList is
                        // emptied so a repeat delivery does not duplicate single plans.
                        tab.loadSubscribedPlans();
                        tab.plansList.clear();
                        Iterator iterator = response.getPlans().iterator();

                        while(iterator.hasNext()) {
                            plans_detail = (Plans) iterator.next();
                            // Every plan is sorted, with no duration check. "false" in any case
                            // goes to plansList, and any other value, such as "true", goes to
                            // plansGroupList.
                            if (plans_detail.getGroup_plan().equalsIgnoreCase("false")) {
                                tab.plansList.add(plans_detail);
                            } else {
                                tab.plansGroupList.add(plans_detail);
                            }
                        }

                        tab.plansAdapter.notifyDataSetChanged();
                        tab.plansGroupAdapter.notifyDataSetChanged();
                        tab.allPlansView.setVisibility(View.VISIBLE);
                        tab.noInternetView.setVisibility(View.GONE);
                        tab.noNetRetry.setVisibility(View.GONE);
                        tab.btn_subscribe.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The error branch hides both the plans view and the subscribe button before
                    // showing the server message as a toast.
                    tab.allPlansView.setVisibility(View.GONE);
                    tab.btn_subscribe.setVisibility(View.GONE);
                    errorMessage = response.getErrorMessage();
                    AppUtils.showToast(tab, errorMessage);
                    tab.manageNoNetView(tab.noInternetView);
                    tab.noInternetView.setVisibility(View.VISIBLE);
                    tab.noNetRetry.setVisibility(View.VISIBLE);
                }
            }

            tab.progressBar.setVisibility(View.GONE);
    }
}
