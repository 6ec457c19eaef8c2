/*
 * Supplies a fixed number of pages, each a fresh SimpleFragment whose "title" argument is that
 * page's title.
 */
package ui.pager;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.common.ui.ui.fragments.SimpleFragment;

/**
 * Fragment - Pager - Adapter
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    public final int count;

    /**
     * count is final, so the page count cannot change for this adapter's lifetime.
     */
    public FragmentTabAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public final Fragment getItem(int position) {
        // The title comes through the overridable getPageTitle, so a subclass that renames pages
        // changes this argument too; a null title is stored as an empty string.
        CharSequence title = getPageTitle(position);

        Bundle bundle = new Bundle();
        Fragment fragment = new SimpleFragment();
        bundle.putString("title", null != title ? title.toString() : "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Default titles read "Fragment - 0", "Fragment - 1" and so on.
        return "Fragment - " + position;
    }

}
