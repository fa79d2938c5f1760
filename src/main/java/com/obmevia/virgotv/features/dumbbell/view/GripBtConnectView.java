/*
 * Connection panel for the account's saved grip device over BLE. connect or connectWithDelay
 * either posts a BTEvent when Bluetooth is off or scans for the saved MAC and shows the pulsing
 * connecting state. While the view is attached and attention is enabled, BleStatusEvents from
 * EventBus drive onBleStatusChanged. It updates the status text, plays connect or disconnect
 * sounds, switches to a lazily inflated failure panel with retry and skip buttons, and reports
 * outcomes to the ConnectionCallback. initView creates the ButterKnife bindings and the sound
 * player; both are released on detach and made again on attach.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.ble.core.BleStatus;
import com.obmevia.controller.event.ble.BTEvent;
import com.obmevia.controller.event.ble.BleStatusEvent;
import com.obmevia.controller.utils.BluetoothUtils;
import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.audio.AudioPlayerFactory;
import com.obmevia.virgotv.audio.BaseAudioPlayer;
import com.obmevia.virgotv.common.customview.ShadowDrawable;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class GripBtConnectView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "GripBtConnectView";
    private Context context;
    private Unbinder unbinder;

    @BindView(R.id.closeBtn)
    ImageView mCloseBtn;
    @BindView(R.id.connectStateView)
    TextView    mConnectStateView;
    //  设备名称显示
    @BindView(R.id.deviceNameView)
    TextView    mDeviceNameView;
    @BindView(R.id.deviceIconView)
    ImageView mDeviceIconView;
    @BindView(R.id.failViewStub)
    ViewStub mFailViewStub;
    @BindView(R.id.btRl)
    PulsatorLayout mBtRl;

    private boolean isSkipped = false;
    /**
     * Set when services are found while this view is visible, and cleared at each
     * connectWithDelay.
     */
    private boolean isServicesDiscovered = false;
    /**
     * When false, incoming BLE status events are dropped; connectToGrip and scheduleRetry set it
     * back to true.
     */
    private boolean attentionDisconnectEnabled = true;
    /**
     * Posting what 0 here starts the one-second BLE support poll that ends in connectToGrip(0).
     */
    private Handler retryHandler = new BleSupportHandler(this);
    /**
     * May be null; every call on it in this class is null-checked first.
     */
    ConnectionCallback connectionCallback;
    /**
     * Shared by the retry and skip buttons on the failure panel.
     */
    private View.OnFocusChangeListener focusListener = new GripBtFocusListener(this);

    //  初始化失败Layout的
    boolean    isFailViewInflated;
    TextView   defaultDeviceTv; // 默认启动设备名称
    LinearLayout retryLayout; // 重试按键
    LinearLayout skipLayout; // 跳过按键
    /**
     * Released and nulled on detach, then made again on the next attach.
     */
    BaseAudioPlayer soundPlayer;
    String              tag;



    /**
     * Each constructor inflates the layout and binds the views at once through initView.
     */
    public GripBtConnectView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public GripBtConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public GripBtConnectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     *  初始化失败的时候绑定的View
     */
    private void inflateFailView() {
        // The early return makes repeat calls harmless; a second ViewStub.inflate would throw
        // because the stub has already left its parent.
        if (isFailViewInflated){
            return;
        }
        mFailViewStub.inflate();
        // The failure panel's children exist only after inflation, so they are looked up here
        // rather than bound by ButterKnife.
        defaultDeviceTv = findViewById(R.id.defaultDeviceTv);
        Account account = AccountManager.getInstance().getLoginAccount();
        // The default device name is shown only for a non-visitor account that has a grip model;
        // otherwise the label is hidden.
        if (!account.isVistor() && account.getGripModel() != null){
            defaultDeviceTv.setVisibility(VISIBLE);
            defaultDeviceTv.setText(account.getGripModel().getName());
        }else {
            defaultDeviceTv.setVisibility(GONE);
        }
        // 绑定事件--- 跳过和重试两个选项加内容
        skipLayout = findViewById(R.id.skipLl);
        retryLayout = findViewById(R.id.retryLl);
        isFailViewInflated = true;
        skipLayout.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
        findViewById(R.id.closeBtnInFail).setOnClickListener(this);
        // Retry holds focus by default, so it is the action selected when the panel opens.
        retryLayout.requestFocus(); // 重试请求焦点的意思
        skipLayout.setOnFocusChangeListener(focusListener);
        retryLayout.setOnFocusChangeListener(focusListener);
        // 给两个设置圆角绘制
        ShadowDrawable.apply(retryLayout,Color.parseColor("#F73A5A"), DensityUtils.dpToPx(3),Color.parseColor("#99F73A5A"),DensityUtils.dpToPx(2),0,DensityUtils.dpToPx(1));
        ShadowDrawable.apply(skipLayout,Color.parseColor("#33ffffff"), DensityUtils.dpToPx(3),Color.parseColor("#99000000"),DensityUtils.dpToPx(2),0,DensityUtils.dpToPx(1));
    }


    /**
     *  更新设备的信息的控件代码
     */
    private void updateDeviceName() {
        // Uses getGripName here, while the failure panel shows getName; with no eligible grip the
        // label is cleared.
        Account account = AccountManager.getInstance().getLoginAccount();
        if (!account.isVistor() && account.getGripModel() != null){
            mDeviceNameView.setText(account.getGripModel().getGripName());
        }else {
            mDeviceNameView.setText(null);
        }
    }

    /**
     *  显示失败失败界面
     */
    private void showFailView() {
        // 显示失败失败界面的View
        inflateFailView();
        // After inflation, ViewStub.setVisibility is forwarded to the inflated layout, which is
        // how the stub field shows and hides the panel.
        mFailViewStub.setVisibility(VISIBLE);
    }

    /**
     *  显示连接失败的界面
     */
    public void showConnectFailure(){
        // Switches to the failure panel without notifying the callback, unlike the CONNECT_FAILED
        // status path.
        updateConnectState(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so status events arrive only while
        // attached. Views and player released at a detach are bound and made again here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
            soundPlayer = AudioPlayerFactory.create(context);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Retry reconnects in place; close and skip only notify the callback, and this view
        // changes nothing else itself.
        switch (v.getId()){
            case R.id.retryLl:
                MobclickAgent.onEvent(context,"MOVE_TV_RECONNECTTION_DEVICE");// 统计
                connect();
                break;
            case R.id.closeBtn:
            case R.id.closeBtnInFail:
                isSkipped = false;
                if (connectionCallback != null) {
                    connectionCallback.onClose();
                }
                break;
            case R.id.skipLl:
                isSkipped = false;
                if (connectionCallback != null) {
                    connectionCallback.onSkip();
                }
                break;
            default:

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters first so that no status event reaches onBleStatusChanged after the views and
        // player below are released.
        EventBus.getDefault().unregister(this);
        if (mBtRl != null) {
            // Stops the pulse; updateConnectState restarts it the next time the connecting state
            // is shown.
            mBtRl.stop();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object o) {
        // Subscribes to every Object event and filters by exact class, so subclasses of
        // BleStatusEvent are ignored.
        if (o.getClass() == BleStatusEvent.class) {
            Log.e(TAG,"GripsStatusEvent "+attentionDisconnectEnabled);
            // Events are dropped while attention is off; nothing is queued for later.
            if (!attentionDisconnectEnabled) {
                return;
            }
            onBleStatusChanged(((BleStatusEvent) o).bleStatus);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Callers can mute status handling; connectToGrip and scheduleRetry turn it back on.
     */
    public void setAttentionDisconnectEvent(boolean flag) {
        Log.e(TAG, "setAttentionDisconnectEvent " + flag);
        attentionDisconnectEnabled = flag;
    }

    // 对外提供连接的回调
    public void setConnectedListener(ConnectionCallback listener, String tag) {
        this.tag = tag;
        this.connectionCallback = listener;
    }

    //  重新进行连接的代码实现
    public void scheduleRetry(){
        setAttentionDisconnectEvent(true);
        // After one second, BleSupportHandler checks BLE support and keeps polling each second
        // until it can call connectToGrip(0).
        retryHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.grip_bt_connect_layout, this, true);
        // The layout was inflated with attachToRoot true, so its views are already children here
        // and ButterKnife can find them.
        unbinder = ButterKnife.bind(this);
        soundPlayer = AudioPlayerFactory.create(this.context);
        mCloseBtn.setOnClickListener(this);
        mBtRl.setColor(Color.WHITE);
        // Pulse setup: white, four rings and a 7000 ms cycle, started at once so the panel opens
        // in the connecting look.
        mBtRl.setCount(4);
        mBtRl.setDuration(7000);
        mBtRl.setInterpolator(0);
        mBtRl.start();
    }

    /**
     * delayMillis of 0 or less scans at once. With a visitor, no grip model or an empty
     * MAC, nothing happens and the UI is left unchanged.
     */
    final void connectToGrip(int delayMillis) {
        // Enabled before the account check, so later status events are handled even when no scan
        // starts here.
        setAttentionDisconnectEvent(true);
        Account account = AccountManager.getInstance().getLoginAccount();
        if (!account.isVistor() && account.getGripModel() != null ){
            String mac = account.getGripModel().getMac();
            if (!TextUtils.isEmpty(mac)){
                if (delayMillis > 0) {
                    postDelayed(new ScanConnectTask(this, account), delayMillis);
                } else {
                    BleManager.getInstance().scanConnect(account.getGripModel().getMac());
                }
                // The UI switches to connecting at once, even when the scan itself is delayed.
                updateDeviceName();
                updateConnectState(true);
            }
        }

    }

    /**
     * true shows the connecting look, restarts the pulse and hides the failure panel if it exists.
     * false hides the status, name and pulse with INVISIBLE, so their layout space is kept, then
     * shows the failure panel with focus on retry.
     */
    private void updateConnectState(boolean isConnecting) {
        mConnectStateView.setText(isConnecting ? R.string.dumbbell_connecting : R.string.connect_bluetooth_failed);
        if (isConnecting) {
            mConnectStateView.setVisibility(VISIBLE);
            mDeviceNameView.setVisibility(VISIBLE);
            mBtRl.setVisibility(VISIBLE);
            mBtRl.start();
            if (isFailViewInflated) {
                mFailViewStub.setVisibility(GONE);
            }
        } else {
            mConnectStateView.setVisibility(INVISIBLE);
            mDeviceNameView.setVisibility(INVISIBLE);
            mBtRl.setVisibility(INVISIBLE);
            // Inflated first because retryLayout stays null until inflation.
            if (!isFailViewInflated) {
                inflateFailView();
            }
            retryLayout.requestFocus();
            mFailViewStub.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child takes stop here instead of reaching views behind the panel.
        return true;
    }

    public void onBleStatusChanged(BleStatus status) {
        // Stops any view animation left on the panel before the new state is applied.
        clearAnimation();
        Log.d(TAG,"-----status:"+status);
        switch (status) {
            case CONNECTING:
                mConnectStateView.setText(R.string.dumbbell_connecting);
                return;
            // CONNECTED keeps the connecting text; the next visible change comes with
            // SERVICES_DISCOVERED.
            case CONNECTED:
                mConnectStateView.setText(R.string.dumbbell_connecting);
                return;
            case CONNECT_FAILED:
            case DEVICENOTFOUNT:
                // Made visible first so that a hidden panel still shows the failure; showFailView
                // and updateConnectState each inflate only once.
                setVisibility(View.VISIBLE);
                showFailView();
                updateConnectState(false);
                if (connectionCallback != null) {
                    connectionCallback.onConnectFailed();
                }
                return;
            case SERVICES_DISCOVERED:
                mConnectStateView.setText(R.string.dumbbell_services_discover);
                onServicesReady();
                // The sound and the discovered flag apply only while the panel is visible.
                if (getVisibility() == View.VISIBLE) {
                    isServicesDiscovered = true;
                    soundPlayer.setPlaying(false);
                    soundPlayer.playBluetoothConnected(new ConnectedSoundListener(this));
                }
                return;
            case DISCONNECTED:
                // The disconnect sound plays whatever the visibility, with no completion listener.
                soundPlayer.setPlaying(false);
                soundPlayer.playBluetoothDisconnected(null);
                if (connectionCallback != null) {
                    connectionCallback.onDisconnected();
                }
                mConnectStateView.setText(R.string.please_connect_dumbbell);
                return;
            case STATE_ON:
                if(connectionCallback!=null){
                    connectionCallback.onBleOn();
                }
                return;
            case STATE_OFF:
                if(connectionCallback!=null){
                    connectionCallback.onBleOff();
                }
        }
    }

    private void onServicesReady() {
    }

    public void connectWithDelay(int delayTime) {
        // Resets the flag and hides the failure panel before deciding; hiding an uninflated stub
        // with GONE leaves it uninflated.
        isServicesDiscovered = false;
        mFailViewStub.setVisibility(GONE);
        // With Bluetooth off, only a BTEvent is posted and no scan starts here.
        if (!BluetoothUtils.isBleOpen()) {
            EventBus.getDefault().post(new BTEvent(1));
        } else {
            connectToGrip(delayTime);
        }
    }

    public void connect() {
        // Used by the retry button to start an immediate attempt.
        connectWithDelay(0);
    }


    /**
     * Called from the click handlers and from onBleStatusChanged.
     */
    public interface ConnectionCallback {
        void onSkip();

        void onRetry();

        void onDisconnected();

        void onBleOff();

        void onBleOn();

        void onClose();

        void onConnectFailed();
    }
}
