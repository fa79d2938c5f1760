/*
 * Starts the dumbbell exercise screen for a course and device type, but returns without starting
 * anything while the application reports it is in the background.
 */
package com.obmevia.virgotv.common.animation;

import android.app.Activity;

import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.features.dumbbell.activity.DumbbellExerciseActivity;

public class DumbbellExerciseLauncher {
    public static void launch(Activity activity, DumbbellCoursesModel dumbbellCoursesModel,
                              int deviceType) {
        if (VirgoTVApplication.getInstance().isInBackground()) {
            return;
        }
        DumbbellExerciseActivity.start(activity, dumbbellCoursesModel, deviceType);
    }

}
