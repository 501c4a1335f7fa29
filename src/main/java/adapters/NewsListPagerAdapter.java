package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.fragments.newslist.NewsListFragment;
import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTab;

import java.util.ArrayList;

/**
 * One news list page per top category of the home pager: the grid on tablets, the single column on
 * phones. The host fills categoryIds and categoryNames (tab titles) before setting the adapter.
 */
public final class NewsListPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<String> categoryIds = new ArrayList<>();
    public final ArrayList<String> categoryNames = new ArrayList<>();

    public NewsListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = ThisApplication.getInstance().getResources().getBoolean(R.bool.isTablet)
                ? new NewsListFragmentTab() : new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("catCode", categoryIds.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return categoryIds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryNames.get(position);
    }
}
