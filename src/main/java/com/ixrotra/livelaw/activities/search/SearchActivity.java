/*
 * Hosts the news search screen: a search box, a sort spinner with an optional date range, and a
 * paged result list whose rows can be opened, shared or bookmarked. A submitted query of at least
 * three trimmed characters resets to page 0, shows a shimmer placeholder and asks
 * NewsSearchViewModel for results, which SearchResultObserver receives along with the query, the
 * sort and any load-more footer view. SortSpinnerListener, DateRangeCallback and the observer
 * share state through this activity's public or package fields, chiefly query, page, fromDate,
 * toDate and dateRangeLabel. Pull-to-refresh, the offline retry and sort changes all go through
 * restartSearch.
 */
package com.ixrotra.livelaw.activities.search;

import helpers.ViewInflater;
import helpers.CategoryUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.newslist.adapter.NewsListAdapter;
import listeners.NewsItemListener;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivity;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.utils.CustomSpinnerView;

import app.core.AppUtils;

import java.util.ArrayList;

import app.coupon.SubscriptionBaseActivity;
import search.NewsSearchViewModel;

public class SearchActivity extends SubscriptionBaseActivity {
    
    /**
     * Trimmed text of the last accepted submission; it stays null until the first search, which
     * restartSearch treats as no keyword yet.
     */
    public String query;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.no_net_retry)
    TextView noNetRetry;
    @BindView(R.id.search_filter)
    CustomSpinnerView searchFilter;
    /**
     * Page index passed to the search call; every fresh search resets it to 0.
     */
    public int page = 0;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.no_news_line)
    TextView noSearchLine;
    @BindView(R.id.llQuery)
    View llQuery;
    @BindView(R.id.tvQuery)
    TextView tvQuery;
    @BindView(R.id.no_news_layout)
    View noSearchView;
    @BindView(R.id.no_net_layout)
    View noInternetView;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerLayout;
    public NewsSearchViewModel searchViewModel;
    public NewsListAdapter newsAdapter;
    public ArrayList<CategoryNews> newsList;
    public FirebaseAnalytics analytics;
    /**
     * Ends of the optional date range, both null when no range applies; showQueryHeader drops the
     * range label when fromDate is null.
     */
    public String toDate = null, fromDate = null;
    /**
     * Set to true when the list footer asks for a further page.
     */
    public boolean loadingMore = false;
    public ThisApplication app;
    /**
     * Text appended to the results header; it is cleared when a non-date sort is chosen or when no
     * range is set.
     */
    public String dateRangeLabel = "";

    @Override
    public final boolean onSupportNavigateUp() {
        // Up and back both end by finishing this activity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Reruns the current query from page 0, hiding the list first. A null query shows the prompt
     * view; a query shorter than three characters shows only a toast; otherwise the empty and
     * offline views are hidden, the shimmer starts and fetchResults runs with no footer view. Each
     * path stops the swipe-refresh spinner.
     */
    public static void restartSearch(SearchActivity activity) {
        activity.rvList.setVisibility(View.GONE);
        activity.page = 0;
        if (activity.query != null)
            if (activity.query.length() >= 3) {
                activity.mSwipeRefresh.setRefreshing(false);
                activity.noSearchView.setVisibility(View.GONE);
                activity.noInternetView.setVisibility(View.GONE);
                activity.mShimmerLayout.setVisibility(View.VISIBLE);
                activity.mShimmerLayout.startShimmer();
                activity.fetchResults(null, activity.query);
            } else {
                activity.mSwipeRefresh.setRefreshing(false);
                AppUtils.showToast(activity, "Search keyword must have minimum 3 characters!");
            }
        else {
            activity.noSearchView.setVisibility(View.VISIBLE);
            activity.noSearchLine.setText("Please enter search keyword to browse legal news");
            activity.mSwipeRefresh.setRefreshing(false);
        }
    }
    
    /**
     * Builds "Search results for <query>" and colours only the query: the fixed prefix is 19
     * characters long, so for the query "bail" the span covers indices 19 to 23. The range label
     * is appended only when fromDate is set; otherwise it is cleared first, so an old label is not
     * shown.
     */
    public static void showQueryHeader(SearchActivity activity){
        SpannableString str = new SpannableString("Search results for " + activity.query);
        str.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorAccent)),19,str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.tvQuery.setText(str);
        if(activity.fromDate==null)
            activity.dateRangeLabel="";
        activity.tvQuery.append(activity.dateRangeLabel);
        activity.llQuery.setVisibility(View.VISIBLE);
    }

    public final void fetchResults(View view, String query) {
        // The sort key is the lowercased sort_types entry at the spinner's current position, so
        // this array must be in the same order as the spinner adapter built in onCreate.
        String sort = (getResources().getStringArray(R.array.sort_types)[searchFilter.getSelectedItemPosition()]).toLowerCase();
        // The result of searchNews is observed against this activity's lifecycle; view is the
        // load-more footer when paging, or null for a fresh search.
        searchViewModel.searchNews(query,sort, fromDate, page,toDate).observe(this, new SearchResultObserver(this,query,view,sort));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        ButterKnife.bind (SearchActivity.this);

        // The screen starts in the prompt state: the placeholder is stopped and hidden, and the
        // empty view asks for a keyword.
        mShimmerLayout.stopShimmer();
        mShimmerLayout.setVisibility(View.GONE);
        noSearchView.setVisibility(View.VISIBLE);
        noSearchLine.setText("Please enter search keyword to browse legal news");
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTabSelector));
        newsList=new ArrayList<>();
        app=ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        
        toolbarTitle.setText("Search");
        toolbarTitle.setTextColor(getResources().getColor(R.color.colorAccent));

        searchViewModel = new ViewModelProvider(this).get(NewsSearchViewModel.class);

        searchView.requestFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){

            @Override
            public boolean onQueryTextChange(String s) {
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // The length check uses the trimmed text, so "  ab  " is rejected, while " bail "
                // passes and is stored in query as "bail".
                final int len = s.trim().length();
                if (len >= 3) {
                    searchView.clearFocus();
                    rvList.setVisibility(View.GONE);
                    noSearchView.setVisibility(View.GONE);
                    noInternetView.setVisibility(View.GONE);
                    mShimmerLayout.setVisibility(View.VISIBLE);
                    mShimmerLayout.startShimmer();
                    page = 0;
                    query = s.trim();
                    AppUtils.logSearch(analytics, s);
                    fetchResults(null, s);
                    // The header is drawn after the fetch starts and uses the query just stored.
                    showQueryHeader(SearchActivity.this);
                } else {
                    AppUtils.showToast(SearchActivity.this, "Search keyword must have minimum 3 characters!");
                }
                return true;
            }
        });

        (newsAdapter = new NewsListAdapter(SearchActivity.this, newsList, null, new NewsItemListener() {
            @Override
            public void onLoadMoreClick(View view) {
                // Requests the next page for the stored query; the footer view is handed to
                // fetchResults so that the result handling can reach it, and its label gives way
                // to a progress indicator meanwhile.
                searchView.clearFocus();
                loadingMore = true;
                ViewInflater.setVisibilities(view, R.id.load_more_progress, View.VISIBLE, R.id.tv_load_more, View.INVISIBLE);
                fetchResults(view, query);
            }

            @Override
            public void onItemClick(int position) {
                searchView.clearFocus();
                // Taps are ignored while the list is empty or a pull-to-refresh is running.
                if (!newsList.isEmpty())
                if (!mSwipeRefresh.isRefreshing()) {
                    // The session's shared list map is emptied and given this result list under
                    // "SearchResults". DetailedNewsActivity receives that same key as parentId,
                    // plus the position, so the two key strings must match.
                    app.session.newsLists.clear();
                    app.session.newsLists.put("SearchResults", newsList);
                    String category = null;
                    // The category name is looked up only when the session's category names are
                    // loaded; otherwise null is logged.
                    if(app.session.categoryNames.size()!=0)
                        category = (String) CategoryUtils.getCategoryName(newsList.get(position),app.session.categoryNames);
                    AppUtils.logViewItem(analytics, newsList.get(position).getNewsId(), newsList.get(position).getHeading(), category, newsList.get(position).getIsOpen());
                    Intent intent = new Intent(SearchActivity.this, DetailedNewsActivity.class);
                    intent.putExtra("newsPosition", position);
                    intent.putExtra("parentId","SearchResults");
                    // With SINGLE_TOP, a DetailedNewsActivity already at the top of the stack
                    // receives this intent instead of a new instance being created.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }

            }

            @Override
            public void onShareClick(int position) {
                searchView.clearFocus();
                AppUtils.logShare(analytics, "news", newsList.get(position).getNewsId(), newsList.get(position).getHeading());
                AppUtils.shareNews(newsList.get(position), SearchActivity.this);
            }

            @Override
            public void onBookmarkClick(int position) {
                searchView.clearFocus();
                // Bookmarking requires a logged-in session; guests get a toast and nothing
                // changes.
                if (!app.session.isLoggedIn()) {
                    AppUtils.showToast(SearchActivity.this, "Please login to manage saved articles!");
                    return;
                }
                // The saved state combines the server flag with session sets of local changes. An
                // item flagged "true" counts as saved unless its id is in unbookmarkedIds, and an
                // unflagged item counts as saved only if its id is in bookmarkedIds. Each tap
                // flips that state and moves the id between the two sets. For example, a flagged
                // item tapped twice is first removed (flag set to null), then re-added through the
                // unflagged branch. String.valueOf turns a null flag into "null", which counts as
                // unflagged.
                CategoryNews tempNews = newsList.get(position);
                // article came marked as bookmarked
                if (String.valueOf(tempNews.getIsBookmarked()).equalsIgnoreCase("true")) {
                    if (!app.session.unbookmarkedIds.contains(tempNews.getNewsId())) {
                        AppUtils.showToast(SearchActivity.this, tempNews.getHeading() + ", is removed from saved articles");
                        tempNews.setIsBookmarked(null);
                        searchViewModel.repository.removeBookmark(tempNews.getNewsId(),tempNews);
                        app.session.unbookmarkedIds.add(tempNews.getNewsId());
                        app.session.bookmarkedIds.remove(tempNews.getNewsId());
                    } else {
                        AppUtils.showToast(SearchActivity.this, tempNews.getHeading() + ", is added to saved articles");
                        tempNews.setIsBookmarked("true");
                        searchViewModel.repository.addBookmark(tempNews.getNewsId(),null,tempNews);
                        app.session.bookmarkedIds.add(tempNews.getNewsId());
                        app.session.unbookmarkedIds.remove(tempNews.getNewsId());
                    }
                } else if (!app.session.bookmarkedIds.contains(tempNews.getNewsId())) {
                    AppUtils.showToast(SearchActivity.this, tempNews.getHeading() + ", is added to saved articles");
                    tempNews.setIsBookmarked("true");
                    searchViewModel.repository.addBookmark(tempNews.getNewsId(),null, tempNews);
                    app.session.bookmarkedIds.add(tempNews.getNewsId());
                    app.session.unbookmarkedIds.remove(tempNews.getNewsId());
                } else {
                    AppUtils.showToast(SearchActivity.this, tempNews.getHeading() + ", is removed from saved articles");
                    tempNews.setIsBookmarked(null);
                    searchViewModel.repository.removeBookmark(tempNews.getNewsId(),tempNews);
                    app.session.unbookmarkedIds.add(tempNews.getNewsId());
                    app.session.bookmarkedIds.remove(tempNews.getNewsId());
                }
                // Only the tapped row is rebound; change animations are turned off below so that
                // this redraw does not flash.
                newsAdapter.notifyItemChanged(position);
            }
        })).notifyDataSetChanged();

        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(newsAdapter);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the stored query from page 0.
                restartSearch(SearchActivity.this);
            }
        });

        noInternetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the offline view retries only when a connection is reported; otherwise
                // the tap does nothing.
                if (AppUtils.isNetworkAvailable(SearchActivity.this)) {
                    restartSearch(SearchActivity.this);
                }
            }
        });

        // The spinner shows the same sort_types array that fetchResults and SortSpinnerListener
        // index by position.
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(this, R.layout.dropdown_item, getResources().getStringArray(R.array.sort_types));
        sortAdapter.setDropDownViewResource(R.layout.dropdown_list_item);
        searchFilter.setAdapter(sortAdapter);

        // The spinner reports its initial entry to this listener after layout; with an empty
        // search box, a non-date entry just clears the range.
        searchFilter.setOnItemSelectedListener(new SortSpinnerListener(this));

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every row is rebound whenever the activity returns to the foreground.
        newsAdapter.notifyDataSetChanged();
    }

}
