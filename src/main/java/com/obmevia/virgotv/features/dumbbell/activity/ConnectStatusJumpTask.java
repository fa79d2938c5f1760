/*
 * Runnable that PhoneConnectStatusActivity posts once the socket connects: it launches the
 * dumbbell exercise for the activity's course, passing 1, and then closes the status screen.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import com.obmevia.virgotv.common.animation.DumbbellExerciseLauncher;

final class ConnectStatusJumpTask implements Runnable{

    final PhoneConnectStatusActivity activity;

    ConnectStatusJumpTask(PhoneConnectStatusActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        DumbbellExerciseLauncher.launch(activity, activity.course, 1);
        activity.finish();
    }

}
