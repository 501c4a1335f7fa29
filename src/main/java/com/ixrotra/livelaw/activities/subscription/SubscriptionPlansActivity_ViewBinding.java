/*
 * Binds the list, toolbar, progress, scroll, no-network and text fields of
 * SubscriptionPlansActivity to views found under a root view, using ButterKnife's helpers. All
 * binding happens in the constructor. The activity's observers dereference these fields, so it has
 * to run before any of them is notified.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.livelaw.R;

public class SubscriptionPlansActivity_ViewBinding implements Unbinder {
    /**
     * source is the root searched for each id, and target receives the views.
     */
    public SubscriptionPlansActivity_ViewBinding(SubscriptionPlansActivity target, View source) {
        // Each lookup throws IllegalStateException naming the field when the id is missing.
        // castView throws when the view is not of the requested class.
        target.rvPlansList = Utils.castView(Utils.findRequiredView(source, R.id.plans_list, "field 'rvPlansList'"), R.id.plans_list, "field 'rvPlansList'", RecyclerView.class);
        target.rvPlansGroupList = Utils.castView(Utils.findRequiredView(source, R.id.plans_group_list, "field 'rvPlansGroupList'"), R.id.plans_group_list, "field 'rvPlansGroupList'", RecyclerView.class);
        target.rvTestimonials = Utils.castView(Utils.findRequiredView(source, R.id.testmonials_list, "field 'rvTestimonials'"), R.id.testmonials_list, "field 'rvTestimonials'", RecyclerView.class);
        target.rvFaqList = Utils.castView(Utils.findRequiredView(source, R.id.faq_list, "field 'rvFaqList'"), R.id.faq_list, "field 'rvFaqList'", RecyclerView.class);
        target.rvSubList = Utils.castView(Utils.findRequiredView(source, R.id.why_sub_list, "field 'rvSubList'"), R.id.why_sub_list, "field 'rvSubList'", RecyclerView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_sub_plans, "field 'toolbar'"), R.id.toolbar_sub_plans, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBarSubs, "field 'progressBar'"), R.id.progressBarSubs, "field 'progressBar'", ProgressBar.class);
        target.allPlansView = Utils.castView(Utils.findRequiredView(source, R.id.nestedScrollView, "field 'allPlansView'"), R.id.nestedScrollView, "field 'allPlansView'", NestedScrollView.class);
        // noInternetView is taken as a plain View without a cast. The observers only change its
        // visibility and pass it to manageNoNetView.
        target.noInternetView = Utils.findRequiredView(source, R.id.no_internet_sub, "field 'noInternetView'");
        target.noNetRetry = Utils.castView(Utils.findRequiredView(source, R.id.no_net_txt_retry, "field 'noNetRetry'"), R.id.no_net_txt_retry, "field 'noNetRetry'", TextView.class);
        target.tv_text = Utils.castView(Utils.findRequiredView(source, R.id.txt_choose, "field 'tv_text'"), R.id.txt_choose, "field 'tv_text'", TextView.class);
    }

    /**
     * unbind is empty, so the references stay on the activity after unbinding.
     */
    @Override
    public void unbind() {
    }
}
