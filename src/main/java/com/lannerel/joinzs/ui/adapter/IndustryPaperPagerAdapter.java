package com.lannerel.joinzs.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lannerel.joinzs.model.IndustryPaperType;
import com.lannerel.joinzs.ui.fragment.IndustryPaperFragment;
import com.lannerel.joinzs.utils.StringUtils;

import java.util.List;

public class IndustryPaperPagerAdapter extends FragmentPagerAdapter {
    private List<IndustryPaperType> paperTypes;

    public IndustryPaperPagerAdapter(FragmentManager fm, List<IndustryPaperType> paperTypes) {
        super(fm);
        this.paperTypes = paperTypes;
    }

    /**
     * An empty type name gives an empty title rather than the raw value.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";
        String content = paperTypes.get(position).getName();
        if (StringUtils.isNotEmpty(content)) {
            pageTitle = content;
        }
        return pageTitle;
    }

    @Override
    public int getCount() {
        return paperTypes.size();
    }

    /**
     * Only a non-zero id builds an IndustryPaperFragment, which is given the page position and the
     * id. An id of 0 gives an empty page, and an empty list returns null.
     */
    @Override
    public Fragment getItem(int position) {
        if (paperTypes.size() > 0) {
            int id = paperTypes.get(position).getId();
            if (id != 0) {
                return IndustryPaperFragment.newInstance(position, id);
            }
            return new Fragment();
        }
        return null;
    }
}
