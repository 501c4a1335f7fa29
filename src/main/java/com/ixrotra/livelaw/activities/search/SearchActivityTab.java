/*
 * Runs a news search screen that lays results out in a three-column grid with a full-width
 * load-more footer. A submitted query of at least three characters resets the offset and shows the
 * shimmer placeholder. It then calls search, which observes the view model's result and passes
 * each response to SearchTabResultObserver. That observer fills newsList and gridItems, advances
 * startIndex and hides the shimmer. Load-more sets loadingMore, so the next response is appended
 * instead of replacing the lists. Tapping a result publishes newsList to the shared session under
 * the "SearchResults" key and opens the detail screen; tapping a bookmark toggles its state
 * through the view model's repository and the session's id sets.
 */
package com.ixrotra.livelaw.activities.search;

import helpers.CategoryUtils;
import helpers.ViewInflater;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.coupon.SubscriptionBaseActivity;
import app.core.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.newslist.adapter.PaginatedNewsAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivityTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

import listeners.NewsItemListener2;

import java.util.ArrayList;

import search.NewsSearchViewModel;

public class SearchActivityTab extends SubscriptionBaseActivity {

    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.toolbar_search_activity)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_text)
    TextView tvQuery;
    @BindView(R.id.ll_query)
    View llQuery;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerLayout;
    @BindView(R.id.rv_search_results)
    RecyclerView rvList;
    @BindView(R.id.no_search)
    View noSearchView;
    @BindView(R.id.no_search_txt_line)
    TextView noSearchLine;
    @BindView(R.id.no_internet_search)
    View noInternetView;
    @BindView(R.id.no_net_txt_retry)
    TextView noNetRetry;

    /**
     * Items bound to the adapter: the results in arrival order, plus any filler repeats the result
     * observer appends to complete the last grid row. Its size and positions can therefore differ
     * from newsList.
     */
    public final ArrayList gridItems = new ArrayList();
    public PaginatedNewsAdapter adapter;
    public NewsSearchViewModel viewModel;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Unique results in server order. This is the list handed to the detail screen and the one
     * indexed by news and bookmark taps. It is created in onCreate, so it is null before then.
     */
    public ArrayList newsList;
    public ThisApplication app;

    public String searchKeyword;
    /**
     * Offset sent with the next request. It is reset to 0 for a new query or a refresh, and the
     * observer sets it to newsList.size(), e.g. 20 after a first page of 20.
     */
    public int startIndex = 0;

    /**
     * True only while a load-more request is pending. When it is set the observer appends instead
     * of clearing, and the observer resets it to false after every response.
     */
    public boolean loadingMore = false;

    /**
     * Re-runs the stored keyword from offset 0 for pull-to-refresh and the no-internet retry. A
     * null keyword means nothing has been searched yet, so the empty-state prompt is shown; a
     * keyword shorter than three characters only shows a toast. The list is hidden first and stays
     * hidden until the observer receives results.
     */
    public static void refreshSearch(SearchActivityTab searchActivityTab) {
        searchActivityTab.rvList.setVisibility(View.GONE);
        searchActivityTab.startIndex = 0;

        if (searchActivityTab.searchKeyword != null) {
            if (searchActivityTab.searchKeyword.length() >= 3) {
                // The pull indicator is stopped at once and the shimmer shows progress instead.
                searchActivityTab.mSwipeRefresh.setRefreshing(false);
                searchActivityTab.noSearchView.setVisibility(View.GONE);
                searchActivityTab.noInternetView.setVisibility(View.GONE);
                searchActivityTab.mShimmerLayout.setVisibility(View.VISIBLE);
                searchActivityTab.mShimmerLayout.startShimmer();

                // Passing null as the view means there is no load-more footer to restore when the
                // response arrives.
                searchActivityTab.search(null, searchActivityTab.searchKeyword);
            } else {
                AppUtils.showToast(searchActivityTab, "Search keyword must have minimum 3 characters!");
            }
        } else {
            searchActivityTab.noSearchView.setVisibility(View.VISIBLE);
            searchActivityTab.noSearchLine.setText("Please enter search keyword to browse legal news");
            searchActivityTab.mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Home-as-up behaves like the back button, which also finishes the activity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Each call starts a relevance-sorted request at the current startIndex and attaches a new
     * lifecycle-bound observer. The view is the load-more footer whose progress state the observer
     * restores, or null for a fresh search.
     */
    public final void search(View view, String keyword) {
        viewModel.searchNews(keyword, "relevance", null, startIndex, null)
                .observe(this, new SearchTabResultObserver(this, keyword, view));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThisApplication.activityStack.add(this);

        setContentView(R.layout.activity_search_tab);
        ButterKnife.bind(this);

        // Starting state before any query: no shimmer, and the prompt to enter a keyword is
        // visible.
        mShimmerLayout.stopShimmer();
        mShimmerLayout.setVisibility(View.GONE);

        noSearchView.setVisibility(View.VISIBLE);
        noSearchLine.setText("Please enter search keyword to browse legal news");

        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTabSelector));
        newsList = new ArrayList<>();

        app = ThisApplication.getInstance();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);

        // Obtained through ViewModelProvider so the same view model instance survives
        // configuration changes of this activity.
        viewModel = new ViewModelProvider(this).get(NewsSearchViewModel.class);

        searchView.requestFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Returning false leaves text changes to the SearchView's default handling;
                // searching happens only on submit.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // A query under three characters, e.g. "ab", only shows a toast and leaves the
                // current results in place.
                if (query.length() >= 3) {
                    searchView.clearFocus();
                    llQuery.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                    noSearchView.setVisibility(View.GONE);
                    noInternetView.setVisibility(View.GONE);
                    mShimmerLayout.setVisibility(View.VISIBLE);
                    mShimmerLayout.startShimmer();

                    // A new query always starts from offset 0 and becomes the keyword that refresh
                    // and load-more reuse.
                    startIndex = 0;
                    searchKeyword = query;
                    SpannableString content = new SpannableString("Search results for " + query);
                    // Offset 19 is the length of "Search results for ", so both spans cover only
                    // the query; for "bail" they run from 19 to 23.
                    content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 19, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setSpan(new StyleSpan(Typeface.ITALIC), 19, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvQuery.setText(content);

                    AppUtils.logSearch(firebaseAnalytics, query);

                    search(null, query);
                } else {
                    AppUtils.showToast(SearchActivityTab.this, "Search keyword must have minimum 3 characters!");
                }
                // Returning true marks the submit as handled, so the SearchView does not run its
                // own default search action.
                return true;
            }
        });

        // The adapter receives gridItems, not newsList, so filler repeats are drawn while taps are
        // resolved against newsList.
        adapter = new PaginatedNewsAdapter(SearchActivityTab.this, gridItems, new NewsItemListener2() {
            @Override
            public void onLoadMoreClick(View view) {
                searchView.clearFocus();
                // Makes the observer append the next page instead of clearing the lists.
                loadingMore = true;

                // Swaps the footer's label for a progress indicator; the observer swaps them back
                // when the response arrives.
                ViewInflater.setVisibilities(view, R.id.load_more_progress, View.VISIBLE, R.id.tv_load_more, View.INVISIBLE);
                search(view, searchKeyword);
            }

            @Override
            public void onNewsClick(CategoryNews news, boolean isRequired) {
                searchView.clearFocus();

                // indexOf finds the first equal item in newsList, so tapping a filler repeat opens
                // the position of its original result. A result of -1 means the item is not in
                // newsList.
                int position = newsList.indexOf(news);

                if (position != -1 && !newsList.isEmpty()) {
                    // Taps are ignored while a pull-to-refresh is running.
                    if (!mSwipeRefresh.isRefreshing()) {
                        // The detail screen receives the list through the shared session. Clearing
                        // first leaves "SearchResults" as the only entry, which matches the parent
                        // id the observer sets on each item and the parentId extra.
                        app.session.newsLists.clear();
                        app.session.newsLists.put("SearchResults", newsList);
                        String category = null;
                        // The category name is looked up only once the session holds category
                        // names; otherwise it is logged as null.
                        if (app.session.categoryNames.size() != 0)
                            category = (String) CategoryUtils.getCategoryName((CategoryNews) newsList.get(position), app.session.categoryNames);

                        AppUtils.logViewItem(firebaseAnalytics, ((CategoryNews) newsList.get(position)).getNewsId(), ((CategoryNews) newsList.get(position)).getHeading(), category, ((CategoryNews) newsList.get(position)).getIsOpen());

                        Intent intent = new Intent(SearchActivityTab.this, DetailedNewsActivityTab.class);
                        intent.putExtra("newsPosition", position);
                        intent.putExtra("parentId", "SearchResults");
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onBookmarkClick(CategoryNews news) {
                int position = newsList.indexOf(news);
                searchView.clearFocus();

                // Bookmarking needs a signed-in session; otherwise only a toast is shown.
                if (!app.session.isLoggedIn()) {
                    AppUtils.showToast(SearchActivityTab.this, "Please login to manage saved articles!");
                } else {
                    CategoryNews nList = (CategoryNews) newsList.get(position);
                    // The item's flag can be stale, so the session's id sets, which record toggles
                    // made since, decide the action. A flagged item found in unbookmarkedIds was
                    // already removed and is added back; an unflagged item found in bookmarkedIds
                    // was already added and is removed. Each toggle adds the id to one set and
                    // removes it from the other, so the sets stay disjoint.
                    if (String.valueOf(nList.getIsBookmarked()).equalsIgnoreCase("true")) {
                        if (!app.session.unbookmarkedIds.contains(nList.getNewsId())) {
                            AppUtils.showToast(SearchActivityTab.this, nList.getHeading() + ", is removed from saved articles");
                            nList.setIsBookmarked(null);
                            viewModel.repository.removeBookmark(nList.getNewsId(), nList);
                            app.session.unbookmarkedIds.add(nList.getNewsId());
                            app.session.bookmarkedIds.remove(nList.getNewsId());
                        } else {
                            AppUtils.showToast(SearchActivityTab.this, nList.getHeading() + ", is added to saved articles");
                            nList.setIsBookmarked("true");
                            viewModel.repository.addBookmark(nList.getNewsId(), null, nList);
                            app.session.bookmarkedIds.add(nList.getNewsId());
                            app.session.unbookmarkedIds.remove(nList.getNewsId());
                        }
                    } else {
                        if (!app.session.bookmarkedIds.contains(nList.getNewsId())) {
                            AppUtils.showToast(SearchActivityTab.this, nList.getHeading() + ", is added to saved articles");
                            nList.setIsBookmarked("true");
                            viewModel.repository.addBookmark(nList.getNewsId(), null, nList);
                            app.session.bookmarkedIds.add(nList.getNewsId());
                            app.session.unbookmarkedIds.remove(nList.getNewsId());
                        } else {
                            AppUtils.showToast(SearchActivityTab.this, nList.getHeading() + ", is removed from saved articles");
                            nList.setIsBookmarked(null);
                            viewModel.repository.removeBookmark(nList.getNewsId(), nList);
                            app.session.unbookmarkedIds.add(nList.getNewsId());
                            app.session.bookmarkedIds.remove(nList.getNewsId());
                        }
                    }
                    // Redraws the row at the newsList index so it shows the new bookmark state.
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onShareClick(CategoryNews news) {
                searchView.clearFocus();
                AppUtils.logShare(firebaseAnalytics, "news", news.getNewsId(), news.getHeading());
                AppUtils.shareNews(news, SearchActivityTab.this);
            }
        });

        adapter.notifyDataSetChanged();

        // Three columns, matching the footer span below and the row width the result observer pads
        // to.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        // The load-more footer spans the whole row
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer sits one past the last item: with 21 grid items, positions 0 to 20
                // take one column each and position 21 takes all three.
                return position == gridItems.size() ? 3 : 1;
            }
        });
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);

        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Pull-to-refresh and the no-internet retry both go through refreshSearch.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshSearch(SearchActivityTab.this);
            }
        });

        noInternetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap does nothing, and the no-internet view stays in
                // place.
                boolean isNetworkAvailable = AppUtils.isNetworkAvailable(SearchActivityTab.this);
                if (isNetworkAvailable) {
                    refreshSearch(SearchActivityTab.this);
                }
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row each time the screen returns to the foreground, so item state changed
        // while away is redrawn.
        adapter.notifyDataSetChanged();
    }
}
