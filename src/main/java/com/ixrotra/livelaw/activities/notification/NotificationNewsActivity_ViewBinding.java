/*
 * Fills the view fields of NotificationNewsActivity from a root view through ButterKnife's Utils
 * helpers. Each id is looked up under that root, and typed fields are checked against the expected
 * class. A missing id or a view of the wrong class throws IllegalStateException, and the message
 * includes the quoted field description. The response observers and ShowPlayerRunnable later act
 * on several of these fields: progressBar, noInternetView, noNetRetry, toolbar, playerView and
 * newsImage. So all of those ids must exist under the root before any observer fires.
 */
package com.ixrotra.livelaw.activities.notification;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.livelaw.R;

/**
 * All binding happens in the constructor; the binding object keeps no view references of its own.
 */
public class NotificationNewsActivity_ViewBinding implements Unbinder {
    /**
     * view is the root searched for every id. Each construction overwrites the activity's fields,
     * and the first failing lookup stops the assignments after it.
     */
    public NotificationNewsActivity_ViewBinding(NotificationNewsActivity notificationNewsActivity, View view) {
        // newsImage is hidden by ShowPlayerRunnable when the player is shown.
        notificationNewsActivity.newsImage = Utils.castView(Utils.findRequiredView(view, R.id.news_image, "field 'newsImage'"), R.id.news_image, "field 'newsImage'", ImageView.class);
        notificationNewsActivity.newsTitle = Utils.castView(Utils.findRequiredView(view, R.id.news_title, "field 'newsTitle'"), R.id.news_title, "field 'newsTitle'", TextView.class);
        notificationNewsActivity.newsTime = Utils.castView(Utils.findRequiredView(view, R.id.news_timeDate, "field 'newsTime'"), R.id.news_timeDate, "field 'newsTime'", TextView.class);
        // The story must be a WebView.
        notificationNewsActivity.newsStory = Utils.castView(Utils.findRequiredView(view, R.id.news_story, "field 'newsStory'"), R.id.news_story, "field 'newsStory'", WebView.class);
        // ShowPlayerRunnable makes this second WebView visible and removes newsImage from the
        // layout.
        notificationNewsActivity.playerView = Utils.castView(Utils.findRequiredView(view, R.id.playerView, "field 'playerView'"), R.id.playerView, "field 'playerView'", WebView.class);
        notificationNewsActivity.newsSource = Utils.castView(Utils.findRequiredView(view, R.id.news_source, "field 'newsSource'"), R.id.news_source, "field 'newsSource'", TextView.class);
        // No castView here, so any View is accepted; the same holds for llReadOrder, llSubOverlay,
        // btmStrip, overlayLogin, noNewsView and noInternetView.
        notificationNewsActivity.parallaxScroll = Utils.findRequiredView(view, R.id.parallaxScrollView, "field 'parallaxScroll'");
        // The config, login and registration observers each set this ProgressBar to GONE once
        // their response arrives.
        notificationNewsActivity.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progressBarDetail, "field 'progressBar'"), R.id.progressBarDetail, "field 'progressBar'", ProgressBar.class);
        // bottomShare is bound only here and not in the NotificationNewsActivityTab binding.
        notificationNewsActivity.bottomShare = Utils.castView(Utils.findRequiredView(view, R.id.bottom_share_btn, "field 'bottomShare'"), R.id.bottom_share_btn, "field 'bottomShare'", LinearLayout.class);
        notificationNewsActivity.llBuzz = Utils.castView(Utils.findRequiredView(view, R.id.ll_buzz, "field 'llBuzz'"), R.id.ll_buzz, "field 'llBuzz'", LinearLayout.class);
        notificationNewsActivity.llReadOrder = Utils.findRequiredView(view, R.id.ll_read_order, "field 'llReadOrder'");
        // Both read-order texts must be TextViews.
        notificationNewsActivity.btmOrder = Utils.castView(Utils.findRequiredView(view, R.id.txt_read_order_btm, "field 'btmOrder'"), R.id.txt_read_order_btm, "field 'btmOrder'", TextView.class);
        notificationNewsActivity.btmRead = Utils.castView(Utils.findRequiredView(view, R.id.txt_read_btm, "field 'btmRead'"), R.id.txt_read_btm, "field 'btmRead'", TextView.class);
        notificationNewsActivity.llSubOverlay = Utils.findRequiredView(view, R.id.ll_sub_overlay, "field 'llSubOverlay'");
        notificationNewsActivity.tvOverlayDummy = Utils.castView(Utils.findRequiredView(view, R.id.overlay_dummy, "field 'tvOverlayDummy'"), R.id.overlay_dummy, "field 'tvOverlayDummy'", TextView.class);
        notificationNewsActivity.btmStrip = Utils.findRequiredView(view, R.id.fl_btm_strip, "field 'btmStrip'");
        // catName and subBtnImg are also bound only here; subBtnImg must be an AppCompatButton.
        notificationNewsActivity.catName = Utils.castView(Utils.findRequiredView(view, R.id.txt_cat_name, "field 'catName'"), R.id.txt_cat_name, "field 'catName'", TextView.class);
        notificationNewsActivity.subBtnImg = Utils.castView(Utils.findRequiredView(view, R.id.sub_btn_img, "field 'subBtnImg'"), R.id.sub_btn_img, "field 'subBtnImg'", AppCompatButton.class);
        notificationNewsActivity.subBtnOverlay = Utils.castView(Utils.findRequiredView(view, R.id.sub_btn_overlay, "field 'subBtnOverlay'"), R.id.sub_btn_overlay, "field 'subBtnOverlay'", AppCompatButton.class);
        notificationNewsActivity.overlayLogin = Utils.findRequiredView(view, R.id.cl_login, "field 'overlayLogin'");
        // This binding requires an AppCompatButton for btnOverlayLogin, where the Tab binding
        // accepts any TextView.
        notificationNewsActivity.btnOverlayLogin = Utils.castView(Utils.findRequiredView(view, R.id.btn_overlay_login, "field 'btnOverlayLogin'"), R.id.btn_overlay_login, "field 'btnOverlayLogin'", AppCompatButton.class);
        notificationNewsActivity.noNewsView = Utils.findRequiredView(view, R.id.no_news_list, "field 'noNewsView'");
        notificationNewsActivity.tvNoNews = Utils.castView(Utils.findRequiredView(view, R.id.tv_no_news, "field 'tvNoNews'"), R.id.tv_no_news, "field 'tvNoNews'", TextView.class);
        // Every failing observer passes noInternetView to manageNoNetView and then makes it and
        // noNetRetry visible; the field reads the id no_internet_bookmark.
        notificationNewsActivity.noInternetView = Utils.findRequiredView(view, R.id.no_internet_bookmark, "field 'noInternetView'");
        notificationNewsActivity.noNetRetry = Utils.castView(Utils.findRequiredView(view, R.id.no_net_txt_retry, "field 'noNetRetry'"), R.id.no_net_txt_retry, "field 'noNetRetry'", TextView.class);
        // ConfigResponseObserver makes this toolbar INVISIBLE while the update dialog shows and
        // VISIBLE otherwise, so it must be the androidx appcompat Toolbar.
        notificationNewsActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.notification_details_toolbar, "field 'toolbar'"), R.id.notification_details_toolbar, "field 'toolbar'", Toolbar.class);
        // The share and bookmark controls must both be AppCompatImageButton.
        notificationNewsActivity.shareButton = Utils.castView(Utils.findRequiredView(view, R.id.news_share, "field 'shareButton'"), R.id.news_share, "field 'shareButton'", AppCompatImageButton.class);
        notificationNewsActivity.bookmarkButton = Utils.castView(Utils.findRequiredView(view, R.id.news_bookmark, "field 'bookmarkButton'"), R.id.news_bookmark, "field 'bookmarkButton'", AppCompatImageButton.class);
        notificationNewsActivity.imgAppLogo = Utils.castView(Utils.findRequiredView(view, R.id.iv_logo, "field 'imgAppLogo'"), R.id.iv_logo, "field 'imgAppLogo'", ImageView.class);
        // Player controls: the play/pause image and its frame, the stop frame, the duration text,
        // the seek bar, and layout_player as a LinearLayout.
        notificationNewsActivity.imgPlayPause = Utils.castView(Utils.findRequiredView(view, R.id.img_play_pause, "field 'imgPlayPause'"), R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
        notificationNewsActivity.imgPlayPauseFrame = Utils.castView(Utils.findRequiredView(view, R.id.frm_img_play_pause, "field 'imgPlayPauseFrame'"), R.id.frm_img_play_pause, "field 'imgPlayPauseFrame'", FrameLayout.class);
        notificationNewsActivity.imgStopFrame = Utils.castView(Utils.findRequiredView(view, R.id.frm_img_stop, "field 'imgStopFrame'"), R.id.frm_img_stop, "field 'imgStopFrame'", FrameLayout.class);
        notificationNewsActivity.txtPlayerDuration = Utils.castView(Utils.findRequiredView(view, R.id.txt_player_duration, "field 'txtPlayerDuration'"), R.id.txt_player_duration, "field 'txtPlayerDuration'", TextView.class);
        notificationNewsActivity.seekPlayer = Utils.castView(Utils.findRequiredView(view, R.id.skbar_player, "field 'seekPlayer'"), R.id.skbar_player, "field 'seekPlayer'", SeekBar.class);
        notificationNewsActivity.layout_player = Utils.castView(Utils.findRequiredView(view, R.id.layout_player, "field 'layout_player'"), R.id.layout_player, "field 'layout_player'", LinearLayout.class);
        // rv_tags must be the androidx RecyclerView, and lay_tag_parent a LinearLayout.
        notificationNewsActivity.rv_tags = Utils.castView(Utils.findRequiredView(view, R.id.rv_tags, "field 'rv_tags'"), R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
        notificationNewsActivity.lay_tag_parent = Utils.castView(Utils.findRequiredView(view, R.id.lay_tag_parent, "field 'lay_tag_parent'"), R.id.lay_tag_parent, "field 'lay_tag_parent'", LinearLayout.class);
    }

    /**
     * unbind has an empty body, so every bound field keeps its view after it is called.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
