/*
 * Binds views from an inflated layout to the fields of NewsDetailsFragment when constructed, each
 * by a required lookup on its id followed, for typed fields, by a cast to the listed widget class.
 * It supplies llBuzz, which BuzzListObserver fills with buzz rows and a load-more row. It also
 * supplies the player widgets that PlayerPreparedListener and PlayerShowRunnable change. Compared
 * with NewsDetailsFragmentTab_ViewBinding, it adds bottomShare, catName and subBtnImg.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import binding.BindingUtils;

public class NewsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * source must contain every id listed; each field is assigned once, during construction.
   */
  public NewsDetailsFragment_ViewBinding(final NewsDetailsFragment target, View source) {
    // A renamed field or id has to change in the lookup, the cast and both description strings
    // together.
    target.newsImage = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_image, "field 'newsImage'"), R.id.news_image, "field 'newsImage'", ImageView.class);
    target.newsTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_title, "field 'newsTitle'"), R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsTime = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_timeDate, "field 'newsTime'"), R.id.news_timeDate, "field 'newsTime'", TextView.class);
    target.newsStory = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_story, "field 'newsStory'"), R.id.news_story, "field 'newsStory'", WebView.class);
    // PlayerShowRunnable makes playerView visible and hides newsImage, so both must be bound
    // before it runs.
    target.playerView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.playerView, "field 'playerView'"), R.id.playerView, "field 'playerView'", WebView.class);
    target.newsSource = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_source, "field 'newsSource'"), R.id.news_source, "field 'newsSource'", TextView.class);
    // parallaxScroll, llReadOrder, llSubOverlay, btmStrip and overlayLogin stay plain Views with
    // no cast.
    target.parallaxScroll = BindingUtils.findRequiredView(source, R.id.parallaxScrollView, "field 'parallaxScroll'");
    target.progressBar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.progressBarDetail, "field 'progressBar'"), R.id.progressBarDetail, "field 'progressBar'", ProgressBar.class);

    // bottomShare is bound only in this class.
    target.bottomShare = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.bottom_share_btn, "field 'bottomShare'"), R.id.bottom_share_btn, "field 'bottomShare'", LinearLayout.class);

    // BuzzListObserver adds and removes this layout's children by index, relying on the child
    // order matching tagList.
    target.llBuzz = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.ll_buzz, "field 'llBuzz'"), R.id.ll_buzz, "field 'llBuzz'", LinearLayout.class);

    target.llReadOrder = BindingUtils.findRequiredView(source, R.id.ll_read_order, "field 'llReadOrder'");
    target.btmOrder = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.txt_read_order_btm, "field 'btmOrder'"), R.id.txt_read_order_btm, "field 'btmOrder'", TextView.class);
    target.btmRead = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.txt_read_btm, "field 'btmRead'"), R.id.txt_read_btm, "field 'btmRead'", TextView.class);
    target.llSubOverlay = BindingUtils.findRequiredView(source, R.id.ll_sub_overlay, "field 'llSubOverlay'");
    target.btmStrip = BindingUtils.findRequiredView(source, R.id.fl_btm_strip, "field 'btmStrip'");

    // catName and subBtnImg are also bound only in this class.
    target.catName = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.txt_cat_name, "field 'catName'"), R.id.txt_cat_name, "field 'catName'", TextView.class);
    target.tvOverlayDummy = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.overlay_dummy, "field 'tvOverlayDummy'"), R.id.overlay_dummy, "field 'tvOverlayDummy'", TextView.class);
    target.subBtnImg = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.sub_btn_img, "field 'subBtnImg'"), R.id.sub_btn_img, "field 'subBtnImg'", AppCompatButton.class);
    target.subBtnOverlay = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.sub_btn_overlay, "field 'subBtnOverlay'"), R.id.sub_btn_overlay, "field 'subBtnOverlay'", AppCompatButton.class);

    target.overlayLogin = BindingUtils.findRequiredView(source, R.id.cl_login, "field 'overlayLogin'");
    // Cast to AppCompatButton here, whereas NewsDetailsFragmentTab_ViewBinding casts the same id
    // to TextView.
    target.btnOverlayLogin = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.btn_overlay_login, "field 'btnOverlayLogin'"), R.id.btn_overlay_login, "field 'btnOverlayLogin'", AppCompatButton.class);

    target.imgPlayPause = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.img_play_pause, "field 'imgPlayPause'"), R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
    target.imgPlayPauseFrame = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.frm_img_play_pause, "field 'imgPlayPauseFrame'"), R.id.frm_img_play_pause, "field 'imgPlayPauseFrame'", FrameLayout.class);
    target.imgStopFrame = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.frm_img_stop, "field 'imgStopFrame'"), R.id.frm_img_stop, "field 'imgStopFrame'", FrameLayout.class);
    target.txtPlayerDuration = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.txt_player_duration, "field 'txtPlayerDuration'"), R.id.txt_player_duration, "field 'txtPlayerDuration'", TextView.class);
    target.seekPlayer = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.skbar_player, "field 'seekPlayer'"), R.id.skbar_player, "field 'seekPlayer'", SeekBar.class);
    // PlayerPreparedListener hides this layout when the prepared duration is zero or negative and
    // shows it otherwise.
    target.layout_player = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.layout_player, "field 'layout_player'"), R.id.layout_player, "field 'layout_player'", LinearLayout.class);
    // Only the reference is stored; no adapter is attached here.
    target.rv_tags = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'"), R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.lay_tag_parent = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.lay_tag_parent, "field 'lay_tag_parent'"), R.id.lay_tag_parent, "field 'lay_tag_parent'", LinearLayout.class);
  }

  /**
   * Empty, so unbinding leaves every field pointing at its view.
   */
  @Override
  public void unbind() {   }
}
