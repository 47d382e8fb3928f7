/*
 * Supplies the guide pager with one GuideFragment per entry in GuideActivity.guideImages, so every
 * index a page gets is a valid array position.
 */
package com.ixmero.wxzhly.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class GuidePagerAdapter extends FragmentPagerAdapter {
    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity guideActivity,
                             FragmentManager fragmentmanager) {
        super(fragmentmanager);
        activity = guideActivity;
    }

    @Override
    public final int getCount() {
        return GuideActivity.guideImages.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager holds no page for the
        // position yet.
        return GuideFragment.newInstance(position);
    }
}
