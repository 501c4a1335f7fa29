/*
 * Handles each plans response for SubscriptionPlansActivity by sorting usable plans into the
 * activity's single and group plan lists. It then shows either the plans view or the no-network
 * view. The activity's lists, adapters and views are shared state written here, and the progress
 * bar is hidden whatever the outcome.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.response.SubscriptionPlansListResponse;

import java.util.Iterator;

import app.core.AppUtils;

// Splits the received plans into single and group plans.
public final class PlansListObserver implements Observer {
    public final SubscriptionPlansActivity activity;
    public PlansListObserver(SubscriptionPlansActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onChanged(Object value) {

            SubscriptionPlansListResponse response = (SubscriptionPlansListResponse)value;
            String errorMessage;
            // A throwable response hides the plans view and shows the no-network view with its
            // retry text.
            if (response.isThrowable()) {
                activity.allPlansView.setVisibility(View.GONE);
                activity.manageNoNetView(activity.noInternetView);
                activity.noInternetView.setVisibility(View.VISIBLE);
                activity.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                if (!response.isError() && response.getErrorCodeResponse() == null) {
                    // An empty plans list leaves every view untouched except the progress bar.
                    if (!response.getPlans().isEmpty()) {
                        Plans plans_detail;
                        int defaultPosition = SubscriptionPlansActivity.defaultPosition;
                        // loadSubscribedPlans runs before the lists are rebuilt. plansList is then
                        // emptied, so a repeat delivery does not duplicate single plans.
                        activity.loadSubscribedPlans();
                        activity.plansList.clear();
                        Iterator iterator = response.getPlans().iterator();

                        while(iterator.hasNext()) {
                            plans_detail = (Plans) iterator.next();
                            // Plans with a null duration are left out of both lists.
                            if (plans_detail.getDuration() == null) {
                                continue;
                            }
                            // The check ignores case, so "false" or "FALSE" files a plan under
                            // plansList. Any other value, such as "true", files it under
                            // plansGroupList.
                            if (plans_detail.getGroup_plan().equalsIgnoreCase("false")) {
                                activity.plansList.add(plans_detail);
                            } else {
                                activity.plansGroupList.add(plans_detail);
                            }
                        }

                        activity.plansAdapter.notifyDataSetChanged();
                        activity.plansGroupAdapter.notifyDataSetChanged();
                        activity.allPlansView.setVisibility(View.VISIBLE);
                        activity.noInternetView.setVisibility(View.GONE);
                        activity.noNetRetry.setVisibility(View.GONE);
                    }
                } else {
                    // In the error branch the plans view is hidden and the server message is shown
                    // as a toast before the no-network view appears.
                    activity.allPlansView.setVisibility(View.GONE);
                    errorMessage = response.getErrorMessage();
                    AppUtils.showToast(activity, errorMessage);
                    activity.manageNoNetView(activity.noInternetView);
                    activity.noInternetView.setVisibility(View.VISIBLE);
                    activity.noNetRetry.setVisibility(View.VISIBLE);
                }
            }

            activity.progressBar.setVisibility(View.GONE);

    }
}
