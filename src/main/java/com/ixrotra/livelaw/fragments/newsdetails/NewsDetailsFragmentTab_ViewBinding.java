/*
 * Binds views from an inflated layout to the fields of NewsDetailsFragmentTab as soon as the
 * binding is constructed. Each assignment looks up a required view by id under a field description
 * and, for typed fields, casts it through BindingUtils.castView to the listed widget class. Five
 * fields keep the plain View: parallaxScroll, llReadOrder, llSubOverlay, btmStrip and
 * overlayLogin. Compared with NewsDetailsFragment_ViewBinding, this target also gets the subscribe
 * container and the related-news list and section. It lacks bottomShare, catName and subBtnImg.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import binding.BindingUtils;

public class NewsDetailsFragmentTab_ViewBinding implements Unbinder {
  /**
   * source must be the root that holds every id below; all fields are set once here, in this
   * order, with no later lookup.
   */
  public NewsDetailsFragmentTab_ViewBinding(final NewsDetailsFragmentTab target, View source) {
    // Each line repeats the id and the description in both the lookup and the cast, so a renamed
    // field or id has to be changed in all of those places together.
    target.newsImage = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_image, "field 'newsImage'"), R.id.news_image, "field 'newsImage'", ImageView.class);
    target.newsTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_title, "field 'newsTitle'"), R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsTime = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_timeDate, "field 'newsTime'"), R.id.news_timeDate, "field 'newsTime'", TextView.class);
    // newsStory and playerView are both cast to WebView; a change of widget type in the layout
    // must be matched by the class passed to castView.
    target.newsStory = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_story, "field 'newsStory'"), R.id.news_story, "field 'newsStory'", WebView.class);
    target.playerView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.playerView, "field 'playerView'"), R.id.playerView, "field 'playerView'", WebView.class);
    target.newsSource = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_source, "field 'newsSource'"), R.id.news_source, "field 'newsSource'", TextView.class);
    // Kept as a plain View, so no cast class ties it to a particular widget type.
    target.parallaxScroll = BindingUtils.findRequiredView(source, R.id.parallaxScrollView, "field 'parallaxScroll'");
    target.progressBar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.progressBarDetail, "field 'progressBar'"), R.id.progressBarDetail, "field 'progressBar'", ProgressBar.class);
    // Uses the same ll_buzz id that NewsDetailsFragment_ViewBinding binds for NewsDetailsFragment.
    target.llBuzz = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.ll_buzz, "field 'llBuzz'"), R.id.ll_buzz, "field 'llBuzz'", LinearLayout.class);

    target.llReadOrder = BindingUtils.findRequiredView(source, R.id.ll_read_order, "field 'llReadOrder'");
    target.btmOrder = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.txt_read_order_btm, "field 'btmOrder'"), R.id.txt_read_order_btm, "field 'btmOrder'", TextView.class);
    target.btmRead = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.txt_read_btm, "field 'btmRead'"), R.id.txt_read_btm, "field 'btmRead'", TextView.class);
    target.llSubOverlay = BindingUtils.findRequiredView(source, R.id.ll_sub_overlay, "field 'llSubOverlay'");
    target.btmStrip = BindingUtils.findRequiredView(source, R.id.fl_btm_strip, "field 'btmStrip'");
    target.tvOverlayDummy = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.overlay_dummy, "field 'tvOverlayDummy'"), R.id.overlay_dummy, "field 'tvOverlayDummy'", TextView.class);
    // The widget under sub_btn_overlay is expected to be an AppCompatButton here, as in
    // NewsDetailsFragment_ViewBinding.
    target.subBtnOverlay = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.sub_btn_overlay, "field 'subBtnOverlay'"), R.id.sub_btn_overlay, "field 'subBtnOverlay'", AppCompatButton.class);
    // subscribeContainer is bound only in this class, not for NewsDetailsFragment.
    target.subscribeContainer = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.layout_subscribe_container, "field 'subscribeContainer'"), R.id.layout_subscribe_container, "field 'subscribeContainer'", LinearLayout.class);

    target.overlayLogin = BindingUtils.findRequiredView(source, R.id.cl_login, "field 'overlayLogin'");
    // Typed as TextView here, whereas NewsDetailsFragment_ViewBinding casts the same
    // btn_overlay_login id to AppCompatButton.
    target.btnOverlayLogin = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.btn_overlay_login, "field 'btnOverlayLogin'"), R.id.btn_overlay_login, "field 'btnOverlayLogin'", TextView.class);
    target.imgPlayPause = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.img_play_pause, "field 'imgPlayPause'"), R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
    target.imgPlayPauseFrame = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.frm_img_play_pause, "field 'imgPlayPauseFrame'"), R.id.frm_img_play_pause, "field 'imgPlayPauseFrame'", FrameLayout.class);
    target.imgStopFrame = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.frm_img_stop, "field 'imgStopFrame'"), R.id.frm_img_stop, "field 'imgStopFrame'", FrameLayout.class);
    target.txtPlayerDuration = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.txt_player_duration, "field 'txtPlayerDuration'"), R.id.txt_player_duration, "field 'txtPlayerDuration'", TextView.class);
    // seekPlayer is the only SeekBar bound in this class.
    target.seekPlayer = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.skbar_player, "field 'seekPlayer'"), R.id.skbar_player, "field 'seekPlayer'", SeekBar.class);
    target.layout_player = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.layout_player, "field 'layout_player'"), R.id.layout_player, "field 'layout_player'", LinearLayout.class);
    // Only the RecyclerView reference is stored; no adapter or layout manager is set here.
    target.rv_tags = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'"), R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.lay_tag_parent = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.lay_tag_parent, "field 'lay_tag_parent'"), R.id.lay_tag_parent, "field 'lay_tag_parent'", LinearLayout.class);

    target.newsRecyclerList = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.rv_related, "field 'newsRecyclerList'"), R.id.rv_related, "field 'newsRecyclerList'", RecyclerView.class);
    // LinearLayoutCompat does not extend LinearLayout, so lay_related has to stay a
    // LinearLayoutCompat (or subclass) in the layout.
    target.layoutRelated = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.lay_related, "field 'layoutRelated'"), R.id.lay_related, "field 'layoutRelated'", LinearLayoutCompat.class);

  }

  /**
   * Empty, so unbinding clears nothing and the target keeps all its view references.
   */
  @Override
  public void unbind() {   }
}
