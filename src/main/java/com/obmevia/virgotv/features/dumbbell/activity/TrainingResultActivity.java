/*
 * Training completion screen. It receives a DumbbellCourseResult through the
 * "dumbbell_course_result" extra, fills in the stats views, and uploads the result as a one-item
 * record list. If the upload reply carries a lucky card, TrainingRecordListener calls
 * showLuckyCard. That reveals the lottery panel and spins the background image without end until
 * cancelRefreshAnim runs from onDestroy. The back button returns to MainActivity.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmevia.controller.http.conroller.DumbbellController;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseResult;
import com.obmevia.controller.http.model.luckycard.LuckyCard;
import com.obmevia.controller.utils.TimesUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellRatingStar;
import com.obmevia.virgotv.features.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练完成界面
 */
public class TrainingResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;
    @BindView(R.id.tv_combo_count)
    TextView tvComboCount;
    @BindView(R.id.tv_combo_score)
    TextView tvComboScore;
    @BindView(R.id.tv_perfect_count)
    TextView tvPerfectCount;
    @BindView(R.id.tv_perfect_score)
    TextView tvPerfectScore;
    @BindView(R.id.tv_great_count)
    TextView tvGreatCount;
    @BindView(R.id.tv_great_score)
    TextView tvGreatScore;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.tv_good_score)
    TextView tvGoodScore;
    @BindView(R.id.tv_keep_count)
    TextView tvKeepCount;
    @BindView(R.id.tv_keep_score)
    TextView tvKeepScore;
    @BindView(R.id.rating)
    DumbbellRatingStar rating;
    @BindView(R.id.tv_grades)
    TextView tvGrades;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ly_lottery)
    RelativeLayout lyLottery;

    /**
     * Read from the intent in onCreate; null when the extra is absent, and then both showResult
     * and saveRecord do nothing.
     */
    private DumbbellCourseResult courseResult;
    /**
     * Holds the running background rotation so it can be detected as running and cancelled.
     */
    private ObjectAnimator rotateAnimator;

    private void showResult() {
        if(courseResult == null){
            return;
        }
        tvTitle.setText(courseResult.getDumbbellCourse().getCourseName());
        tvTime.setText(TimesUtils.sencodToShortHMS(courseResult.getDuration()));
        // Calories are divided by 1000 and shown to one decimal, for example 12345 becomes "12.3
        // kcal".
        tvEnergy.setText(String.format("%.1f",courseResult.getCalories()/1000f) + " kcal");
        tvComboCount.setText(""+courseResult.getMaxCombo());
        tvPerfectCount.setText(""+courseResult.getPerfectNum());
        tvGoodCount.setText(""+courseResult.getGoodNum());
        tvGreatCount.setText(""+courseResult.getGreatNum());
        // The keep row shows the miss count.
        tvKeepCount.setText(""+courseResult.getMissNum());

        rating.setRating(courseResult.getRating());
        tvGrades.setText(""+courseResult.getScore());
    }

    /**
     * The record is sent only when a result exists. The single result is wrapped in a list because
     * addRecord takes a list. Its reply goes to TrainingRecordListener.
     */
    private void saveRecord(){
        if(courseResult == null){
            return ;
        }
        DumbbellController controller = new DumbbellController();
        List<DumbbellCourseResult> list = new ArrayList<>();
        list.add(courseResult);
        controller.addRecord(getAccount(), list, new TrainingRecordListener(this));
    }

    /**
     * A null context is ignored. The extra key has to match the one onCreate reads.
     */
    public static void start(Context context, DumbbellCourseResult courseResult) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TrainingResultActivity.class);
        intent.putExtra("dumbbell_course_result", courseResult);
        context.startActivity(intent);
    }

    /**
     * Going back opens MainActivity and finishes this screen, so it is not left on the back stack.
     */
    @OnClick(R.id.back_main)
    public void onClick(View v) {
        MainActivity.start(this);
        finish();
    }

    /**
     * A second call while the rotation runs is ignored, so calls never stack animators. Each turn
     * of 0 to 360 degrees takes 800 ms and repeats without end.
     */
    public void doRefreshAnim(View view){
        if(rotateAnimator != null && rotateAnimator.isRunning()){
            return;
        }
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        rotateAnimator.setRepeatCount(Animation.INFINITE);
        rotateAnimator.setDuration(800);
        rotateAnimator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_result);
        // Views have to be bound before showResult writes to them.
        ButterKnife.bind(this);
        courseResult = (DumbbellCourseResult) getIntent().getSerializableExtra("dumbbell_course_result");
        showResult();
        saveRecord();
    }

    @Override
    protected void onDestroy() {
        // Stopping the endless rotation here keeps the animator from running past the screen's
        // life.
        cancelRefreshAnim();
        super.onDestroy();
    }

    /**
     * Setting the field to null lets a later doRefreshAnim build a fresh animator.
     */
    public void cancelRefreshAnim() {
        if(rotateAnimator != null){
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    final void showLuckyCard(LuckyCard lc){
        // A reply that lands after onDestroy would start a rotation nothing cancels.
        if (isDestroyed()) {
            return;
        }
        // The spin starts before the panel becomes visible, and the card number is written last.
        doRefreshAnim(ivBg);
        lyLottery.setVisibility(View.VISIBLE);
        tvNumber.setText(""+lc.getLuckyCardNum());
    }

}
