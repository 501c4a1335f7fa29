/*
 * Article pager fed by two parallel lists that the host fills before the pager shows. getItem
 * builds a fresh details fragment per page, and page gives it the parent id under "categoryId" and
 * the item index under "eachNewsPosition".
 */
package app.newslist.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;

import java.util.ArrayList;

/**
 * Phone article pager: page i shows item positions[i] of the session list stored under
 * parentIds[i].
 */
public class NewsPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<String> parentIds = new ArrayList<>();
    public final ArrayList<Integer> positions = new ArrayList<>();

    public NewsPagerAdapter(FragmentManager fragmentManager) {
        // With this behavior, neighbouring pages may be created, but only the visible fragment
        // reaches the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int i) {
        return page(new NewsDetailsFragment(), i);
    }

    /**
     * Shared with the tablet subclass so that both fragment types get the same argument keys.
     * parentIds must be at least as long as positions.
     */
    protected final Fragment page(Fragment fragment, int i) {
        Bundle args = new Bundle();
        args.putString("categoryId", parentIds.get(i));
        args.putInt("eachNewsPosition", positions.get(i));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count comes from positions alone.
        return positions.size();
    }
}
