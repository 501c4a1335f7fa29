/*
 * Fills the view fields of a SubCategoryListActivity from a source view by resource id.
 */
package com.ixrotra.livelaw.activities.navigation.subcategory;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import binding.BindingUtils;

public class SubCategoryListActivity_ViewBinding implements Unbinder {
  /**
   * Each field is looked up in source as a required view under its id, with a text naming the
   * field for error reporting. RecyclerView, Toolbar and TextView fields also go through castView
   * with their class.
   */
  public SubCategoryListActivity_ViewBinding(SubCategoryListActivity target, View source) {
    target.newsRecyclerList = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.rv_news_list, "field 'newsRecyclerList'"), R.id.rv_news_list, "field 'newsRecyclerList'", RecyclerView.class);
    target.toolbar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.toolbar_navList_activity, "field 'toolbar'"), R.id.toolbar_navList_activity, "field 'toolbar'", Toolbar.class);
    // The two fields declared as View, this one and noNewsView, take the looked-up view directly
    // with no cast.
    target.noInternetView = BindingUtils.findRequiredView(source, R.id.no_internet_navList, "field 'noInternetView'");
    target.noNetRetry = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.no_net_txt_retry, "field 'noNetRetry'"), R.id.no_net_txt_retry, "field 'noNetRetry'", TextView.class);
    target.noNewsView = BindingUtils.findRequiredView(source, R.id.no_news_list, "field 'noNewsView'");
    target.tvTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.toolbarTitle, "field 'tvTitle'"), R.id.toolbarTitle, "field 'tvTitle'", TextView.class);
  }

  /**
   * unbind does nothing, so the bound fields keep their references.
   */
  @Override
  public void unbind() {
  }
}
