/*
 * Gives a ViewPager one page per SharedProjectType in the list passed at construction. getCount
 * returns the list size, getPageTitle shows each entry's type name as the tab title, and getItem
 * builds that position's fragment from the entry's type value.
 */
package com.lannerel.joinzs.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lannerel.joinzs.model.SharedProjectType;
import com.lannerel.joinzs.ui.fragment.ProjectSharedFragment;
import com.lannerel.joinzs.utils.StringUtils;

import java.util.List;

public class ProjectSharedPagerAdapter extends FragmentPagerAdapter {
    private List<SharedProjectType> sharedProjectTypes;

    public ProjectSharedPagerAdapter(FragmentManager fm, List<SharedProjectType> sharedProjectTypes) {
        super(fm);
        // getCount, getPageTitle and getItem all index this one list, so every position the pager
        // asks for must lie within its current size.
        this.sharedProjectTypes = sharedProjectTypes;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";
        // An empty type name leaves the title as the empty string set above, so the tab shows no
        // text rather than failing.
        String content = sharedProjectTypes.get(position).getTypeName();
        if (StringUtils.isNotEmpty(content)) {
            pageTitle = content;
        }
        return pageTitle;
    }

    @Override
    public int getCount() {
        return sharedProjectTypes.size();
    }

    /**
     * Only a non-zero type builds a ProjectSharedFragment, which is given the page position and
     * the type. A type of 0 gives a blank Fragment, and an empty list returns null.
     */
    @Override
    public Fragment getItem(int position) {
        if (sharedProjectTypes.size() > 0) {
            int type = sharedProjectTypes.get(position).getType();
            if (type != 0) {
                return ProjectSharedFragment.newInstance(position, type);
            }
            return new Fragment();
        }
        return null;
    }
}
