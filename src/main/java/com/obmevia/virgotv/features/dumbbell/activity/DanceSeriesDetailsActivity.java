/*
 * Shows one dance course series on the TV and lets the user preview it or start its first course.
 * onCreate reads the series id from the intent, sets up the horizontal course list and the two
 * focusable buttons, and then requests the series through DumbbellController. The request's
 * listener is handed this activity, and bindDetail fills the header, picks the badge and button
 * for a coming-soon, VIP, paid or free series, and passes the courses to DumbbellCourseAdapter. A
 * click on the VIP button leads to a prompt, a download, the membership screen or the payment
 * screen, depending on the account and the series type. A payment or membership result either
 * reloads the series or offers a retry dialog.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.conroller.DumbbellController;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellDetailModel;
import com.obmevia.controller.utils.CalorieUtils;
import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.common.customview.ShadowDrawable;
import com.obmevia.virgotv.common.customview.VideoDialog;
import com.obmevia.virgotv.features.dumbbell.adapter.DumbbellCourseAdapter;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;
import com.obmevia.virgotv.features.user.activity.PaymentActivity;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DanceSeriesDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_vip)
    ImageView ivVip;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_base)
    TextView tvBase;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.ratingBarView)
    MaterialRatingBar ratingBarView;

    @BindView(R.id.tv_grades)
    TextView tvGrades;


    @BindView(R.id.ly_1)
    LinearLayout ly1;

    @BindView(R.id.tv_expect)
    TextView tvExpect;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_vip)
    TextView tvVip;

    @BindView(R.id.tv_preview)
    TextView tvPreview;

    @BindView(R.id.tv_recycler_view)
    RecyclerView tvRecyclerView;

    /**
     * Created in setupViews before any data arrives. onDestroy cancels its downloads, and onClick
     * relies on it for prompts and downloads.
     */
    DumbbellCourseAdapter adapter;

    private int seriesId;
    private DumbbellController controller;
    private VideoDialog previewDialog;

    /**
     * Set only by bindDetail once a non-null series is loaded. Until then it stays null, which is
     * why both click branches return early on null.
     */
    DumbbellCourseSeriesModel series;

    /**
     * Stays 1 (elementary) when the series has no courses. On a reload it keeps the value from the
     * last non-empty list.
     */
    private int difficulty = 1;
    private String difficultyText = "";

    /**
     * One instance is shared by tvVip and tvPreview and is detached from both in onDestroy.
     */
    private View.OnFocusChangeListener focusListener = new DanceSeriesFocusListener(this);

    /**
     * Does nothing on a null context. The extra key must match the one read in onCreate, or the
     * series id falls back to 0.
     */
    public static void start(Context context, int seriesId) {

        if (context == null) return;

        Intent intent = new Intent(context, DanceSeriesDetailsActivity.class);

        intent.putExtra("key_series_id", seriesId);

        context.startActivity(intent);

    }

    /**
     * previewDialog exists only after the preview button is clicked. The dialog resumes when the
     * activity becomes visible and pauses in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (previewDialog != null) {
            previewDialog.play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (previewDialog != null) {
            previewDialog.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page-start here pairs with the page-end in onPause, so each visible stretch is
        // recorded once.
        MiStatInterface.recordPageStart(this, "MOVE_TV_DETAIL");
    }

    @Override
    public void onPause() {
        super.onPause();

        MiStatInterface.recordPageEnd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dance_series_details);

        // A missing extra gives 0, and that 0 is still sent to the detail request.
        seriesId = getIntent().getIntExtra("key_series_id", 0);
        // Views and the adapter are set up before the request, so they exist whenever the answer
        // is bound.
        setupViews();
        loadSeriesDetail();
    }

    private void loadSeriesDetail() {
        // A new controller is made on every load, including the reload after a successful payment
        // result.
        controller = new DumbbellController();
        controller.getAllSeriesDetail(getAccount(), seriesId, new DanceSeriesDetailsListener(this));
    }

    @Override
    protected void onDestroy() {
        tvVip.setOnFocusChangeListener(null);
        tvPreview.setOnFocusChangeListener(null);
        if (adapter != null) {
            adapter.cancelDownloads();
        }
        super.onDestroy();
    }

    private void setupViews() {
        // A span count of 1 with horizontal orientation gives a single row of course cards that
        // scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        tvRecyclerView.setLayoutManager(layoutManager);

        adapter = new DumbbellCourseAdapter(this);
        tvRecyclerView.setAdapter(adapter);
        // Both buttons get the same fill and shadow, with sizes converted from dp to pixels so
        // they scale with screen density.
        ShadowDrawable.apply(tvPreview, Color.parseColor("#3C3E5F"), DensityUtils.dpToPx(3),
                Color.parseColor("#99000000"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
        ShadowDrawable.apply(tvVip, Color.parseColor("#3C3E5F"), DensityUtils.dpToPx(3),
                Color.parseColor("#99000000"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));

        tvVip.setOnFocusChangeListener(focusListener);
        tvPreview.setOnFocusChangeListener(focusListener);
    }

    /**
     * A null model, or a model without a series, only shows a toast, and the views keep whatever
     * they showed before.
     */
    void bindDetail(DumbbellDetailModel model) {
        if (model == null || model.getDumbbellCourseSeries() == null) {
            ToastUtils.show(R.string.tv_empty_data);
            return;
        }

        series = model.getDumbbellCourseSeries();

        tvName.setText(series.getName());
        tvDesc.setText(series.getIntro());

        ratingBarView.setVisibility(View.VISIBLE);

        ratingBarView.setRating(model.getMaxRating());
        tvGrades.setText(CalorieUtils.formatTosepara(model.getMaxScore()));
        tvPreview.setVisibility(View.VISIBLE);

        // A coming-soon series hides both the preview button and the action row, and it never
        // looks at the course list.
        if (series.isPreViewSerise()) {// 即将上线
            ivVip.setBackgroundResource(R.mipmap.icon_coming_lrg);
            tvExpect.setVisibility(View.VISIBLE);
            tvPreview.setVisibility(View.GONE);
            ly1.setVisibility(View.GONE);

        } else {//非即将上线
            tvExpect.setVisibility(View.GONE);
            ly1.setVisibility(View.VISIBLE);

            // Begin counts as enabled only when a first course exists and is not disabled. A null
            // or empty list counts as locked.
            boolean enableBegin = false;
            if (series.getDumbbellCourses() != null && !series.getDumbbellCourses().isEmpty()) {
                enableBegin = !series.getDumbbellCourses().get(0).isDisabled();
            }

            // Example: for a VIP series whose first course is disabled, enableBegin is false, so
            // the button reads "open member" and stays visible. If the first course is enabled,
            // the button is hidden. A free series always hides it.
            if (series.isVipSerise()) {
                ivVip.setBackgroundResource(R.mipmap.icon_vip_lrg);
                tvVip.setText(getString(enableBegin ? R.string.str_begin_lesson : R.string.tv_open_member));
                tvVip.setVisibility(enableBegin ? View.GONE : View.VISIBLE);
            } else if (series.isExquisiteSerise()) {
                ivVip.setBackgroundResource(R.mipmap.icon_exquisite_sm);
                tvVip.setText(getString(enableBegin ? R.string.str_begin_lesson : R.string.str_buy_course));
                tvVip.setVisibility(enableBegin ? View.GONE : View.VISIBLE);
            } else {
                ivVip.setBackgroundResource(R.mipmap.icon_free_lrg);
                tvVip.setText(getString(R.string.str_begin_lesson));
                tvVip.setVisibility(View.GONE);
            }
        }

        // The label comes from the first course's difficulty: 3 gives advanced, 2 gives
        // intermediate, and any other value, such as 0 or 5, gives elementary.
        if (series.getDumbbellCourses() != null && series.getDumbbellCourses().size() > 0) {
            difficulty = series.getDumbbellCourses().get(0).getDifficulty();
        }

        if (difficulty == 3) {
            difficultyText = getString(R.string.str_advanced);
        } else if (difficulty == 2) {
            difficultyText = getString(R.string.str_intermediate);
        } else {
            difficultyText = getString(R.string.str_elementary);
        }

        tvBase.setText(difficultyText);
        tvScore.setText(getString(R.string.tv_grand_total));

        bindCourses(model.getDumbbellCourseSeries().getDumbbellCourses());
    }

    /**
     * An empty or null list leaves the adapter's old data and the current focus unchanged.
     * Otherwise focus moves to tvVip before the courses and the series are handed to the adapter.
     */
    protected void bindCourses(List<DumbbellCoursesModel> courses) {
        if (null == courses || courses.isEmpty()) {
            return;
        }

        tvVip.requestFocus();
        adapter.setData(courses, series);
    }

    @OnClick({R.id.tv_preview, R.id.tv_vip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_preview:
                // Nothing happens before a series loads or when it has no preview URL. Each click
                // creates a new dialog and replaces the reference that onStart and onStop drive.
                if (series == null || TextUtils.isEmpty(series.getPreviewVideoUrl())) {
                    return;
                }

                previewDialog = new VideoDialog(this, series.getPreviewVideoUrl(), null);
                previewDialog.show();
                break;
            case R.id.tv_vip:

                // Visitors are checked first, so they get the adapter prompt for every series
                // type, including free ones.
                Account account = AccountManager.getInstance().getLoginAccount();

                if (adapter == null || series == null) {
                    return;
                }

                // Only the first course is ever started from this button. It is null when the list
                // is null or empty.
                DumbbellCoursesModel model = series.getDumbbellCourses() == null || series.getDumbbellCourses().isEmpty()
                        ? null : series.getDumbbellCourses().get(0);

                if (account.isVistor()) {
                    adapter.showPrompt(model, false);
                } else if (series.isVipSerise()) {// vip
                    // A member with a first course downloads it straight away. A non-member, or a
                    // member whose series has no courses, is sent to the membership screen for a
                    // result.
                    if (account.getUserModel().isVip() && null != model) {//会员直接下载
                        adapter.startDownload(model);
                    } else {
                        OpenVipActivity.startForResult(this);
                    }
                } else if (series.isExquisiteSerise()) {//精品舞

                    // For a paid series, the lock flag alone decides between the payment screen
                    // and downloading the first course. When unlocked with no courses, nothing
                    // happens.
                    if (series.isLock()) {
                        PaymentActivity.start(v.getContext(), series);
                    } else {
                        if (model != null) {
                            adapter.startDownload(model);
                        }
                    }
                } else {//免费舞
                    if (model != null) {
                        adapter.startDownload(model);
                    }
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 16, 32 and 64 are handled the same way. RESULT_OK reloads the series so
        // the new lock or VIP state shows. Any other result, including a cancel, opens the failure
        // dialog. Other request codes are ignored.
        switch (requestCode) {
            case 32:
            case 64:
            case 16:
                switch (resultCode) {
                    case RESULT_OK:
                        loadSeriesDetail();
                        break;
                    default:
                        showPayFailDialog();
                        break;
                }
                break;
        }
    }


    /**
     * The cancel button is labelled "pay again" and the submit button "reject". What each button
     * does is decided by DanceSeriesDialogListener.
     */
    private void showPayFailDialog() {
        CustomDialog customDialog = new CustomDialog(this, R.style.dialog, new DanceSeriesDialogListener(this));

        customDialog.setTitleText(getString(R.string.str_pay_fail_hint));
        customDialog.setCancelText(getString(R.string.str_pay_again));
        customDialog.setSubmitText(getString(R.string.str_pay_reject));

        customDialog.show();
    }

}
