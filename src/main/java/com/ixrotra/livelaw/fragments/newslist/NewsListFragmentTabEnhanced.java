/*
 * Hosts a news list that shows one of four feeds, chosen by the app-wide sortCategory string: a
 * category feed, saved bookmarks, a tag feed, or free-text search results. loadNews dispatches on
 * that string, and each branch observes a LiveData from a view model or repository. The observers
 * fill the shared newsList, which newsAdapter renders. startIndex carries the paging offset from
 * one call to the next, while isLoadingMore and sessionRetried steer how the next search response
 * is handled. onActivityCreated must run before onResume, because it creates newsList and the
 * adapters that onResume touches; a footer banner web view is loaded only for users who are not
 * logged in.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.ViewInflater;

import app.coupon.SubscriptionBaseActivity;

import app.core.AppUtils;

import app.network.FooterBannerCallback;
import app.network.NewsRepository;
import app.network.SubscriptionManager;

import app.newslist.adapter.CategoryMenuAdapter;
import app.newslist.adapter.NewsTabAdapter;

import app.ui.TypedClickListener;

import util.MapUtils;

import observers.FooterLoadObserver;

import viewmodel.BookmarksViewModel;

import search.NewsSearchViewModel;

import newslist.listeners.AdTouchListener;
import newslist.listeners.NewsListEnhancedClickListener;
import newslist.listeners.NewsListEnhancedRefreshListener;
import newslist.listeners.NewsListViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;
import com.ixrotra.livelaw.network.response.FooterBannerResponse;
import com.ixrotra.livelaw.network.response.FooterListResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsListFragmentTabEnhanced extends Fragment {

    @BindView(R.id.news_list)
    RecyclerView newsRecyclerList;
    @BindView(R.id.categories_list)
    RecyclerView categoriesRecyclerList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerLayout;
    /**
     * Adapter for the categories side list, built in onActivityCreated from the host activity's
     * allCategories.
     */
    public CategoryMenuAdapter categoriesAdapter;
    public Context context;
    @BindView(R.id.no_news_list)
    View noNewsView;
    @BindView(R.id.no_bookmarks_list)
    View noBookmarksView;
    @BindView(R.id.no_internet_list)
    View noInternetView;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Category passed to loadCategoryNews; onActivityCreated overwrites it from
     * ThisApplication.placeholder before the first load.
     */
    public String categoryId = "";
    @BindView(R.id.no_net_txt_retry)
    TextView noNetRetry;
    @BindView(R.id.wv_ad)
    WebView webViewAd;
    @BindView(R.id.layout_webview)
    ConstraintLayout weblayout;
    @BindView(R.id.ib_scroll_up)
    ImageButton scrollToTop;
    @BindView(R.id.iv_no_news)
    ImageView ivNoNews;
    @BindView(R.id.tv_no_news)
    TextView tvNoNews;
    public FirebaseAnalytics analytics;
    /**
     * The one backing list shared with newsAdapter; observers add to it or clear it in place, so
     * the adapter must be notified after every change.
     */
    public ArrayList<CategoryNews> newsList;
    public BookmarksViewModel bookmarksViewModel;
    public NewsTabAdapter newsAdapter;
    public NewsSearchViewModel searchViewModel;
    public NewsListViewModel categoryViewModel;
    public Runnable backPressedCallback;
    @BindView(R.id.search_header)
    ConstraintLayout search_header;
    @BindView(R.id.tv_search_header)
    TextView tv_search_header;
    @BindView(R.id.bt_header)
    ImageView bt_header;

    public ThisApplication app;
    /**
     * When true, the next search response is appended to newsList instead of replacing it. The
     * search observer sets it back to false once a response is handled.
     */
    public boolean isLoadingMore = false;
    /**
     * True while the single automatic retry after a 401 search response is pending, so a second
     * 401 does not loop; cleared after each handled response.
     */
    public boolean sessionRetried = false;
    /**
     * Offset of the next page to request; set back to INITIAL_START_INDEX for a fresh load and
     * moved to newsList.size() after a search page is added.
     */
    public int startIndex = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int INITIAL_START_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached application instance, read later for session ids and for the search sort and
        // filter settings.
        app = ThisApplication.getInstance();
        View rootView = inflater.inflate(
                R.layout.news_list_fragmen_tab, container, false);
        ButterKnife.bind(this, rootView);
        context = getContext();
        // Start shimmering.
        mShimmerLayout.startShimmer();
        return rootView;
    }

    /**
     * Apart from the refresh, this only acts on the bookmarks page. It removes every item that
     * fails its check, stepping the index back after each remove so an index shift never skips an
     * element. If the list ends up empty, a task is posted to run 500 ms later.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Refresh any items that may have changed in other fragments
        newsAdapter.notifyDataSetChanged();

        // Only the bookmarks feed prunes items here; other feeds keep what they loaded.
        if (ThisApplication.getInstance().sortCategory.equals("BookmarksPage")) {
            for (int i = 0; i < newsList.size(); i++) {
                // String.valueOf makes the check work for a Boolean or a String flag; a null flag
                // becomes "null" and takes the else branch.
                if (String.valueOf(newsList.get(i).getIsBookmarked()).equalsIgnoreCase("true")) {
                    // An item loaded as bookmarked is dropped once its id appears among the
                    // session's unbookmarked ids.
                    if (app.session.unbookmarkedIds.contains(((CategoryNews) newsList.get(i)).getNewsId())) {
                        newsList.remove(i);
                        i--;
                    }

                } else {
                    // An item not loaded as bookmarked stays only if its id has since been saved
                    // in this session.
                    if (!app.session.savedIds.contains(((CategoryNews) newsList.get(i)).getNewsId())) {
                        newsList.remove(i);
                        i--;
                    }
                }
            }
            newsAdapter.notifyDataSetChanged();
            if (newsList.isEmpty()) {
                // new Handler() binds to the calling thread's looper, here the main thread.
                // showNoBookmarksIfEmpty checks again when it runs, so a list refilled within the
                // 500 ms keeps the empty view hidden.
                new Handler().postDelayed(() -> showNoBookmarksIfEmpty(this), 500);
            }
        }
    }

    /**
     * Saves nothing and does not call super; the list, the offset and the view state are rebuilt
     * by onActivityCreated when the fragment is recreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        categoryId = ThisApplication.placeholder;
        analytics = FirebaseAnalytics.getInstance(context);
        // Created before the adapter below, which keeps a reference to this same list instance.
        newsList = new ArrayList();
        // Obtain the view models
        categoryViewModel = new ViewModelProvider(this).get(NewsListViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(NewsSearchViewModel.class);
        bookmarksViewModel = new ViewModelProvider(this).get(BookmarksViewModel.class);
        // LiveData delivers values only once the view lifecycle is started, so this first load
        // cannot reach its observer before newsAdapter is created further down.
        loadNews(null);

        // Setup refresh listener
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTabSelector));
        mSwipeRefresh.setOnRefreshListener(new NewsListEnhancedRefreshListener(this));

        // Setup retry on the no-internet view and the scroll-to-top button
        noInternetView.setOnClickListener(new NewsListEnhancedClickListener(this));
        // The scroll-to-top button gets a TypedClickListener holding this fragment.
        scrollToTop.setOnClickListener(new TypedClickListener(1, this));

        // Initialize the adapters and set them to the RecyclerViews
        newsAdapter = new NewsTabAdapter(context, newsList, new NewsListTabEnhancedItemListener(this));
        // Assumes the host activity is MainActivityTabEnhanced; any other host fails this cast.
        categoriesAdapter = new CategoryMenuAdapter(context, ((MainActivityTabEnhanced) requireActivity()).allCategories, new CategoryListListener(this));
        linearLayoutManager = new LinearLayoutManager(context);
        newsRecyclerList.setLayoutManager(linearLayoutManager);
        newsRecyclerList.setAdapter(newsAdapter);
        ((SimpleItemAnimator) newsRecyclerList.getItemAnimator()).setSupportsChangeAnimations(false);
        newsAdapter.notifyDataSetChanged();
        // Initialize the adapter for Categories Menu
        LinearLayoutManager categoriesLayoutManager = new LinearLayoutManager(context);
        categoriesRecyclerList.setLayoutManager(categoriesLayoutManager);
        categoriesRecyclerList.setAdapter(categoriesAdapter);
        ((SimpleItemAnimator) categoriesRecyclerList.getItemAnimator()).setSupportsChangeAnimations(false);
        categoriesAdapter.notifyDataSetChanged();
        // load the ad for the footer banner
        if (ThisApplication.getInstance().session.isLoggedIn()) {
            // 8 is View.GONE: logged-in users get no banner strip and no banner request.
            this.weblayout.setVisibility(8);
        } else {
            // 0 is View.VISIBLE. The banner request below is enqueued asynchronously,
            // FooterBannerCallback posts the result into webLiveData, and the observer is tied to
            // the view lifecycle.
            this.weblayout.setVisibility(0);
            NewsListViewModel newsListViewModel = this.categoryViewModel;
            SubscriptionManager subscriptionManager = newsListViewModel.remoteSource;
            MutableLiveData webLiveData = new MutableLiveData();
            subscriptionManager.api.webView().enqueue(new FooterBannerCallback(webLiveData));
            webLiveData.observe(getViewLifecycleOwner(), new FooterLoadObserver(6, this));
        }


        // We show label for bookmarks where we show 'Top Stories' for default feed
        if (ThisApplication.getInstance().sortCategory.equals("BookmarksPage")) {
            newsAdapter.tagTitle = "Saved Articles";
            // The bookmarks feed also marks the second category menu entry, position 1, as
            // selected.
            categoriesAdapter.selectedCategoryPosition = 1;
        } else {
            newsAdapter.tagTitle = "Top Stories";
        }

        // Setup the ad to display the right size
        View weblayout = this.weblayout;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) weblayout.getLayoutParams();
        // The banner strip takes 12% of the parent's height.
        layoutParams.matchConstraintPercentHeight = 0.12F;
        weblayout.setLayoutParams(layoutParams);
        this.webViewAd.getSettings().setLoadWithOverviewMode(true);
        this.webViewAd.getSettings().setUseWideViewPort(true);
        this.webViewAd.setVerticalScrollBarEnabled(false);
        // Combined with overview mode and a wide viewport, the minimal initial scale lets the
        // banner HTML zoom out to fit the strip.
        this.webViewAd.setInitialScale(1);
        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
        this.webViewAd.setLayoutParams(new ConstraintLayout.LayoutParams(-2, -1));
        // Add a scroll listener to the news list
        newsRecyclerList.addOnScrollListener(new NewsListScrollListener(this));
    }

    // Loads search results based on parameters
    public final void loadSearchResults(final String query, final String order, String dateFilter, String caseType, final View footerView) {
        // Each call registers a new observer on the LiveData that searchNews returns, and the
        // observer reads startIndex again when the response arrives.
        searchViewModel.searchNews(query, order, dateFilter, startIndex, caseType).observe(getViewLifecycleOwner(), new Observer<CategoryNewsListResponse>() {
            @Override
            public void onChanged(CategoryNewsListResponse response) {
                // If we aren't loading more, clear the old content
                if (!isLoadingMore) {
                    // The list is cleared before the error checks, so a failed fresh search leaves
                    // it empty and the empty-list branches below then show the no-internet view.
                    newsList.clear();
                }
                // Handle success and error cases
                // Error handling
                if (!response.isThrowable()) {
                    if (response.isError() || response.getErrorCodeResponse() != null) {
                        // A 401 hands the response to the activity's session-expiry handling, then
                        // repeats the same request once with the same startIndex.
                        if (String.valueOf(response.getErrorCodeResponse()).equalsIgnoreCase("401")) {
                            ((SubscriptionBaseActivity) requireActivity()).handleSessionExpired(response);
                            // The return skips the reset block at the end, so the retry keeps
                            // isLoadingMore as it was, and sessionRetried stays true until the
                            // retried response is handled. A second 401 falls through to that
                            // reset block.
                            if (!sessionRetried) {
                                sessionRetried = true;
                                // Call again
                                loadSearchResults(query, order, dateFilter, caseType, footerView);
                                return;
                            }
                        } else {
                            // Any error other than 401 shows the server's message as a toast
                            // first.
                            AppUtils.showToast(NewsListFragmentTabEnhanced.this.requireActivity(), response.getErrorMessage());
                            // Show or hide the correct view if a slow network or internet error had occurred
                            if (newsList.isEmpty()) {
                                ((SubscriptionBaseActivity) context).manageNoNetView(noInternetView);
                                // The no-internet view with its retry text appears only when
                                // nothing is listed; otherwise the loaded items stay visible.
                                noInternetView.setVisibility(View.VISIBLE);
                                noNetRetry.setVisibility(View.VISIBLE);
                            } else {
                                noInternetView.setVisibility(View.GONE);
                            }
                            // The dialog is shown for every error other than 401, whether the list
                            // is empty or not.
                            AppUtils.showNoInternetDialog(context);
                        }
                    } else {
                        // Add the new content to the list if it exists
                        if (!response.getNews().isEmpty()) {
                            for (CategoryNews categoryNews : response.getNews()) {
                                // Each result is tagged with the parent id "SearchResults" before
                                // it joins the shared list.
                                categoryNews.setParentId("SearchResults");
                                newsList.add(categoryNews);
                            }
                            // Send an event if the search had positive results
                            HashMap<String, Object> params = new HashMap<>();
                            // The event is logged before startIndex moves, so "Start index"
                            // records the offset this page was requested with.
                            params.put("Keyword", query);
                            params.put("Sort by", order);
                            params.put("Start date", dateFilter);
                            params.put("End date", caseType);
                            params.put("Start index", startIndex);
                            AppUtils.trackEvent("News Searched", params);
                            // Setup if we need to show the footer
                            if (response.getNews().size() < 20) {
                                // A page of fewer than 20 items counts as the last one: 7 results
                                // hide the footer, while exactly 20 show it and allow one more
                                // load.
                                newsAdapter.showFooter = false;
                            } else {
                                newsAdapter.showFooter = true;
                            }
                            newsRecyclerList.setVisibility(View.VISIBLE);
                            // Only the first page scrolls back to the top. startIndex then becomes
                            // newsList.size(): 0 becomes 20 after a first full page, and 20
                            // becomes 40 after the next appended one.
                            if (startIndex == INITIAL_START_INDEX) {
                                NewsListFragmentTabEnhanced.scrollNewsListToTop(NewsListFragmentTabEnhanced.this);
                            }
                            // Set index to next potential result
                            startIndex = newsList.size();
                        } else {
                            // Disable footer and set up the correct message view
                            newsAdapter.showFooter = false;
                            // An empty page adds nothing, so the no-results view appears only if
                            // no earlier page is listed.
                            if (newsList.isEmpty()) {
                                noNewsView.setVisibility(View.VISIBLE);
                                ivNoNews.setImageResource(R.drawable.no_search_results);
                                tvNoNews.setText("No results available!");
                            } else {
                                noNewsView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // If any exception was thrown, show the correct view if the slow network or internet error had occured
                    if (newsList.isEmpty()) {
                        ((SubscriptionBaseActivity) context).manageNoNetView(noInternetView);
                        // A thrown exception, such as a timeout or no connection, gets the same
                        // empty-list check and dialog as an error response.
                        noInternetView.setVisibility(View.VISIBLE);
                        noNetRetry.setVisibility(View.VISIBLE);
                    } else {
                        noInternetView.setVisibility(View.GONE);
                    }
                    AppUtils.showNoInternetDialog(context);
                }
                // Reset our loading state
                isLoadingMore = false;
                // Reached for every handled response except the first 401, which returns early to
                // retry.
                sessionRetried = false;
                newsAdapter.notifyDataSetChanged();
                // Swipe refresh is enabled again and its spinner stopped once a response has been
                // handled.
                mSwipeRefresh.setEnabled(true);
                if (mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(false);
                }
                mShimmerLayout.stopShimmer();
                mShimmerLayout.setVisibility(View.GONE);
                // After any search response the header is shown, and its button offers a way back
                // to the category feed.
                setSearchHeaderVisible(true);
                if (footerView != null) {
                    // Passes 4 (View.INVISIBLE) with the progress id and 0 (View.VISIBLE) with the
                    // load-more text id.
                    ViewInflater.setChildVisibilities(footerView, R.id.load_more_progress, 4, R.id.tv_load_more, 0);
                }
            }
        });
    }

    /**
     * Puts the screen back into its loading state and reloads page zero for whatever sortCategory
     * now holds; the header button calls it after switching to "category".
     */
    public final void resetToDefaultState() {

        newsRecyclerList.setVisibility(View.GONE);
        startIndex = INITIAL_START_INDEX;
        mSwipeRefresh.setRefreshing(false);
        noNewsView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.GONE);
        noBookmarksView.setVisibility(View.GONE);
        mShimmerLayout.setVisibility(View.VISIBLE);
        mShimmerLayout.startShimmer();
        loadNews(null);
    }

    // Shows tag news content
    public final void loadTagNews(View footerView, String tagName) {
        // The new LiveData replaces any earlier tagNewsLiveData on the view model and is observed
        // with SearchResultsObserver, which also receives the tag and the footer.
        NewsSearchViewModel searchViewModel = this.searchViewModel;
        NewsRepository repository = searchViewModel.repository;
        // Tag URLs and plain tag names are loaded through different calls
        if (tagName.startsWith("https:") && tagName.contains("/tags/")) {
            // A value that starts with "https:" and contains "/tags/" is loaded as a tag URL;
            // anything else is loaded as a plain tag name.
            searchViewModel.tagNewsLiveData = repository.loadNewsByTagUrl(tagName, startIndex);
        } else {
            searchViewModel.tagNewsLiveData = repository.loadNewsByTags(tagName, startIndex);
        }
        // Observe the tag load
        searchViewModel.tagNewsLiveData.observe(getViewLifecycleOwner(), new SearchResultsObserver(this, tagName, footerView));
    }

    /**
     * Dispatches on sortCategory: exactly "category", exactly "BookmarksPage", a "TAG_NAME:"
     * prefix, and anything else taken as a search query. The header is hidden first; the search
     * observer shows it again. footerView is null for a first load and is passed through to the
     * observer when paging.
     */
    public final void loadNews(final View footerView) {
        setSearchHeaderVisible(false);
        // Default case: load news for the current category
        if (ThisApplication.getInstance().sortCategory.equals("category")) {
            // Load Category Data and observe
            categoryViewModel.remoteSource.loadCategoryNews(categoryId, startIndex, 20).observe(getViewLifecycleOwner(), new CategoryNewsObserver(this, categoryId, footerView));
        } else if (ThisApplication.getInstance().sortCategory.equals("BookmarksPage")) {
            // Load bookmarks and observe
            String position = ThisApplication.getInstance().sortCategory;
            // The bookmarks list is keyed by the literal sortCategory value "BookmarksPage".
            bookmarksViewModel.getNewsList(position, startIndex).observe(getViewLifecycleOwner(), new BookmarkNewsObserver(this, position, footerView));
        } else if (ThisApplication.getInstance().sortCategory.startsWith("TAG_NAME:")) {
            // Strips the prefix, so "TAG_NAME:arbitration" leaves "arbitration".
            String tag = ThisApplication.getInstance().sortCategory.replace("TAG_NAME:", "");
            if (tag.startsWith("https:") && tag.contains("/tags/")) {
                // Split the url to get the correct data
                String[] parts = tag.split("/");
                // Get the tag name from the url
                String tagName = parts[parts.length - 1];
                // A last segment such as "high-court" becomes "high court" and is then
                // title-cased. String.split drops trailing empty strings, so a trailing slash
                // still yields the segment before it.
                tagName = tagName.replace("-", " ");
                String tagName1 = AppUtils.toTitleCase(tagName);
                tv_search_header.setText(tagName1);
            } else {
                // If it isn't a tag URL, just set the value
                tv_search_header.setText(tag);
            }
            // Show our tag element
            tv_search_header.setMaxLines(1);
            // Style 1 is Typeface.BOLD; tag headers stay on one line and are cut off with an
            // ellipsis.
            tv_search_header.setTypeface(Typeface.DEFAULT, 1);
            tv_search_header.setEllipsize(TextUtils.TruncateAt.END);
            tv_search_header.setTextSize(AppUtils.getScaledFontSize());
            // The full tag, whether URL or name, is loaded, not the display title shown in the
            // header.
            loadTagNews(footerView, tag);
        } else {
            // Resets the bold style the tag branch may have set on the shared header view.
            tv_search_header.setTypeface(Typeface.DEFAULT);
            final String query = ThisApplication.getInstance().sortCategory;
            SpannableString ss1 = new SpannableString(MapUtils.concat("Search results for ", query));
            // Offset 19 is the length of "Search results for ", so only the query is coloured.
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after the span is not
            // coloured.
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 19, ss1.length(), 33);
            tv_search_header.setText(ss1);
            // The sort label is appended outside the coloured span.
            tv_search_header.append(this.app.sortLabel);
            // Search headers may wrap to any number of lines, undoing the tag branch's single-line
            // ellipsis.
            tv_search_header.setMaxLines(Integer.MAX_VALUE);
            tv_search_header.setEllipsize(null);
            tv_search_header.setTextSize(AppUtils.getScaledFontSize());
            // Sort order and the two filter values come from the app-wide search settings.
            loadSearchResults(query, app.sortOrder, app.filterQuery, app.filterValue, footerView);
        }
    }

    /**
     * Showing the header arms bt_header to return to the category feed; hiding it removes that
     * click listener.
     */
    public final void setSearchHeaderVisible(boolean visible) {
        if (visible) {
            search_header.setVisibility(View.VISIBLE);
            bt_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sortCategory must change before resetToDefaultState so that its loadNews
                    // takes the category branch.
                    ThisApplication.getInstance().sortCategory = "category";
                    resetToDefaultState();
                }
            });
        } else {
            search_header.setVisibility(View.GONE);
            bt_header.setOnClickListener(null);
        }
    }

    /**
     * Checks emptiness at the moment it runs, not when the task was posted.
     */
    public static void showNoBookmarksIfEmpty(NewsListFragmentTabEnhanced fragment) {
        if (fragment.newsList.isEmpty()) {
            fragment.noBookmarksView.setVisibility(View.VISIBLE);
        }
    }

    public static void scrollNewsListToTop(NewsListFragmentTabEnhanced fragment) {
        // Scrolls smoothly rather than jumping to position 0.
        fragment.newsRecyclerList.smoothScrollToPosition(0);
    }

    /**
     * Acts only on a fully successful response. Every "footer_banner" entry is loaded into the web
     * view, so a later match replaces an earlier one; a null base URL gives the HTML an
     * about:blank origin.
     */
    public static void loadFooterBanner(NewsListFragmentTabEnhanced fragment, FooterListResponse footerListResponse) {
        if (!footerListResponse.isThrowable() && !footerListResponse.isError() && footerListResponse.getErrorCodeResponse() == null) {
            if (footerListResponse.getFooter() != null) {
                for (int i = 0; i < footerListResponse.getFooter().size(); i++) {
                    if (((FooterBannerResponse) footerListResponse.getFooter().get(i)).getElement().contentEquals("footer_banner")) {
                        FooterBannerResponse footer = (FooterBannerResponse) footerListResponse.getFooter().get(i);
                        fragment.webViewAd.loadDataWithBaseURL(null, footer.getContent(), "text/html", "UTF-8", null);
                        fragment.webViewAd.setOnTouchListener(new AdTouchListener(fragment, footer.getUrl(), footer.getHeading()));
                    }
                }
            }
        }
    }

    /**
     * Compares ids case-insensitively against the last five items, and only once 20 or more are
     * listed. For a size of 20, maxCount is 19 and minCount is 14, so positions 19 to 15 are
     * checked.
     */
    public static boolean containsRecentNews(NewsListFragmentTabEnhanced fragment, CategoryNews categoryNewsItem) {
        if (fragment.newsList.size() >= 20) {
            int maxCount = fragment.newsList.size() - 1;
            int minCount = maxCount - 5;
            for (int position = maxCount; position > minCount; --position) {
                if (((CategoryNews) fragment.newsList.get(position)).getNewsId().equalsIgnoreCase(categoryNewsItem.getNewsId()))
                    return true;
            }
        }
        // With fewer than 20 items, false is returned without any comparison.
        return false;
    }
}
