/*
 * Runs a dumbbell workout for one course, switching between an exercise fragment and a pause
 * fragment inside one full-screen container. start passes the course and device type through the
 * intent, and a DumbbellCourseResult wrapping the course is handed to both fragments. The exercise
 * fragment reports through OnFragmentInteractionListener and the pause fragment through
 * PauseActionListener. Quitting or finishing opens the training result screen and closes this one.
 * switchFragment copies the exercise fragment's progress into the result before hiding it, and
 * currentFragment tells the Back key and onPause which screen is showing.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.ble.core.BleStatus;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseResult;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.dumbbell.fragment.DumbbellExercisFragment;
import com.obmevia.virgotv.features.dumbbell.fragment.DumbbellExercisePauseFragment;

public class DumbbellExerciseActivity extends BaseActivity implements DumbbellExercisFragment.OnFragmentInteractionListener,
        DumbbellExercisePauseFragment.PauseActionListener {

    /**
     * Does nothing on a null activity. The course travels as a Serializable under "course", and
     * the device type travels under "device_type".
     */
    public static void start(Activity activity, DumbbellCoursesModel course, int deviceType) {
        if (activity == null) return;

        Intent intent = new Intent(activity, DumbbellExerciseActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("course", course);
        bundle.putInt("device_type", deviceType);

        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    private DumbbellExercisePauseFragment pauseFragment;

    private DumbbellExercisFragment exerciseFragment;

    private int deviceType = 0;

    private DumbbellCourseResult result;

    private DumbbellCoursesModel course;

    private Fragment currentFragment;

    /**
     * True from onPause until the next onResume.
     */
    public boolean paused;

    /**
     * 打开训练结果页并关闭当前页
     */
    private void showTrainingResult() {
        // The fragment's result replaces the one built from the intent when the fragment exists.
        // Otherwise the intent-built result is passed on, and it is null if no course came in.
        if (exerciseFragment != null) {
            result = exerciseFragment.getCourseResult();
        }

        TrainingResultActivity.start(this, result);
        finish();
    }

    private void readIntentExtras() {
        course = (DumbbellCoursesModel) getIntent().getSerializableExtra("course");

        deviceType = getIntent().getIntExtra("device_type", 0);

        // Without a course the result stays null, and it is handed to the fragments as null.
        if (course != null) {
            result = new DumbbellCourseResult();
            result.setDumbbellCourse(course);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen with the screen kept on, so the display does not sleep during a workout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.frame_layout);

        readIntentExtras();

        restoreFragment();
    }

    /**
     * Called from onCreate, where exerciseFragment has not been set yet, so the exercise fragment
     * is created and added.
     */
    private void restoreFragment() {
        if (exerciseFragment == null) {
            addExerciseFragment();
        } else {
            if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.frameContainer,
                        currentFragment,
                        DumbbellExercisFragment.class.getName()).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the Bluetooth GATT connection the workout may have opened before the activity
        // goes away.
        BleManager.getInstance().closeBluetoothGatt();
        super.onDestroy();
    }

    private void addExerciseFragment() {
        if (exerciseFragment == null)
            exerciseFragment = DumbbellExercisFragment.newInstance(result, deviceType);

        getSupportFragmentManager().beginTransaction().add(R.id.frameContainer,
                exerciseFragment,
                DumbbellExercisFragment.class.getName()).commit();

        // Recorded so onKeyDown and onPause can tell which screen is showing.
        currentFragment = exerciseFragment;
    }

    @Override
    public void onExerciseExit() {
        // Ignored until the exercise fragment exists and while its ready overlay shows. The pause
        // fragment is created once and later just receives the current result.
        if (exerciseFragment == null || exerciseFragment.isReadyVisible()) {
            return;
        }

        if (pauseFragment == null) {
            pauseFragment = DumbbellExercisePauseFragment.newInstance(result);
        } else {
            pauseFragment.setCourse(result);
        }

        switchFragment(exerciseFragment, pauseFragment);
    }

    @Override
    public void onExerciseFinished() {
        showTrainingResult();
    }

    /**
     * A start event is treated like an exit and shows the pause screen.
     */
    @Override
    public void onExerciseStarted() {
        onExerciseExit();
    }

    @Override
    public void onQuit() {
        showTrainingResult();
    }

    @Override
    public void onContinue() {
        //如果蓝牙未连接则需要连接
        if (deviceType == 0) {
            // Only device type 0 reconnects, and only when Bluetooth is neither CONNECTED nor
            // SERVICES_DISCOVERED. Leaving the pause fragment does not copy a result, because only
            // the exercise fragment is copied from.
            if (BleManager.getInstance().getBleStatus() != BleStatus.CONNECTED && BleManager.getInstance().getBleStatus() != BleStatus.SERVICES_DISCOVERED && exerciseFragment != null) {
                exerciseFragment.connectBt();
            }
        }
        switchFragment(pauseFragment, exerciseFragment);
    }

    /**
     * Back on the pause screen, or while the ready overlay shows, returns false without default
     * handling. With the Bluetooth view visible, Back gets default handling. Otherwise Back opens
     * the pause screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            if (currentFragment != null && currentFragment instanceof DumbbellExercisePauseFragment) {
                return false;
            }

            if (currentFragment != null && currentFragment instanceof DumbbellExercisFragment) {
                if (((DumbbellExercisFragment) currentFragment).isReadyVisible()) return false;
                if (((DumbbellExercisFragment) currentFragment).isBtVisible()) {
                    return super.onKeyDown(keyCode, event);
                }
                onExerciseExit();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;

        // Acts only while the exercise fragment is current, and a finished video is left
        // alone. A started video goes through onExerciseExit, which also skips while the ready
        // overlay shows.
        if (currentFragment == null || !(currentFragment instanceof DumbbellExercisFragment))
            return;

        // A video that has not started yet goes straight to the pause screen, so that path skips
        // the ready-overlay check. For example, leaving the app before playback begins still shows
        // the pause screen on return.
        if (exerciseFragment.isVideoFinished()) {
            return;
        } else if (exerciseFragment.isVideoStarted()) {
            onExerciseExit();
        } else {
            if (pauseFragment == null) {
                pauseFragment = DumbbellExercisePauseFragment.newInstance(result);
            } else {
                pauseFragment.setCourse(result);
            }

            switchFragment(exerciseFragment, pauseFragment);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The result is copied only when leaving the exercise fragment. The first switch adds the
     * target tagged with its class name, and later switches only hide and show.
     * commitAllowingStateLoss avoids the exception a commit throws after the state is saved, which
     * matters because this runs from onPause. When from equals to, only currentFragment changes.
     */
    private void switchFragment(Fragment from, Fragment to) {

        if (from instanceof DumbbellExercisFragment) {
            result.setDumbbellCourseResult(exerciseFragment.getCourseResult());
        }

        if (from != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.frameContainer, to, to.getClass().getName()).commitAllowingStateLoss();
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }

        currentFragment = to;
    }
}
