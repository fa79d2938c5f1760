/*
 * Keeps a process-wide ordered list of live activities, with the most recently added at the end,
 * and finishes them on request. One lazily built instance serves all callers. Activities enter
 * through addActivity and leave the list as they are finished. Lookups by class return the first,
 * oldest match, while the top and below-top reads take the list end under the list's own lock, so
 * the size and get calls see the same state.
 */
package com.obmevia.controller;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ActivitiesManager {

    /**
     * The holder class is loaded only on the first getAppManager call, so the instance is created
     * lazily and exactly once, with JVM class initialization making that creation thread-safe.
     */
    private static class SingletonHolder {
        public static final ActivitiesManager INSTANCE = new ActivitiesManager();
    }

    private List<Activity> mActivities;

    public static ActivitiesManager getAppManager() {
        return SingletonHolder.INSTANCE;
    }

    private ActivitiesManager() {
        // The synchronized wrapper makes each single add, remove or get thread-safe, while the
        // compound size-then-get reads below also lock on this list.
        mActivities = Collections.synchronizedList(new LinkedList<Activity>());
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }
    
    public Activity currentActivity() {
        if(mActivities == null || mActivities.isEmpty()) {
            return null;
        }
        // The last element is the most recently added activity.
        return mActivities.get(mActivities.size() - 1);
    }
    
    public Activity findActivity(Class<?> activityClass) {
        if(mActivities == null) {
            return null;
        }
        for (Activity activity : mActivities) {
            // Exact class equality, so an instance of a subclass does not match.
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        if(mActivities == null || mActivities.isEmpty()) {
            return;
        }

        if(activity != null) {
            // The activity is removed before it is finished, so the list no longer reports it as
            // open.
            mActivities.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        if(mActivities == null || mActivities.isEmpty()) {
            return;
        }

        // finishActivity会修改mActivities，所以遍历副本
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if(mActivities == null) {
            return;
        }

        // Every tracked activity is finished first, and then the list is emptied in one step.
        for(Activity activity : mActivities) {
            activity.finish();
        }
        mActivities.clear();
    }

    public void finishCurrentActivity() {
        if(mActivities == null || mActivities.isEmpty()) {
            return;
        }

        finishActivity(mActivities.get(mActivities.size() - 1));
    }
    public Activity getBelowTopActivity() {
        // Holding the list lock keeps size and get consistent if another thread adds or removes an
        // activity in between.
        synchronized (mActivities) {
            // size is the index of the top entry; with three activities it is 2 and below-top is
            // index 1, while fewer than two activities give null.
            int size = mActivities.size() - 1;
            if (size - 1 < 0) {
                return null;
            }
            return mActivities.get(size - 1);
        }
    }

    public Activity getTopActivity() {
        synchronized (mActivities) {
            int size = mActivities.size() - 1;
            if (size < 0) {
                return null;
            }
            return mActivities.get(size);
        }
    }

    public String getTopActivityName() {
        synchronized (mActivities) {
            int size = mActivities.size() - 1;
            if (size < 0) {
                return null;
            }
            Activity activiry = mActivities.get(size);
            return activiry.getClass().getName();
        }
    }
}
