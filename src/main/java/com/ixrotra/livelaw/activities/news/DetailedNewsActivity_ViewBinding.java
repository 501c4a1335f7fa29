/*
 * Fills the view fields of a DetailedNewsActivity from a source view by resource id.
 */
package com.ixrotra.livelaw.activities.news;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import binding.BindingUtils;

public class DetailedNewsActivity_ViewBinding implements Unbinder {
  /**
   * Every field is looked up in source as a required view under its id, with text naming the field
   * for error reporting. It is then cast through castView to the field's declared class.
   */
  public DetailedNewsActivity_ViewBinding(DetailedNewsActivity target, View source) {
    // ViewPager, Toolbar, two AppCompatImageButtons and an ImageView are bound, one lookup per id.
    target.detailsPager = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.detailed_pager, "field 'detailsPager'"), R.id.detailed_pager, "field 'detailsPager'", ViewPager.class);
    target.toolbar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.details_toolbar, "field 'toolbar'"), R.id.details_toolbar, "field 'toolbar'", Toolbar.class);
    target.shareButton = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_share, "field 'shareButton'"), R.id.news_share, "field 'shareButton'", AppCompatImageButton.class);
    target.bookmarkButton = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_bookmark, "field 'bookmarkButton'"), R.id.news_bookmark, "field 'bookmarkButton'", AppCompatImageButton.class);
    target.imgAppLogo = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.iv_logo, "field 'imgAppLogo'"), R.id.iv_logo, "field 'imgAppLogo'", ImageView.class);
  }

  /**
   * unbind takes no action and the fields keep their views.
   */
  @Override
  public void unbind() {   }
}
