/*
 * Waiting screen shown before a dumbbell exercise, until the protocol server reports a connection.
 * The screen reads the course from the "course" intent extra. If the server is already connected,
 * it launches the exercise at once and finishes. Otherwise a WebSocketConnectedEvent arriving on
 * the main thread updates the status text. It then posts ConnectStatusJumpTask, which does the
 * launch and finish 300 ms later.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.obmevia.controller.cw.event.WebSocketConnectedEvent;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.common.animation.DumbbellExerciseLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneConnectStatusActivity extends BaseActivity{

    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.goToMainTv)
    TextView goToMainTv;

    DumbbellCoursesModel course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_connect_status);

        // Registering with EventBus here is paired with unregistering in onDestroy. The early
        // finish below still passes through onDestroy, so the registration is released on that
        // path too.
        EventBus.getDefault().register(this);
        course = (DumbbellCoursesModel) getIntent().getSerializableExtra("course");

        // Already connected means no event will come, so the screen skips waiting.
        if (VirgoTVApplication.getInstance().getProtocolServer().isConnected()) {
            DumbbellExerciseLauncher.launch(this, course, 1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(WebSocketConnectedEvent event) {
        //连接成功
        if (event != null && VirgoTVApplication.getInstance().getProtocolServer().isConnected()) {
            statusTv.setText("连接成功");
            final ConnectStatusJumpTask task = new ConnectStatusJumpTask(this);
            // The 300 ms delay keeps the success text on screen briefly before the jump.
            VirgoTVApplication.getInstance().getHandler().postDelayed(task, 300);
        }
    }

}
