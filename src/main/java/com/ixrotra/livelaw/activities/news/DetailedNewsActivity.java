/*
 * Pages through the news items cached for one parent id, starting at the position passed in the
 * intent. onCreate fetches the list from the NewsViewModel's repository cache and fills a
 * NewsPagerAdapter with each item's parent id and index. It opens the clamped start page and wires
 * share and bookmark buttons. The activity closes at once if the cache holds no list or an empty
 * one. NewsPageChangeListener keeps currentNews in step with the visible page. updateBookmarkState
 * merges the item's own flag with the session's added and removed bookmark ids and then sets the
 * bookmark icon.
 */
package com.ixrotra.livelaw.activities.news;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;

import app.core.AppUtils;

import java.util.List;

import app.coupon.SubscriptionBaseActivity;

import app.news.ui.NewsViewModel;
import newsdetail.ShareNewsListener;
import newsdetail.BookmarkNewsListener;

import app.newslist.adapter.NewsPagerAdapter;

import pager.ImageIdPagerListener;

public class DetailedNewsActivity extends SubscriptionBaseActivity {

    @BindView(R.id.detailed_pager)
    ViewPager detailsPager;

    @BindView(R.id.details_toolbar)
    Toolbar toolbar;

    @BindView(R.id.news_share)
    AppCompatImageButton shareButton;

    @BindView(R.id.news_bookmark)
    AppCompatImageButton bookmarkButton;


    @BindView(R.id.iv_logo)
    ImageView imgAppLogo;

    /**
     * Requested start index from the intent; it is clamped to the last item before use.
     */
    public int position;
    public String parentId;


    /**
     * The item on the visible page; the share and bookmark listeners and the page change listener
     * read or replace it.
     */
    public CategoryNews currentNews;

    public ThisApplication app;
    public List<CategoryNews> newsList;


    public NewsViewModel viewModel;
    public FirebaseAnalytics analytics;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_news);
        ButterKnife.bind(this);
        // Missing extras give position 0, and parentId is null if not supplied.
        position = getIntent().getIntExtra("newsPosition", 0);
        parentId = getIntent().getStringExtra("parentId");
        app = ThisApplication.getInstance();


        AppUtils.loadAppLogo(this,imgAppLogo);

        analytics = FirebaseAnalytics.getInstance(this);
        viewModel = new ViewModelProvider(this).get(NewsViewModel.class);
        // The cache keyed by parent id supplies the pages; a null or empty result makes onCreate
        // call finish below.
        newsList = viewModel.repository.cache.newsByParentId.get(parentId);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Keeps one page on each side of the current one alive while paging.
        detailsPager.setOffscreenPageLimit(1);
        if (newsList != null) {
            if (newsList.size() != 0) {
                detailsPager.addOnPageChangeListener(new NewsPageChangeListener(this));
                detailsPager.setPageTransformer(false, new ImageIdPagerListener(R.id.news_image));

                NewsPagerAdapter pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
                for (int i = 0; i < newsList.size(); i++) {
                    // parentIds and positions are filled in step, so entry i of each describes
                    // page i.
                    pagerAdapter.parentIds.add(newsList.get(i).getParentId());
                    pagerAdapter.positions.add(i);
                }

                detailsPager.setAdapter(pagerAdapter);
                // Clamping maps a position past the end to the last page: with position 7 and 5
                // items, page 4 opens and becomes currentNews.
                detailsPager.setCurrentItem(Math.min(position, newsList.size() - 1));

                currentNews = newsList.get(Math.min(position, newsList.size() - 1));
                updateBookmarkState(currentNews);

                shareButton.setOnClickListener(new ShareNewsListener(this));
                bookmarkButton.setOnClickListener(new BookmarkNewsListener(this));
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * finish follows the super call so the activity closes even when the super handling does not
     * end it.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the merge on return so bookmark changes made on other screens are reflected in
        // the flag and icon.
        updateBookmarkState(currentNews);
    }

    // Reconciles the item's bookmark flag with locally added and removed bookmarks.
    public void updateBookmarkState(CategoryNews currentNews) {
        // String.valueOf turns a null flag into "null", so null and any text other than "true"
        // (ignoring case) both count as not bookmarked.
        boolean isBookmarked = String.valueOf(currentNews.getIsBookmarked()).equalsIgnoreCase("true");
        if (isBookmarked) {
            // A flagged item whose id is in removedBookmarkIds is cleared to null; an unflagged
            // item whose id is in addedBookmarkIds is set to "true".
            if (!ThisApplication.getInstance().session.removedBookmarkIds.contains(currentNews.getNewsId()))
                currentNews.setIsBookmarked("true");
            else
                currentNews.setIsBookmarked(null);
        } else
        if (!ThisApplication.getInstance().session.addedBookmarkIds.contains(currentNews.getNewsId())) {
            currentNews.setIsBookmarked(null);
        } else
            currentNews.setIsBookmarked("true");
        updateBookmarkIcon(currentNews);
    }

    public void updateBookmarkIcon(CategoryNews item) {
        // The red icon shows only for a flag equal to "true" ignoring case; null and all other
        // values show the outline icon.
        if (String.valueOf(item.getIsBookmarked()).equalsIgnoreCase("true")) {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_red_24dp);
        } else {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_24dp);
        }
    }

}
