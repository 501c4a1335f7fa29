/*
 * Tablet article pager: getItem only swaps the fragment class, and the argument bundle still comes
 * from the inherited page method.
 */
package app.newslist.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;

/**
 * Tablet article pager: the phone pager with NewsDetailsFragmentTab pages.
 */
public final class NewsTabPagerAdapter extends NewsPagerAdapter {

    public NewsTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        return page(new NewsDetailsFragmentTab(), i);
    }
}
