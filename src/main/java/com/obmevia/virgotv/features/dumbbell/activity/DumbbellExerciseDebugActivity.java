/*
 * Runs a debug variant of the dumbbell workout. A single action-debug fragment fills a full-screen
 * container, and pausing shows a dialog fragment over it instead of swapping screens. The activity
 * is registered on EventBus for its whole lifetime so it can show a toast when the phone link
 * drops. On destroy it closes the Bluetooth GATT and, if the protocol server is still connected,
 * sends the server an XQModel as JSON.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.cw.event.WebSocketDisconnectedEvent;
import com.obmevia.controller.cw.model.XQModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseResult;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.controller.utils.GsonUtils;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.dumbbell.fragment.DumbbellExercisActionDebugFragment;
import com.obmevia.virgotv.features.dumbbell.fragment.DumbbellExerciseDebugPauseDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DumbbellExerciseDebugActivity extends BaseActivity implements DumbbellExercisActionDebugFragment.ActionDebugListener {


    private DumbbellCoursesModel course;

    private int deviceType = 0;

    private DumbbellCourseResult result;

    /**
     * Assigned inside the add transaction in onCreate and checked for null before use.
     */
    DumbbellExercisActionDebugFragment actionFragment;


    /**
     * 读取传入的课程和设备类型
     */
    private void readIntentExtras() {
        deviceType = getIntent().getIntExtra("device_type", 0);

        course = (DumbbellCoursesModel) getIntent().getSerializableExtra("course");

        // Without a course the result stays null and is passed to the fragment as is.
        if (course != null) {
            result = new DumbbellCourseResult();
            result.setDumbbellCourse(course);
        }
    }

    @Override
    public void onActionStarted() {

    }

    @Override
    public void onPauseRequested() {
        // Ignored while the ready overlay shows. Otherwise the action is paused first, and a new
        // dialog is shown on every request, with an empty tag and this activity behind its
        // listener.
        if (actionFragment == null || actionFragment.isReadyVisible())
            return;

        actionFragment.pauseAction();
        DumbbellExerciseDebugPauseDialogFragment pauseFragment = DumbbellExerciseDebugPauseDialogFragment.newInstance();
        pauseFragment.setListener(new DumbbellPauseDialogListener(this));
        pauseFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onExit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered at the start of onCreate and unregistered in onDestroy, so events are not
        // delivered to a destroyed activity.
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.frame_layout);

        readIntentExtras();

        getSupportFragmentManager().beginTransaction().add(R.id.frameContainer,
                actionFragment = DumbbellExercisActionDebugFragment.newInstance(result, deviceType),
                DumbbellExercisActionDebugFragment.class.getName()).commit();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        BleManager.getInstance().closeBluetoothGatt();
        // The message is sent only while the protocol server reports a connection. It is built
        // from the fixed type "3" and an empty payload.
        if (VirgoTVApplication.getInstance().getProtocolServer().isConnected()) {
            XQModel xqModel = new XQModel("3", "");
            VirgoTVApplication.getInstance().getProtocolServer().sendString(GsonUtils.getInstance().toJson(xqModel));
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both the centre key and Back request a pause, and the key is still passed on to the
        // default handling afterwards.
        if (((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_BACK))) {
            if (actionFragment != null) {
                onPauseRequested();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 与手机断开连接时提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(WebSocketDisconnectedEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the toast can be shown
        // directly.
        if (event != null) {
            ToastUtils.show("与手机断开连接!");
        }
    }
}
