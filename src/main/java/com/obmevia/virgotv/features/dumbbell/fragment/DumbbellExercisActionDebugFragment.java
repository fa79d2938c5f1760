/*
 * Runs a debug screen for a dumbbell workout. It plays the course video, drives an action timer
 * and indicator, shows grades, score, combo and calories, and plots a standard curve against a
 * live curve for each scored action. Course data and a device type arrive as arguments.
 * onCreateView binds the views, registers for EventBus events, and through initData parses the
 * course's JSON dictionaries, derives the lead beats and start offset, and builds the timer.
 * Hiding the fragment pauses video, timer and indicator, and showing it resumes them, except that
 * the first resume loads the video instead. onDestroyView stops and releases all of this before
 * unbinding the views.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.cw.model.XQModel;
import com.obmevia.controller.event.ble.BTEvent;
import com.obmevia.controller.event.dumbbell.DumbbellActionGradeEvent;
import com.obmevia.controller.http.model.dumbbell.DumbbellActionGrade;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseResult;
import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.controller.utils.GsonUtils;
import com.obmevia.controller.utils.MoveITTimer;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.audio.AudioPlayerFactory;
import com.obmevia.virgotv.audio.BaseAudioPlayer;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.common.customview.ShadowDrawable;
import com.obmevia.virgotv.common.customview.video.ksy.KsyMediaTextureView;
import com.obmevia.virgotv.dumbbell.scoring.ActionHolder;
import com.obmevia.virgotv.dumbbell.scoring.ActionScorer;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellActionIndicator;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellActionResultTextView;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellComboView;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellProgressView;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellRatingStar;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellReadyView;
import com.obmevia.virgotv.features.dumbbell.view.GripBtConnectView;
import com.obmevia.virgotv.features.dumbbell.view.ScoreView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DumbbellExercisActionDebugFragment extends BaseFragment {

    /**
     * Created by startMoveTimer but not started there; startTimer starts it, and cancelTimer sets
     * it back to null.
     */
    MoveITTimer actionTimer;
    ActionScorer actionScorer;
    BaseAudioPlayer soundPlayer;
    DumbbellCourseResult courseResult;
    /**
     * Derived in initCourse from the rhythm start offset, the lead beats and the rhythm; it can be
     * negative.
     */
    int startOffset;
    public ActionDebugListener listener;
    long videoDuration;
    private int deviceType;
    private final String tag = DumbbellExercisActionDebugFragment.class.getSimpleName();
    // only the first display of the page shows the ready view
    boolean
            isFirstShow =
            true;
    protected boolean requestingBluetooth = false;
    private long tickInterval = 1000;
    private Handler handler;
    private boolean skipHiddenChange = false;
    private Unbinder unbinder;
    private int rhythmStartOffset;
    @BindView(R.id.video_view)
    KsyMediaTextureView mVideoView;
    @BindView(R.id.starView)
    DumbbellRatingStar mStarView;
    @BindView(R.id.action_indicator)
    DumbbellActionIndicator mActionIndicator;
    @BindView(R.id.comboView)
    DumbbellActionResultTextView mComboView;
    @BindView(R.id.tx_time)
    TextView mTxTime;
    @BindView(R.id.axisTV)
    TextView axisTV;
    @BindView(R.id.dtwTV)
    TextView dtwTV;
    @BindView(R.id.pearsonTV)
    TextView pearsonTV;
    @BindView(R.id.tx_calories)
    TextView mTxCalories;
    @BindView(R.id.dumbbell_action_result_view)
    DumbbellActionResultTextView mDumbbellActionResultView;
    /**************************combo or combo ten view*************************/
    @BindView(R.id.dumbbell_combo_ten_view)
    DumbbellComboView mDumbbellComboTenView;
    @BindView(R.id.score_view)
    ScoreView mScoreView;
    @BindView(R.id.dumbbell_score_progress_view)
    DumbbellProgressView mDumbbellScoreProgressView;
    @BindView(R.id.tx_dumbbell_course_name)
    TextView mTxDumbbellCourseName;
    @BindView(R.id.btConnectView)
    GripBtConnectView mBtConnectView;

    private GripBtConnectView.ConnectionCallback connectedListener;
    @BindView(R.id.readyView)
    DumbbellReadyView mReadyView;

    @BindView(R.id.action_index)
    TextView mActionIndex;
    @BindView(R.id.pause_btn)
    ImageView mPauseBtn;
    @BindView(R.id.warm_up_view)
    DumbbellActionResultTextView mWarmUpView;

    /**
     * Default rhythm, kept unless the course supplies a positive one in initData.
     */
    int rhythm = 300;
    /**
     * Replaced by the parsed action dictionary when the course has valid JSON for it; the parse
     * produces a LinkedHashMap, so key order follows the JSON.
     */
    HashMap<String, Integer> actionDict = new LinkedHashMap<>();
    /**
     * Action key (a numeric string) to its duration; left empty when the course has none, and
     * getActionDuration then falls back to 2.
     */
    private HashMap<String, Integer> actionDurations = new HashMap<>();
    private HashMap<String, Object> voiceDict = new HashMap<>();

    /**
     * Reset to -1 and 0 on every initData, together with videoDuration.
     */
    int currentIndex = -1;
    int lastActionIndex = -1;
    int currentActionId = 0;
    /**
     * Overwritten in initCourse as 10 minus the duration of the action with the smallest key.
     */
    int leadBeats = 8;
    private boolean videoStarted = false;
    Animation comboAnimation;

    Handler delayHandler = new Handler();

    /**
     * Cleared each time startVideo loads the video.
     */
    boolean videoFinished = false;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.chart)
    LineChart mChart;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dumbbell_exercise_action_debug;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initData, because initData and setupViews write to them
        // straight away.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        // Registered for each view, as onDestroyView unregisters, so Bluetooth and grade events
        // reach every view the fragment builds.
        EventBus.getDefault().register(this);
        handler = new Handler();

        // Volume is set to the player's maximum of 1 so that cues such as the warm-up sound play
        // at full level.
        soundPlayer = AudioPlayerFactory.create(getContext());
        soundPlayer.setVolume(1f);
        comboAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale);

        actionScorer = new ActionScorer();
        // The scorer is registered before initCourse asks it to load the action characteristics.
        actionScorer.register();

        initData();

        connectedListener = new ConnectViewListener(this);
        mBtConnectView.setConnectedListener(connectedListener, "");

        // Device type 0, also the default when the argument is absent, means a Bluetooth grip: the
        // connect view takes over. Any other type hides that view and goes straight to the ready
        // countdown.
        if (deviceType == 0) {
            mBtConnectView.connect();
        } else {
            mBtConnectView.setVisibility(View.GONE);
            // Guarded by isFirstShow, so a later view on the same fragment instance skips the
            // ready view.
            if (isFirstShow) {
                isFirstShow = false;

                mReadyView.setType(deviceType);
                showReadyView();

                if (deviceType == 1) {
                    // Device type 1 also tells a connected protocol server about the session by
                    // sending an XQModel as JSON; nothing is sent when the server is not
                    // connected.
                    if (VirgoTVApplication.getInstance().getProtocolServer().isConnected()) {
                        XQModel xqModel = new XQModel("1", "");
                        VirgoTVApplication.getInstance().getProtocolServer().sendString(GsonUtils.getInstance().toJson(xqModel));
                    }
                }

            }
        }
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Teardown runs before unbinding, since each step still uses a bound view; the null checks
        // cover views that were never bound.
        if (mVideoView != null) {
            mVideoView.stop();
        }
        // Paired with the register in onCreateView, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);
        // Drops every pending task on delayHandler so that none runs against unbound views.
        delayHandler.removeCallbacksAndMessages(null);
        if (mDumbbellScoreProgressView != null) {
            mDumbbellScoreProgressView.cancelAnimators();
        }

        if (actionScorer != null) {
            actionScorer.release();
        }
        releaseResources();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    void showReadyView() {
        mReadyView.setVisibility(View.VISIBLE);
        // A new ReadyViewListener is attached on each call, replacing any earlier countdown
        // listener.
        mReadyView.setOnCountDownListener(new ReadyViewListener(this));
    }

    void showWarmUp() {
        // The warm-up banner and sound appear only when the course exists and has a positive
        // warm-up duration.
        if (courseResult.getDumbbellCourse() != null && courseResult.getDumbbellCourse().getWarmUpDuration() > 0) {
            mWarmUpView.setWormUp(courseResult.getDumbbellCourse().getWarmUpDuration());
            soundPlayer.playCached("warm_up.m4a", null);
        }

    }

    void startTimer() {
        // No-op when the timer was never built or was cancelled by releaseResources, until
        // startMoveTimer creates a new one.
        if (actionTimer != null) {
            actionTimer.start();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ActionDebugListener; any other host fails at attach
        // time with a RuntimeException.
        if (context instanceof ActionDebugListener) {
            listener = (ActionDebugListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseResult stays null and initData later skips all course setup.
        if (getArguments() != null) {
            courseResult = (DumbbellCourseResult) getArguments().getSerializable("dumbbell_course");
            deviceType = getArguments().getInt("device_type", 0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Tells the video view whether the app is in the foreground: false on pause, true on
        // resume.
        if (mVideoView != null) {
            mVideoView.setForegroundPlayback(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mVideoView != null) {
            mVideoView.setForegroundPlayback(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers the Bluetooth enable request made in onEventMainThread with this same request
        // code. Cancelling shows a connection failure, and any other result schedules a retry.
        if (requestCode == 10001) {
            // The result can arrive after the view has been destroyed, when the bound view is
            // already null.
            if (mBtConnectView == null) {
                return;
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                mBtConnectView.showConnectFailure();
            } else {
                mBtConnectView.scheduleRetry();
            }
        }
    }

    void releaseResources() {
        // cancelTimer also nulls the timer, so later pause and resume calls skip it.
        cancelTimer();

        if (mActionIndicator != null) {
            mActionIndicator.cancelActions();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void cancelTimer() {
        if (actionTimer != null) {
            actionTimer.cancel();
            actionTimer = null;
        }
    }

    /**
     * Finds the numeric key with the smallest value and returns that action's duration. Example:
     * keys "3"→4 and "1"→2 give key 1 and duration 2. With no durations it returns 2. Keys must
     * parse as integers, or Integer.valueOf throws.
     */
    private int getDefaultDuration() {
        int key = Integer.MAX_VALUE, duration = 2;

        for (HashMap.Entry<String, Integer> entry : actionDurations.entrySet()) {
            int newKey = Integer.valueOf(entry.getKey());
            if (newKey < key) {
                key = newKey;
                duration = getActionDuration(key);
            }
        }

        return duration;
    }

    void checkActionRunning() {
        // Only while the indicator is running does this hide the connect view and tell the host
        // that the action started.
        if (mActionIndicator.getIsRunning()) {
            mBtConnectView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onActionStarted();
            }
        }
    }

    private void hideComboView() {
        mComboView.setVisibility(View.GONE);
    }

    private void initData() {
        // Needs both a course result and its course; otherwise no views are set up and no timer is
        // built.
        if (courseResult != null && courseResult.getDumbbellCourse() != null) {

            setupViews();

            if (courseResult.getDumbbellCourse().getRhythm() > 0) {
                rhythm = courseResult.getDumbbellCourse().getRhythm();
            }
            rhythmStartOffset = courseResult.getDumbbellCourse().getRhythmStartOffset();

            currentIndex = -1;
            currentActionId = 0;
            lastActionIndex = -1;
            videoDuration = 0L;

            // initCourse must run before startMoveTimer and before the video listeners are set,
            // because it fills the dictionaries and offsets they depend on.
            initCourse();
            startMoveTimer();

            mVideoView.setOnCompletionListener(new VideoCompletionListener(this));

            mVideoView.setOnPreparedListener(new VideoPreparedListener(this));
        }
    }

    private void setupViews() {
        mActionIndex.setVisibility(View.GONE);
        mTxDumbbellCourseName.setText(courseResult.getDumbbellCourse().getCourseName());
        mActionIndicator.setDumbbellCourse(courseResult.getDumbbellCourse());
        mStarView.setRating(0);
        mScoreView.setScore(0);
        mComboView.setCombo(0);
        hideComboView();
        mTxCalories.setText("0 KCAL");

        mPauseBtn.setFocusable(true);
        mPauseBtn.setOnClickListener(new PauseClickListener(this));
        // The width sync is posted so that it runs after the star view has been laid out.
        mStarView.post(new DebugScoreWidthSyncTask(this));
        // The progress bar's maximum is the course's maximum score, so setProgress in handleGrade
        // fills it in proportion to that score.
        mDumbbellScoreProgressView.setMaxProgress(courseResult.getMaxScore());
        mDumbbellScoreProgressView.setProgress(0);
        mDumbbellComboTenView.setVisibility(View.GONE);
        ShadowDrawable.apply(mDumbbellScoreProgressView, ContextCompat.getColor(BaseApplication.app, R.color.white_ccffffff),
                DensityUtils.dpToPx(6), Color.parseColor("#000000"), DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(4));

        // Must run after the chart is bound; updateChart relies on the two data sets that this
        // creates.
        setupChart();
    }

    private void parseActionDurations() {
        String actionDurationDict = courseResult.getDumbbellCourse().getActionDurationDict();
        // An empty string keeps the current map; malformed JSON is logged and also keeps it.
        if (TextUtils.isEmpty(actionDurationDict)) return;

        try {
            actionDurations = new Gson().fromJson(actionDurationDict, new HashMapIntTypeToken(this).getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void parseActionDict() {
        String dict = courseResult.getDumbbellCourse().getActionDict();
        if (!TextUtils.isEmpty(dict))
            try {
                // Parsed into a LinkedHashMap through the type token, which keeps the JSON's key
                // order.
                HashMap<String, Integer> mappings = new Gson().fromJson(dict, new LinkedHashMapTypeToken(this).getType());
                actionDict = mappings;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
    }

    private void initCourse() {
        // The three parses run first, because getDefaultDuration below reads the parsed durations.
        parseVoiceDict();
        parseActionDict();
        parseActionDurations();

        if (actionScorer != null) {
            actionScorer.loadCharacteristics(courseResult.getDumbbellCourse().getZipUrl(),
                    courseResult.getDumbbellCourse().getActionCharacteristicsZipUrl());
        }
        // Example: shortest-key action lasts 2 → leadBeats 8; with rhythm 300 and
        // rhythmStartOffset 1000, startOffset = 1000 − 8·300 − 300 = −1700.
        leadBeats = 10 - getDefaultDuration();
        startOffset = rhythmStartOffset - leadBeats * rhythm - rhythm;
    }

    private void parseVoiceDict() {
        String dict = courseResult.getDumbbellCourse().getVoiceDict();
        if (TextUtils.isEmpty(dict)) return;

        try {
            voiceDict = new Gson().fromJson(dict, new HashMapObjectTypeToken(this).getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the video from the course zip URL, with the big cover image.
     */
    void startVideo() {
        // videoStarted turns true as soon as the path is set, so the next resumeAction resumes
        // instead of reloading.
        videoFinished = false;
        videoStarted = true;
        mVideoView.setDumbbellVideoPath(courseResult.getDumbbellCourse().getZipUrl(), courseResult.getDumbbellCourse().getBigCover());
    }

    private void handleGood() {
        courseResult.increaseGoodNum();
        mDumbbellActionResultView.setGood();
    }

    private void handleGreat() {
        courseResult.increaseGreatNum();
        mDumbbellActionResultView.setGreat();
    }

    private void handleKeepUp() {
        // KEEPUP is counted in the course result's miss tally, while MISS only updates the result
        // view and changes no counter.
        courseResult.increaseMissNum();
        mDumbbellActionResultView.setKeepUp();
    }

    private void handleMiss() {
        mDumbbellActionResultView.setMiss();
    }

    private void handlePerfect() {
        courseResult.increasePerfectNum();
        mDumbbellActionResultView.setPerfect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // Events are matched on their exact class, so subclasses of these event types fall through
        // every branch.
        if (event.getClass() == BTEvent.class) {
            BTEvent btEvent = (BTEvent) event;
            // Only operate value 1 opens the system Bluetooth enable dialog; other values are
            // ignored.
            if (btEvent.operate == 1) {
                requestingBluetooth = true;
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 10001);
            }
        } else if (event.getClass() == DumbbellActionGradeEvent.class) {
            DumbbellActionGrade.Grade grade = ((DumbbellActionGradeEvent) event).grade;
            handleGrade(grade);
        } else if (event.getClass() == ActionHolder.class) {
            ActionHolder actionHolder = (ActionHolder) event;
            // a new action resets the standard curve
            if (lastIndex != actionHolder.action.index) {
                updateChart(0, 0, actionHolder.action.sampleValues);
            }
            lastIndex = actionHolder.action.index;
            // The live curve is redrawn on every scorer event, shifted along x by the action's
            // offset.
            updateChart(1, actionHolder.action.offset, actionHolder.action.liveValues);
            // Each metric is shown with five decimals, for example "dtw = 0.12346".
            dtwTV.setText(String.format("dtw = %.5f", actionHolder.action.dtw));
            pearsonTV.setText(String.format("pearson = %.5f", actionHolder.action.pearson));
            axisTV.setText("axis = " + actionHolder.action.label);
            Description desc = new Description();
            desc.setText("std length = " + actionHolder.action.sampleValues.length + "\nrealTime length = " + actionHolder.action.liveValues.length);
            mChart.setDescription(desc);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding always pauses; showing resumes unless skipHiddenChange is set, in which case that
        // one show is consumed and the flag is cleared.
        if (hidden) {
            pauseAction();
        } else {
            if (skipHiddenChange) {
                skipHiddenChange = false;
            } else {
                resumeAction();
            }
        }
    }

    /**
     * 停止当前播放等
     */
    public void pauseAction() {
        // Before the first video load there is nothing to pause, so the call does nothing.
        if (!videoStarted) return;

        if (mVideoView != null) {
            mVideoView.pause();
        }
        if (actionTimer != null) {
            actionTimer.pause();
        }
        if (mActionIndicator != null) {
            mActionIndicator.pauseActions();
        }
    }

    /**
     * Index of the last action plotted; starting at -1 makes the first scorer event draw the
     * standard curve.
     */
    private int lastIndex = -1;

    public void connectBluetooth() {
        mBtConnectView.connect();
    }

    public boolean isBtConnectVisible() {
        if (mBtConnectView != null) {
            return mBtConnectView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public boolean isReadyVisible() {
        // Assumes the ready view is bound; unlike isBtConnectVisible, this method has no null
        // check.
        return mReadyView.getVisibility() == View.VISIBLE;
    }

    /**
     * Resumes video, timer and indicator together. The very first call loads the video instead and
     * returns.
     */
    public void resumeAction() {
        //视频第一次播放
        if (!videoStarted) {
            startVideo();
            return;
        }

        if (mVideoView != null) {
            mVideoView.start();
        }
        if (actionTimer != null) {
            actionTimer.resume();
        }
        if (mActionIndicator != null) {
            mActionIndicator.resumeActions();
        }
    }

    private void setupChart() {

        mChart.setFocusable(false);
        mChart.setTouchEnabled(false);

        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);

        mChart.setDrawGridBackground(false);
        // ARGB with a low alpha byte, giving the chart a faint background tint.
        mChart.setBackgroundColor(0x22220000);

        LineData data = new LineData();

        // add empty data
        mChart.setData(data);

        mChart.invalidate();

        setupDataSets();
    }

    /**
     * Adds data set 0 ("standard", red) and data set 1 ("realTime", blue), each seeded with a
     * single (0,0) entry. updateChart addresses the sets by these indices.
     */
    private void setupDataSets() {
        LineData data = mChart.getData();
        if (data == null) return;

        String[] labels = new String[]{"standard", "realTime"};
        int[] colors = new int[]{Color.RED, Color.BLUE};
        for (int i = 0; i < labels.length; ++i) {
            ArrayList<Entry> entries = new ArrayList<Entry>();
            entries.add(new Entry(0f, 0f));
            LineDataSet set = new LineDataSet(entries, labels[i]);
            set.setLineWidth(1f);
            set.setColor(colors[i]);
            set.setCircleRadius(1.2f);
            set.setDrawValues(false);
            set.setCircleColor(colors[i]);
            set.setFillColor(colors[i]);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            data.addDataSet(set);
            data.notifyDataChanged();
        }
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    /**
     * Replaces data set index with values and puts point i at x = i + offset, since the set is
     * cleared first. Example: offset 5 and three values give x = 5, 6, 7. Null or empty values
     * leave the old curve in place. The view then moves to the total entry count of both sets.
     */
    public void updateChart(int index, int offset, float[] values) {
        LineData data = mChart.getData();
        com.github.mikephil.charting.interfaces.datasets.IDataSet entries = data.getDataSetByIndex(index);
        if (entries == null || values == null) return;

        if (values.length == 0) return;
        entries.clear();
        for (int i = 0; i < values.length; ++i) {
            data.addEntry(new Entry(entries.getEntryCount() + offset, values[i]), index);
        }
        data.notifyDataChanged();

        mChart.notifyDataSetChanged();

        mChart.moveViewTo(data.getEntryCount(), 50f, YAxis.AxisDependency.LEFT);
    }

    private void startMoveTimer() {
        // Any existing timer is cancelled first, so only one timer exists at a time.
        cancelTimer();
        actionTimer = new MoveITTimer(50, -1, new VideoTickListener(this));
    }

    public static DumbbellExercisActionDebugFragment newInstance(DumbbellCourseResult courseResult, int deviceType) {
        DumbbellExercisActionDebugFragment fragment = new DumbbellExercisActionDebugFragment();
        Bundle args = new Bundle();
        // The argument keys must match the ones onCreate reads.
        args.putSerializable("dumbbell_course", courseResult);
        args.putInt("device_type", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    int getActionDuration(int i) {
        // Keys are stored as strings, so the index is turned into a string before the lookup;
        // missing entries give 2.
        if (actionDurations.containsKey(String.valueOf(i))) {
            return actionDurations.get(String.valueOf(i));
        }
        return 2;
    }

    private void handleGrade(DumbbellActionGrade.Grade grade) {
        switch (grade) {
            case GREAT: {
                handleGreat();
                break;
            }
            case PERFECT: {
                handlePerfect();
                break;
            }
            case GOODTRY: {
                handleGood();
                break;
            }
            case KEEPUP: {
                handleKeepUp();
                break;
            }
            case MISS: {
                handleMiss();
                break;
            }
        }
        // Score, rating, combo and calories are all read back from courseResult after the grade
        // has updated its counters.
        mScoreView.animateScore(courseResult.getScore());
        mDumbbellScoreProgressView.setProgress(courseResult.getScore());
        mStarView.setRating(courseResult.getRating());

        int combo = courseResult.getCombo();
        // A combo of 1 or less hides the combo view. For larger combos, every fifth one (for
        // example 10) also shows a ten banner, but only after a PERFECT or a GREAT grade.
        if (combo > 1) {
            showCombo(combo);
            if (combo != 0 && combo % 5 == 0) {
                if (grade == DumbbellActionGrade.Grade.PERFECT) {
                    mDumbbellComboTenView.setPerfectTen();
                } else if (grade == DumbbellActionGrade.Grade.GREAT) {
                    mDumbbellComboTenView.setGreatTen();
                }
            }
        } else {
            hideComboView();
        }

        // Calories are divided by 1000 and shown with one decimal, so 12345 shows as "12.3 KCAL".
        mTxCalories.setText(String.format("%.1f", courseResult.getCalories() / 1000f) + " KCAL");
    }

    private boolean showCombo(int combo) {
        mComboView.setCombo(combo);
        mComboView.setVisibility(View.VISIBLE);
        mComboView.startAnimation(comboAnimation);

        // True for combos of 5, 10 and any multiple of 10, for example 20; 15 gives false.
        return combo == 5 || combo == 10 || combo % 10 == 0;
    }

    /**
     * Callbacks that the host activity must provide: exit, a pause request, and the start of
     * actions.
     */
    public interface ActionDebugListener {
        void onExit();

        void onPauseRequested();

        void onActionStarted();
    }
}
