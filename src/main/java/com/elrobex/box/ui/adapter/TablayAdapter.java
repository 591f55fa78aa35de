/*
 * Feeds a pager with fragments and tab titles taken from two parallel lists, where index i of each
 * list describes the same page.
 */
package com.elrobex.box.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TablayAdapter extends FragmentStatePagerAdapter {
    private List<String> tagList;
    private List<Fragment> fragmentList;

    public TablayAdapter(FragmentManager fm, List<String> taglist, List<Fragment> fragmentList) {
        super(fm);
        this.tagList = taglist;
        this.fragmentList=fragmentList;
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }


    @Override
    public int getCount() {
        // The page count comes from the title list, so fragmentList must be at least as long, or
        // getItem throws IndexOutOfBoundsException.
        return tagList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return tagList.get(position);
    }

}
