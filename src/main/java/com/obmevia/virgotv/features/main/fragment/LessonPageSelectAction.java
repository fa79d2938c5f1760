/*
 * Gives focus to the tab view that matches the lesson pager's current page. LessonPagerAdapter
 * gives each LessonFragment one of these as its focus listener.
 */
package com.obmevia.virgotv.features.main.fragment;

import rx.functions.Action0;

class LessonPageSelectAction implements Action0 {

    final LessonPagerAdapter adapter;

    LessonPageSelectAction(LessonPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void call() {
        adapter.mainFragment.focusView(adapter.mainFragment.getLessonView(adapter.mainFragment.mLessonVp.getCurrentItem()));
    }
}
