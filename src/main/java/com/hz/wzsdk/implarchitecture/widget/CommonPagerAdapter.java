/*
 * Feeds ViewPager2 a fixed list of Fragments. The page count is the list size, and createFragment
 * returns the existing instance at that index rather than building a new one.
 */
package com.hz.wzsdk.implarchitecture.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 的通用 Fragment 适配器：第 position 页就是列表中的第 position 个 Fragment
 */
public class CommonPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public CommonPagerAdapter(@NonNull List<Fragment> fragments, @NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        // The list is kept by reference, so later changes to it change what the adapter reports.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
