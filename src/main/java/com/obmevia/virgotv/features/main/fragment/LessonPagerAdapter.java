package com.obmevia.virgotv.features.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager with one page per lesson tab: free, VIP and exquisite. getItem builds a fresh
 * LessonFragment wired to the surrounding views for focus.
 */
class LessonPagerAdapter extends FragmentPagerAdapter {
    final MainFragment mainFragment;

    LessonPagerAdapter(MainFragment mainFragment, FragmentManager fm) {
        super(fm);
        this.mainFragment = mainFragment;
    }

    @Override
    public Fragment getItem(int position) {
        LessonFragment mFragment = new LessonFragment();
        mFragment.setPage(mainFragment.getLessonIndex(position))
                .setFocusUpView(mainFragment.getLessonView(position))
                .setFocusDownView(mainFragment.mDeviceLi)
                .setFocusListener(new LessonPageSelectAction(this));
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // the position. Each such call adds another entry here.
        mainFragment.lessonFragments.add(mFragment);
        return mFragment;
    }

    @Override
    public int getCount() {
        // Positions 0, 1 and 2, the three lesson tabs of MainFragment.
        return 3;
    }
}
