/*
 * Binds the view fields of SubscriptionPlansActivityTab to views found under a given root view,
 * using ButterKnife's helper methods. The constructor does all the work, so the target's fields
 * are set once it returns. The tab observers dereference these fields, btn_subscribe included.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.livelaw.R;

public class SubscriptionPlansActivityTab_ViewBinding implements Unbinder {
    /**
     * source is the root searched for every id, and target receives the views.
     */
    public SubscriptionPlansActivityTab_ViewBinding(SubscriptionPlansActivityTab target, View source) {
        // Utils.findRequiredView throws IllegalStateException, naming the given field description,
        // when the id is not found. castView then throws when the view is not of the requested
        // class.
        target.rvPlansList = Utils.castView(Utils.findRequiredView(source, R.id.plans_list, "field 'rvPlansList'"), R.id.plans_list, "field 'rvPlansList'", RecyclerView.class);
        target.rvPlansGroupList = Utils.castView(Utils.findRequiredView(source, R.id.plans_group_list, "field 'rvPlansGroupList'"), R.id.plans_group_list, "field 'rvPlansGroupList'", RecyclerView.class);
        target.rvTestimonials = Utils.castView(Utils.findRequiredView(source, R.id.testmonials_list, "field 'rvTestimonials'"), R.id.testmonials_list, "field 'rvTestimonials'", RecyclerView.class);
        target.rvFaqList = Utils.castView(Utils.findRequiredView(source, R.id.faq_list, "field 'rvFaqList'"), R.id.faq_list, "field 'rvFaqList'", RecyclerView.class);
        target.rvSubList = Utils.castView(Utils.findRequiredView(source, R.id.why_sub_list, "field 'rvSubList'"), R.id.why_sub_list, "field 'rvSubList'", RecyclerView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_sub_plans, "field 'toolbar'"), R.id.toolbar_sub_plans, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBarSubs, "field 'progressBar'"), R.id.progressBarSubs, "field 'progressBar'", ProgressBar.class);
        target.allPlansView = Utils.castView(Utils.findRequiredView(source, R.id.nestedScrollView, "field 'allPlansView'"), R.id.nestedScrollView, "field 'allPlansView'", NestedScrollView.class);
        // noInternetView is kept as a plain View with no cast, so any view type is accepted for
        // that id.
        target.noInternetView = Utils.findRequiredView(source, R.id.no_internet_sub, "field 'noInternetView'");
        target.noNetRetry = Utils.castView(Utils.findRequiredView(source, R.id.no_net_txt_retry, "field 'noNetRetry'"), R.id.no_net_txt_retry, "field 'noNetRetry'", TextView.class);
        target.tv_text = Utils.castView(Utils.findRequiredView(source, R.id.txt_choose, "field 'tv_text'"), R.id.txt_choose, "field 'tv_text'", TextView.class);
        // btn_subscribe must be an AppCompatButton; TabPlansObserver toggles its visibility.
        target.btn_subscribe = Utils.castView(Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btn_subscribe'"), R.id.btn_subscribe, "field 'btn_subscribe'", AppCompatButton.class);
    }

    /**
     * unbind does nothing, so the target keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
