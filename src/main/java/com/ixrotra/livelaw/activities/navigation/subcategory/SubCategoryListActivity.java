/*
 * Shows one category's subcategories as a vertical list under a toolbar with a back arrow and a
 * custom title view. onCreate reads the category code and the subcategory list from the launching
 * intent's extras. It sorts the list in place and looks up the title in the application session.
 * It then hands the list to a SubCategoryAdapter whose item clicks go to a
 * CategoryFragmentListener. onResume asks the adapter to rebind every row, so the rows pick up
 * state that changed while another screen was in front.
 */
package com.ixrotra.livelaw.activities.navigation.subcategory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.newslist.adapter.SubCategoryAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.SubCategory;

import app.core.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import app.coupon.SubscriptionBaseActivity;

import listeners.CategoryFragmentListener;
import listeners.NoInternetRetryListener;

public class SubCategoryListActivity extends SubscriptionBaseActivity {
    @BindView(R.id.rv_news_list)
    RecyclerView newsRecyclerList;

    @BindView(R.id.toolbar_navList_activity)
    Toolbar toolbar;

    @BindView(R.id.no_internet_navList)
    View noInternetView;

    @BindView(R.id.no_net_txt_retry)
    TextView noNetRetry;

    @BindView(R.id.no_news_list)
    View noNewsView;

    @BindView(R.id.toolbarTitle)
    TextView tvTitle;

    public ThisApplication app;
    public SubCategoryAdapter adapter;

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar goes through onBackPressed, so both paths leave the screen the same
        // way; the super result is still returned to the framework.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    /**
     * Stays empty when the intent has no extras or no catCode key; onCreate later parses it as an
     * integer index into the session's category titles.
     */
    public String catCode = "";
    public FirebaseAnalytics analytics;
    public ArrayList<SubCategory> subCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory_list);
        ButterKnife.bind(this);
        app = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_left);
        // The built-in toolbar title is hidden because tvTitle, inside the toolbar, shows the
        // category name instead.
        actionBar.setDisplayShowTitleEnabled(false);

        tvTitle.setTextColor(getResources().getColor(R.color.colorAccent));

        if (getIntent().getExtras() != null) {
            catCode = getIntent().getExtras().getString("catCode", "");
            subCategories = getIntent().getExtras().getParcelableArrayList("SUBCATEGORY_LIST");
            // Sorting changes the list taken from the extras in place, so the adapter receives it
            // already ordered by SubCategory.BY_NAME_ALPHABETICAL.
            Collections.sort(subCategories, SubCategory.BY_NAME_ALPHABETICAL);
        }

        if (app.session.categoryTitles.size() != 0) {
            tvTitle.setVisibility(View.VISIBLE);
            // For example, catCode "3" picks the fourth entry of categoryTitles; the screen view
            // is then logged with that title and this class's simple name, and nothing is logged
            // when the title list is empty.
            String title = app.session.categoryTitles.get(Integer.parseInt(catCode));
            tvTitle.setText(title);
            AppUtils.logScreenView(analytics, getClass().getSimpleName(), title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        noInternetView.setOnClickListener(new NoInternetRetryListener(this));
        adapter = new SubCategoryAdapter(this, subCategories, new CategoryFragmentListener(this));
        RecyclerView.LayoutManager mlayoutManager = new LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false);
        newsRecyclerList.setLayoutManager(mlayoutManager);
        newsRecyclerList.setAdapter(adapter);
        ((SimpleItemAnimator) newsRecyclerList.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
