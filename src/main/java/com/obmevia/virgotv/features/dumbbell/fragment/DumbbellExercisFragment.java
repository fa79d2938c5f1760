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
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.audio.AudioPlayerFactory;
import com.obmevia.virgotv.audio.BaseAudioPlayer;
import com.obmevia.virgotv.common.customview.ShadowDrawable;
import com.obmevia.virgotv.common.customview.video.ksy.KsyMediaTextureView;
import com.obmevia.virgotv.dumbbell.scoring.ActionScorer;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellActionIndicator;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellActionResultTextView;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellComboView;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellProgressView;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellRatingStar;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellReadyView;
import com.obmevia.virgotv.features.dumbbell.view.GripBtConnectView;
import com.obmevia.virgotv.features.dumbbell.view.ScoreView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays a dumbbell course video and connects the grip device or shows a ready countdown. It turns
 * grade events into score, combo, rating and calorie display. The host must implement
 * OnFragmentInteractionListener.
 */
public class DumbbellExercisFragment extends BaseFragment {

    private final String logTag = DumbbellExercisFragment.class.getSimpleName();
    BaseAudioPlayer soundPlayer;
    private GripBtConnectView.ConnectionCallback connectedListener;
    @BindView(R.id.video_view)
    KsyMediaTextureView mVideoView;
    public OnFragmentInteractionListener listener;
    Unbinder unbinder;
    @BindView(R.id.action_indicator)
    DumbbellActionIndicator mActionIndicator;
    @BindView(R.id.pause_btn)
    ImageView mPauseBtn;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.comboView)
    DumbbellActionResultTextView mComboView;
    @BindView(R.id.warm_up_view)
    DumbbellActionResultTextView mWarmUpView;
    @BindView(R.id.readyView)
    DumbbellReadyView mReadyView;
    @BindView(R.id.dumbbell_score_progress_view)
    DumbbellProgressView mDumbbellScoreProgressView;
    @BindView(R.id.dumbbell_combo_ten_view)
    DumbbellComboView mDumbbellComboTenView;
    @BindView(R.id.tx_dumbbell_course_name)
    TextView mTxDumbbellCourseName;
    @BindView(R.id.tx_time)
    TextView mTxTime;
    @BindView(R.id.tx_calories)
    TextView mTxCalories;
    @BindView(R.id.btConnectView)
    GripBtConnectView mBtConnectView;
    @BindView(R.id.dumbbell_action_result_view)
    DumbbellActionResultTextView mDumbbellActionResultView;
    @BindView(R.id.starView)
    DumbbellRatingStar mStarView;
    @BindView(R.id.action_index)
    TextView mActionIndex;
    @BindView(R.id.score_view)
    ScoreView mScoreView;
    private Handler handler;
    protected boolean btRequested = false;
    MoveITTimer timer;
    DumbbellCourseResult courseResult;
    private boolean readyPending = true;
    private int rhythmStartOffset;
    private long tickInterval = 1000;
    private boolean skipResume = false;
    int baseTime;
    int rhythm = 300;
    /**
     * Starts as an empty LinkedHashMap and keeps that value when the course has no action data or
     * the data fails to parse.
     */
    HashMap<String, Integer> actionDict = new LinkedHashMap<>();
    private HashMap<String, Integer> actionDurationDict = new HashMap<>();
    private HashMap<String, Object> voiceDict = new HashMap<>();
    Animation comboAnimation;
    int lastActionIndex = -1;
    int pendingActionIndex = -1;
    long videoDuration;
    int currentActionId = 0;
    /**
     * Overwritten in loadCourseData. 8 equals 10 minus the default first-action duration of 2.
     */
    int leadBeats = 8;
    private boolean videoStarted = false;
    ActionScorer actionScorer;
    int deviceType;
    Handler delayHandler = new Handler();
    boolean videoFinished = false;

    private void recordGreat() {
        courseResult.increaseGreatNum();
        mDumbbellActionResultView.setGreat();
    }

    private void recordMiss() {
        courseResult.increaseMissNum();
        mDumbbellActionResultView.setKeepUp();
    }

    private void recordPerfect() {
        courseResult.increasePerfectNum();
        mDumbbellActionResultView.setPerfect();
    }

    private void showReady() {
        mReadyView.setVisibility(View.VISIBLE);
        mReadyView.setOnCountDownListener(new ReadyListener(this));
    }

    final void showWarmUp() {
        if (courseResult.getDumbbellCourse() == null) {
            return;
        }
        if (courseResult.getDumbbellCourse().getWarmUpDuration() > 0) {
            mWarmUpView.setWormUp(courseResult.getDumbbellCourse().getWarmUpDuration());
            // The warm-up view and sound only appear when the duration is positive.
            soundPlayer.playCached("warm_up.m4a", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10001 must match the request code used in onEventMainThread. Once the views are unbound,
        // a late result is dropped.
        if (requestCode == 10001) {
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

    final void startConnect() {
        mBtConnectView.setVisibility(View.GONE);
        // readyPending makes the countdown start only once, however often this is called.
        if (readyPending) {
            readyPending = false;
            mReadyView.setType(deviceType);
            showReady();
            // Only device type 1 with a connected protocol server sends the model message.
            if (deviceType == 1 && VirgoTVApplication.getInstance().getProtocolServer().isConnected()) {
                XQModel model = new XQModel("1","");
                VirgoTVApplication.getInstance().getProtocolServer().sendString(GsonUtils.getInstance().toJson(model));
            }
        }
    }

    final void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive the start, exit and finish callbacks.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    private void loadActions() {
        String actionData = courseResult.getDumbbellCourse().getActionDict();
        if (!TextUtils.isEmpty(actionData)) {
            try {
                // On bad JSON the stack trace is printed and the previous map stays in place.
                actionDict = new Gson().fromJson(actionData, new LinkedIntegerMapTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadActionDurations() {
        String actionData = courseResult.getDumbbellCourse().getActionDurationDict();
        if (TextUtils.isEmpty(actionData)) {
            return;
        }
        try {
            actionDurationDict = new Gson().fromJson(actionData, new IntegerMapTypeToken(this).getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void loadCourseData() {
        // Durations must be loaded before getFirstActionDuration below reads them.
        loadVoices();
        loadActions();
        loadActionDurations();
        if (actionScorer != null) {
            actionScorer.loadCharacteristics(courseResult.getDumbbellCourse().getZipUrl(),
                    courseResult.getDumbbellCourse().getActionCharacteristicsZipUrl());
        }
        // Example: first-action duration 2, rhythm 300 and rhythmStartOffset 5000 give
        // leadBeats 8 and baseTime 5000 - 2400 - 300 = 2300.
        leadBeats = 10 - getFirstActionDuration();
        baseTime = rhythmStartOffset - leadBeats * rhythm - rhythm;
    }

    private void loadVoices() {
        String voiceData = courseResult.getDumbbellCourse().getVoiceDict();
        if (TextUtils.isEmpty(voiceData)) {
            return;
        }
        try {
            voiceDict = new Gson().fromJson(voiceData, new ObjectMapTypeToken(this).getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void pauseExercise() {
        // Before the video has started there is nothing to pause, so the timer and indicator stay
        // untouched.
        if(!videoStarted){
            return;
        }
        if (mVideoView != null) {
            mVideoView.pause();
        }
        if (timer != null) {
            timer.pause();
        }
        if (mActionIndicator != null) {
            mActionIndicator.pauseActions();
        }
    }

    private void resumeExercise() {
        // The first un-hide starts playback instead of resuming it.
        if (!videoStarted) {
            startVideo();
            return;
        }
        if (mVideoView != null) {
            mVideoView.start();
        }
        if (timer != null) {
            timer.resume();
        }
        if (mActionIndicator != null) {
            mActionIndicator.resumeActions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments courseResult stays null, setupPlayer returns early and deviceType
        // stays 0.
        if (getArguments() != null) {
            courseResult = (DumbbellCourseResult) getArguments().getSerializable("dumbbell_course");
            deviceType = getArguments().getInt("device_type", 0);
        }
    }

    final void startVideo() {
        videoFinished = false;
        // Set before the path is handed over, so later hide and show calls pause and resume rather
        // than start again. videoFinished stays false until playback completes.
        videoStarted = true;
        mVideoView.setDumbbellVideoPath(courseResult.getDumbbellCourse().getZipUrl(),
                courseResult.getDumbbellCourse().getBigCover());
    }

    private void recordGood() {
        courseResult.increaseGoodNum();
        mDumbbellActionResultView.setGood();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        // Binding must come before setupPlayer and the connect view calls, which all use bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        // Registered for each view, as onDestroyView unregisters, so grade and Bluetooth events
        // reach every view the fragment builds.
        EventBus.getDefault().register(this);
        handler = new Handler();
        soundPlayer = AudioPlayerFactory.create(getContext());
        soundPlayer.setVolume(1.0f);
        comboAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
        // Initialize the action scorer
        actionScorer = new ActionScorer();
        actionScorer.register();
        actionScorer.listener = new ActionScorer.FileCallback() {
            @Override
            public void onFilePath(String path) {
            }

            @Override
            public void playAudio(String fileName) {
                soundPlayer.playCached(fileName, null);
            }
        };
        setupPlayer();
        connectedListener = new GripConnectListener(this);
        mBtConnectView.setConnectedListener(connectedListener, "");
        // Device type 0 goes through the Bluetooth connect view. Any other type skips straight to
        // the ready countdown.
        if (deviceType == 0) {
            connectBt();
        } else {
            startConnect();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Teardown order is playback, events, pending callbacks, animators, scorer, then timer and
        // indicator. Unbinding comes last because release() still uses mActionIndicator.
        if (mVideoView != null) {
            mVideoView.stop();
        }
        EventBus.getDefault().unregister(this);
        delayHandler.removeCallbacksAndMessages(null);
        if (mDumbbellScoreProgressView != null) {
            mDumbbellScoreProgressView.cancelAnimators();
        }
        if (actionScorer != null) {
            actionScorer.release();
        }
        release();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object o) {
        // This is an exact class comparison, so subclasses of these events are ignored.
        if (o.getClass() == BTEvent.class) {
            final BTEvent event = (BTEvent) o;
            // Only operate 1 asks the user to enable Bluetooth. The answer arrives in
            // onActivityResult.
            if (event.operate == 1) {
                btRequested = true;
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 10001);
            }
        } else if (o.getClass() == DumbbellActionGradeEvent.class) {
            DumbbellActionGradeEvent event = (DumbbellActionGradeEvent) o;
            onActionGrade(event.grade);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseExercise();
        } else {
            // skipResume swallows exactly one un-hide and then resets.
            if (!skipResume) {
                resumeExercise();
            } else {
                skipResume = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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

    final void release() {
        cancelTimer();
        if (mActionIndicator != null) {
            mActionIndicator.cancelActions();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void cancelTimer() {
        // Nulling turns startTimer, pauseExercise and resumeExercise timer calls into no-ops until
        // createTimer runs again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Returns the duration of the action with the smallest numeric id, or 2 when there are no
     * durations. Keys must parse as integers, or this throws NumberFormatException.
     */
    private int getFirstActionDuration() {
        int frame = 2;
        int min = Integer.MAX_VALUE;
        for (Map.Entry<String, Integer> item : actionDurationDict.entrySet()) {
            int key = Integer.valueOf(item.getKey());
            if (key < min) {
                min = key;
                frame = getActionDuration(key);
            }
        }
        return frame;
    }

    final void onIndicatorRunning() {
        if (mActionIndicator.getIsRunning()) {
            mBtConnectView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onExerciseStarted();
            }
        }
    }

    private void hideCombo() {
        mComboView.setVisibility(View.GONE);
    }

    private void setupPlayer() {
        if (courseResult == null || courseResult.getDumbbellCourse() == null) {
            return;
        }
        setupViews();
        // A rhythm of zero or less keeps the default of 300.
        if (courseResult.getDumbbellCourse().getRhythm() > 0) {
            rhythm = courseResult.getDumbbellCourse().getRhythm();
        }
        rhythmStartOffset = courseResult.getDumbbellCourse().getRhythmStartOffset();
        // Counters are reset before loadCourseData so every setup starts from zero.
        lastActionIndex = -1;
        currentActionId = 0;
        pendingActionIndex = -1;
        videoDuration = 0;
        loadCourseData();
        createTimer();
        mVideoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        mVideoView.setOnPreparedListener(new PlaybackPreparedListener(this));
    }

    private void createTimer() {
        // Cancelling first stops an earlier timer from ticking alongside the new one.
        cancelTimer();
        timer = new MoveITTimer(50L, -1, new PlaybackTickListener(this));
    }

    private void setupViews() {
        mActionIndex.setVisibility(View.GONE);
        mTxDumbbellCourseName.setText(courseResult.getDumbbellCourse().getCourseName());
        mActionIndicator.setDumbbellCourse(courseResult.getDumbbellCourse());
        mStarView.setRating(0);
        mScoreView.setScore(0);
        mComboView.setCombo(0);
        hideCombo();
        mTxCalories.setText("0 KCAL");
        mPauseBtn.setOnClickListener(new PlayPauseClickListener(this));
        // Posted so the task runs later on the UI thread instead of during setup.
        mStarView.post(new ExerciseScoreWidthSyncTask(this));
        mDumbbellScoreProgressView.setMaxProgress(courseResult.getMaxScore());
        mDumbbellScoreProgressView.setProgress(0);
        mDumbbellComboTenView.setVisibility(View.GONE);
        // Set shadow
        ShadowDrawable.apply(mDumbbellScoreProgressView,
                ContextCompat.getColor(BaseApplication.app, R.color.white_ccffffff),
                DensityUtils.dpToPx(6),
                Color.parseColor("#000000"),
                DensityUtils.dpToPx(5),
                0,
                DensityUtils.dpToPx(4)
        );
    }


    public void connectBt() {
        mBtConnectView.connect();
    }

    public DumbbellCourseResult getCourseResult() {
        return courseResult;
    }

    public boolean isVideoFinished() {
        return videoFinished;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dumbbell_exercis;
    }

    public boolean isBtVisible() {
        return mBtConnectView != null && mBtConnectView.getVisibility() == View.VISIBLE;
    }

    public boolean isReadyVisible() {
        // This has no null check, so call it only while the view is bound.
        return mReadyView.getVisibility() == View.VISIBLE;
    }

    public boolean isVideoStarted() {
        return videoStarted;
    }

    private boolean showCombo(int combo) {
        mComboView.setCombo(combo);
        mComboView.setVisibility(View.VISIBLE);
        mComboView.startAnimation(comboAnimation);

        // Returns true for 5 and for every multiple of 10, so 5, 10 and 20 but not 15. A combo of
        // 0 also gives true.
        return (combo == 5) || (combo == 10) || ((combo % 10) == 0);
    }



    public interface OnFragmentInteractionListener {
        void onExerciseStarted();

        void onExerciseExit();

        void onExerciseFinished();
    }

    /**
     * These argument keys must match the ones read in onCreate.
     */
    public static DumbbellExercisFragment newInstance(DumbbellCourseResult result, int deviceType) {
        DumbbellExercisFragment fragment = new DumbbellExercisFragment();
        Bundle args = new Bundle();
        args.putSerializable("dumbbell_course", result);
        args.putInt("device_type", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    int getActionDuration(int actionId) {
        // Unknown ids fall back to a duration of 2.
        if (actionDurationDict.containsKey(String.valueOf(actionId))) {
            return actionDurationDict.get(String.valueOf(actionId));
        }
        return 2;
    }

    private void onActionGrade(DumbbellActionGrade.Grade grade) {
        switch (grade) {
            case PERFECT:
                recordPerfect();
                break;

            case GREAT:
                recordGreat();
                break;

            case GOODTRY:
                recordGood();
                break;

            case KEEPUP:
                recordMiss();
                break;

            default:
                break;
        }

        mScoreView.animateScore(courseResult.getScore());
        mDumbbellScoreProgressView.setProgress(courseResult.getScore());
        mStarView.setRating(courseResult.getRating());

        int combo = courseResult.getCombo();
        // A combo of 0 or 1 hides the counter, so a single hit shows no combo.
        if (combo > 1) {
            showCombo(combo);
            // Every fifth combo hit shows the ten-combo badge, but only when this grade was
            // PERFECT or GREAT.
            if (combo != 0 && combo % 5 == 0) {
                if (grade == DumbbellActionGrade.Grade.PERFECT) {
                    mDumbbellComboTenView.setPerfectTen();
                } else if (grade == DumbbellActionGrade.Grade.GREAT) {
                    mDumbbellComboTenView.setGreatTen();
                }
            }
        } else {
            hideCombo();
        }

        // Calories are divided by 1000 and shown with one decimal, e.g. 12345 gives "12.3 KCAL".
        // The default locale may print a comma instead of the point.
        mTxCalories.setText(String.format("%.1f", courseResult.getCalories() / 1000.0f) + " KCAL");
    }

}
