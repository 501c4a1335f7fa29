/*
 * Feeds a news list RecyclerView in which most rows are news items, but some positions show
 * special rows instead: a top-stories list at position 1 on portrait tablets, an HTML
 * advertisement at 15, horizontal carousels at 11, 25, 35 and so on, and a load-more footer after
 * the last item. getItemViewType picks the row kind from the position and a few flags.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it and
 * routes clicks to the listener. Carousel rows share carouselItems and each takes a five-item
 * slice of it, chosen by the order in which carousel positions were first bound, as recorded in
 * shownCarousels.
 */
package app.newslist.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ViewInflater;
import listeners.NewsItemListener2;
import app.core.AppUtils;
import app.core.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.navigation.NavigatedListTabListener;
import com.ixrotra.livelaw.fragments.newslist.NewsListTabItemListener;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.FooterBannerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View types are 0 for the lead item, 1 for the second item, 2 for the top-stories list, 3 for an
 * ordinary news row, 4 for the advertisement, 5 for a carousel and 6 for the load-more footer;
 * types 0, 1 and 3 all use NewsRowHolder.
 */
public final class NewsListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed directly by adapter position; rows of types 2, 4 and 5 take the place of the item at
     * that index instead of being inserted before it, so that item is not drawn as a news row.
     */
    public final List<CategoryNews> items;
    /**
     * Receives share, bookmark, news and load-more clicks, and is also passed to every nested
     * NewsAdapter.
     */
    public final NewsItemListener2 listener;
    /**
     * Shown as a vertical list in the type 2 row; a non-empty list is one of the conditions for
     * that row.
     */
    public List<CategoryNews> topStories = new ArrayList<>();
    /**
     * Source of the five-item carousel slices; while empty, no carousel rows are produced.
     */
    public List<CategoryNews> carouselItems = new ArrayList<>();
    public final Context context;
    /**
     * Scratch list for the slice of the type 5 row being bound; each carousel row's adapter gets
     * its own copy.
     */
    public final ArrayList carouselBuffer = new ArrayList();
    /**
     * Adds one footer row after the items; it has no effect while items is empty.
     */
    public boolean showLoadMore = false;
    /**
     * When true, positions 11, 15, 25, 35 and so on render as ordinary news rows instead of ad and
     * carousel rows; the first constructor sets it false and the second sets it true.
     */
    public boolean hasBanner;
    /**
     * Only the first entry is used, by the type 4 row.
     */
    public List<FooterBannerResponse> banners = new ArrayList<>();
    /**
     * Adapter positions of carousel rows in the order they were first bound; an entry's index
     * selects its slice, so index 2 shows carousel items 10 to 14.
     */
    public final ArrayList shownCarousels = new ArrayList();

    /**
     * Holder for types 0, 1 and 3; image height, card elevation and description visibility are
     * applied per type at bind time.
     */
    public static final class NewsRowHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageButton bookmarkButton;
        public final AppCompatImageButton shareButton;
        public final TextView titleView;
        public final ImageView imageView;
        public final TextView descriptionView;
        public final TextView dateView;
        public final CardView cardView;

        public NewsRowHolder(View inflate) {
            super(inflate);

            titleView = inflate.findViewById(R.id.first_row_title);
            dateView = inflate.findViewById(R.id.first_row_date_time);
            imageView = inflate.findViewById(R.id.first_row_newsImage);
            shareButton = (AppCompatImageButton) inflate.findViewById(R.id.share_button_list_first);
            bookmarkButton = (AppCompatImageButton) inflate.findViewById(R.id.bookmark_list_first);
            descriptionView = inflate.findViewById(R.id.txt_description);
            cardView = inflate.findViewById(R.id.card_news);
        }
    }

    /**
     * Holder for the type 4 row: an HTML banner drawn in a WebView inside a clickable container.
     */
    public static final class AdHolder extends RecyclerView.ViewHolder {

        public final FrameLayout adContainer;
        public final WebView adWebView;

        public AdHolder(View inflate) {
            super(inflate);

            adContainer = inflate.findViewById(R.id.parentLayout);
            adWebView = inflate.findViewById(R.id.webView_advertisement);


        }
    }

    /**
     * Holder for the type 6 footer; only the loader container is kept.
     */
    public static final class NewsListLoadMoreHolder extends RecyclerView.ViewHolder {

        public final View loaderView;


        public NewsListLoadMoreHolder(View itemView) {
            super(itemView);
            TextView tvLoadMore;
            ProgressBar loadMoreProgress;
            tvLoadMore = itemView.findViewById(R.id.tv_load_more);
            loadMoreProgress = itemView.findViewById(R.id.load_more_progress);
            loaderView = itemView.findViewById(R.id.clLoader);

        }
    }

    /**
     * Holder shared by the type 2 top-stories row and type 5 carousel rows: a nested RecyclerView
     * plus a heading that only carousels show.
     */
    public static final class TopStoriesHolder extends RecyclerView.ViewHolder {

        public final RecyclerView carouselList;
        public final LinearLayout headingLayout;

        public TopStoriesHolder(View inflate) {
            super(inflate);
            carouselList = inflate.findViewById(R.id.rv_child);
            headingLayout = inflate.findViewById(R.id.lay_heading);
            TextView titleTopStories = inflate.findViewById(R.id.txt_top_stories);
        }
    }

    /**
     * With hasBanner false, the ad row at 15 and the carousel rows are enabled, drawn from banners
     * and carouselItems.
     */
    public NewsListAdapter2(Context context, ArrayList items, ArrayList topStories, ArrayList carouselItems, ArrayList banners, NewsListTabItemListener listener) {
        this.context = context;
        this.items = items;
        this.topStories = topStories;
        this.carouselItems = carouselItems;
        this.banners = banners;
        this.listener = listener;
        hasBanner = false;
    }

    /**
     * With hasBanner true, positions 11, 15, 25 and so on become ordinary rows, and carouselItems
     * and banners keep their empty initial lists.
     */
    public NewsListAdapter2(Context context, ArrayList items, ArrayList topStories, NavigatedListTabListener listener) {
        this.context = context;
        this.items = items;
        this.topStories = topStories;
        this.listener = listener;
        hasBanner = true;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so the footer wins over every positional rule; it sits at index
        // items.size(), one past the last item.
        if (position == items.size() && showLoadMore) {
            return 6;
        }

        if (position == 0) {
            return 0;
        } else if (position == 1) {
            // Both flags come from resources, so the choice follows the current configuration:
            // only a portrait tablet with top stories gets the type 2 list at position 1.
            boolean tablet = context.getResources().getBoolean(R.bool.isTablet);
            boolean portrait = context.getResources().getBoolean(R.bool.isPortrait);
            if (tablet && portrait && !topStories.isEmpty()) {
                return 2;
            } else {
                return 1;
            }
        } else if (position == 15 && !hasBanner) {
            return 4;
        } else if (((position % 11 == 0 && position < 15) || (position > 15 && (position - 15) % 10 == 0)) && !hasBanner && !carouselItems.isEmpty()) {
            return 5;
        } else {
            // Any position where none of the rules above apply is an ordinary compact news row.
            return 3;
        }
    }

    @Override
    public int getItemCount() {
        int size;
        // An empty list yields no rows at all, not even the footer, even when showLoadMore is set.
        if (items.isEmpty()) {
            size = 0;
        } else {
            if (showLoadMore) {
                size = items.size() + 1;
            } else {
                size = items.size();
            }
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is re-derived from the holder's current adapter position rather than from the
        // position argument.
        switch (getItemViewType(holder.getAdapterPosition())) {
            case 4:
                // With no banner, the ad row stays as inflated and gets no click handler.
                if (banners.size() > 0) {
                    final AdHolder adHolder = ((AdHolder) holder);
                    adHolder.adWebView.loadDataWithBaseURL(null, banners.get(0).getContent(), "text/html", "UTF-8", null);
                    // The URL and heading are read once here and captured by the click handler.
                    final String url = banners.get(0).getUrl();
                    final String heading = banners.get(0).getHeading();
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null == url || url.isEmpty()) {
                                return;
                            }
                            // Links outside the site prefix open in an external viewer through
                            // ACTION_VIEW and log an advertisement event with the banner heading.
                            if (!url.startsWith("https://www.news-portal.example")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                context.startActivity(intent);
                                HashMap<String, Object> properties = new HashMap<>();
                                properties.put("Title", heading);
                                AppUtils.trackEvent("Advertisement viewed", properties);
                            } else if (url.startsWith("https://www.news-portal.example/") && url.contains("pricing")) {
                                AppUtils.openSubscriptionScreen(context);
                                HashMap<String, Object> properties = new HashMap<>();
                                properties.put("Title", heading);
                                AppUtils.trackEvent("Advertisement viewed", properties);
                            }
                        }
                    };
                    adHolder.adContainer.setOnClickListener(listener);
                }
                break;

            case 5:
                // Once nine carousel positions are tracked, the next carousel bind restarts slot
                // assignment, so the row being bound takes slot 0.
                if (shownCarousels.size() >= 9) {
                    shownCarousels.clear();
                }

                // Each carousel row shows its own slice of five carousel items
                int startIndex = 0;
                int endIndex = 5;
                // A position already seen keeps its slot: index 0 keeps the defaults 0 to 5, and
                // index 3 gets 15 to 20.
                if (shownCarousels.contains(holder.getAdapterPosition())) {
                    int index = shownCarousels.indexOf(holder.getAdapterPosition());
                    if (index > 0) {
                        startIndex = index * endIndex;
                        endIndex = startIndex + 5;
                    }
                } else {
                    // A new position takes the next free slot; with two positions already tracked,
                    // it gets items 10 to 15.
                    startIndex = shownCarousels.size() * endIndex;
                    shownCarousels.add(holder.getAdapterPosition());
                    endIndex = startIndex + 5;
                }

                TopStoriesHolder topLayoutHolder = (TopStoriesHolder) holder;

                // Each bind builds a fresh horizontal layout manager and adapter for the nested
                // list.
                LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                topLayoutHolder.carouselList.setLayoutManager(manager);
                // The cast requires the nested list's parent to be a ConstraintLayout; the margins
                // are 16dp on the left and 6dp on top, converted to pixels.
                ConstraintLayout.LayoutParams dlp = (ConstraintLayout.LayoutParams) topLayoutHolder.carouselList.getLayoutParams();
                dlp.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp), context.getResources().getDimensionPixelOffset(R.dimen.dimen_6dp), 0, 0);
                topLayoutHolder.carouselList.setLayoutParams(dlp);

                // The nested adapter wraps this list, which is filled only after the adapter is
                // attached and then refreshed with notifyDataSetChanged.
                ArrayList rowItems = new ArrayList();
                RecyclerView.Adapter SubLayoutAdapter = new NewsAdapter(context, rowItems, true, listener);
                topLayoutHolder.carouselList.setAdapter(SubLayoutAdapter);

                topLayoutHolder.headingLayout.setVisibility(View.VISIBLE);

                carouselBuffer.clear();

                // Clamping keeps slices in range: with 12 carousel items, slot 2 gets items 10 and
                // 11, and slot 3 gets subList(12, 12), an empty row, instead of throwing.
                int end = Math.min(carouselItems.size(), endIndex);
                carouselBuffer.addAll(carouselItems.subList(Math.min(startIndex, end), end));
                // rowItems holds its own references, so clearing carouselBuffer on a later bind
                // does not change what this row shows.
                rowItems.addAll(carouselBuffer);
                SubLayoutAdapter.notifyDataSetChanged();
                break;
            case 0:
            case 1:

            case 3:
                // Types 0, 1 and 3 read the item at the same index as the row; a null entry leaves
                // the holder as it was.
                final CategoryNews holderVO = items.get(holder.getAdapterPosition());
                if (holderVO == null) {
                    break;
                }
                int type = getItemViewType(holder.getAdapterPosition());

                // Reconcile the bookmark flag with bookmarks added or removed on this device
                if (String.valueOf(holderVO.getIsBookmarked()).equalsIgnoreCase("true")) {
                    // A stored true flag stays unless this device removed the bookmark;
                    // String.valueOf makes a null flag read as "null", which counts as not
                    // bookmarked.
                    if (!ThisApplication.getInstance().session.removedBookmarkIds.contains(holderVO.getNewsId())) {
                        holderVO.setIsBookmarked("true");
                    } else {
                        holderVO.setIsBookmarked(null);
                    }
                } else {
                    // An unflagged item becomes bookmarked only if this device added it; either
                    // way the flag ends up exactly "true" or null.
                    if (!ThisApplication.getInstance().session.addedBookmarkIds.contains(holderVO.getNewsId())) {
                        holderVO.setIsBookmarked(null);
                    } else {
                        holderVO.setIsBookmarked("true");
                    }
                }

                String heading = holderVO.getHeading();
                String mediaUrl = DateUtils.buildImageUrl(holderVO.getMediaId());

                NewsRowHolder rowHolder = (NewsRowHolder) holder;
                rowHolder.titleView.setText(heading);
                String date = DateUtils.timeAgo(holderVO.getDateNews());
                rowHolder.dateView.setText(date);

                ImageView newsImageView = rowHolder.imageView;
                if (type == 0 || type == 1) {
                    // Density is multiplied before the cast: at density 2.75 the height is
                    // 2.75 * 250 = 687 px. Types 0 and 1 get the 250 factor, all others 150.
                    newsImageView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 250)));
                } else {
                    newsImageView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 150)));
                }

                // The two lead rows lie flat, with no card shadow.
                if (type == 0 || type == 1) {
                    rowHolder.cardView.setCardElevation(0);
                }

                // The decode size is 400 by 200 for type 0 and 200 by 100 for types 1 and 3,
                // independent of the view height set above.
                Glide.with(context)
                        .load(mediaUrl)
                        .placeholder(context.getResources().getDrawable(R.drawable.placeholder))
                        .apply(new RequestOptions().centerCrop())
                        .override(type == 0 ? 400 : 200, type == 0 ? 200 : 100)
                        .into(newsImageView);

                // Click handlers capture the item bound here, so a click reports that object even
                // if the list changes before the row is rebound.
                rowHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onShareClick(holderVO);
                    }
                });
                if (String.valueOf(holderVO.getIsBookmarked()).equalsIgnoreCase("true")) {
                    rowHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_red_24dp);
                } else {
                    rowHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_24dp);
                }
                TextView descriptionView = rowHolder.descriptionView;
                if (type == 0 || type == 1) {
                    // Story HTML is flattened to plain text for the two lead rows; other rows hide
                    // the description.
                    descriptionView.setText(Html.fromHtml(holderVO.getStory()).toString());
                    descriptionView.setVisibility(View.VISIBLE);
                } else {
                    descriptionView.setVisibility(View.GONE);
                }

                rowHolder.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onBookmarkClick(holderVO);
                    }
                });
                rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Row taps pass false as the second argument of onNewsClick.
                        listener.onNewsClick(holderVO, false);
                    }
                });
                break;

            case 2:
                // The top-stories row shows the whole topStories list vertically, with the heading
                // hidden.
                TopStoriesHolder topStoriesHolder = (TopStoriesHolder) holder;

                LinearLayoutManager topManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                topManager.setOrientation(RecyclerView.VERTICAL);
                topStoriesHolder.carouselList.setLayoutManager(topManager);
                topStoriesHolder.carouselList.setAdapter(new NewsAdapter(context, topStories, false, listener));
                topStoriesHolder.headingLayout.setVisibility(View.GONE);
                break;

            case 6:
                NewsListLoadMoreHolder loadMoreHolder = (NewsListLoadMoreHolder) holder;
                // getItemViewType returns 6 only while showLoadMore is true, so the loader is
                // visible whenever this case runs.
                if (showLoadMore) {
                    loadMoreHolder.loaderView.setVisibility(View.VISIBLE);
                } else {
                    loadMoreHolder.loaderView.setVisibility(View.GONE);
                }
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Loading is left to the listener, which receives the tapped footer view.
                        listener.onLoadMoreClick(view);
                    }
                };
                loadMoreHolder.itemView.setOnClickListener(onClickListener);
                break;

            default:
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        // Stops any animation still running on a row as it leaves the window.
        holder.itemView.clearAnimation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        View inflate;
        // Carousels and the top-stories row share one layout; carousels add 24dp of bottom padding
        // and a background colour.
        if (i == 5) {
            inflate = ViewInflater.inflate(parent, R.layout.news_list_recycler_element, parent, false);
            inflate.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_24dp));
            inflate.setBackgroundColor(context.getResources().getColor(R.color.colorTopStoriesBackground));
            return new TopStoriesHolder(inflate);
        } else if (i == 2) {
            inflate = ViewInflater.inflate(parent, R.layout.news_list_recycler_element, parent, false);
            // The top-stories row wraps its content height, so its size follows the nested
            // vertical list.
            inflate.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TopStoriesHolder(inflate);
        } else if (i == 6) {
            inflate = ViewInflater.inflate(parent, R.layout.news_list_last_load_row, parent, false);
            return new NewsListLoadMoreHolder(inflate);
        } else if (i == 4) {
            inflate = ViewInflater.inflate(parent, R.layout.news_list_element_adview, parent, false);
            return new AdHolder(inflate);
        } else {
            // Types 0, 1 and 3 share the news row layout; their differences are applied in
            // onBindViewHolder.
            inflate = ViewInflater.inflate(parent, R.layout.news_list_news_element, parent, false);
            inflate.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new NewsRowHolder(inflate);
        }
    }
}
