/*
 * Supplies one ViewPager page per category. tabsTitle and categories are parallel by position: the
 * page count comes from tabsTitle's length, and each page's fragment and title come from the same
 * index. categories therefore needs at least as many entries as tabsTitle. Fragments are created
 * with a one-based section number.
 */
package co.com.quavino.player.ui.activities.main.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.com.quavino.player.model.Category;
import co.com.quavino.player.ui.activities.main.fragments.PlaceholderFragment;

import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final String[] tabsTitle;
    private final List<Category> categories;

    public SectionsPagerAdapter(Context context, FragmentManager fm, String[] tabsTitle, List<Category> categories) {
        super(fm);
        this.mContext = context;
        this.tabsTitle = tabsTitle;
        this.categories = categories;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabsTitle[position];
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the position is attached yet.
     * Position 0 yields section number 1 with categories.get(0).
     */
    @Override
    public Fragment getItem(int position) {
        // getItem() is called to instantiate the fragment for the given page.
        return PlaceholderFragment.newInstance(position + 1, this.categories.get(position));
    }

    @Override
    public int getCount() {
        return this.tabsTitle.length;
    }
}
