/*
 * Pause screen for a dumbbell course: it shows the course cover, name, elapsed time and calories,
 * and keeps the host activity as its PauseActionListener. The course comes either from
 * newInstance's arguments, read in onCreate, or from setCourse, which redraws at once.
 * onCreateView fills the views right after inflation, so a course must be present before the view
 * is created. Focus changes swap the quit button's shadow, and time and calories are refreshed
 * each time the fragment is shown again.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obmevia.controller.http.model.dumbbell.DumbbellCourseResult;
import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.controller.utils.TimesUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.common.customview.ShadowDrawable;
import com.obmevia.virgotv.common.glide.GlideUtils;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must implement
 * the {@link DumbbellExercisePauseFragment.PauseActionListener} interface
 * to handle interaction events.
 * Use the {@link DumbbellExercisePauseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DumbbellExercisePauseFragment extends BaseFragment {

    @BindView(R.id.btn_quit)
    TextView mQuitBtn;
    @BindView(R.id.btn_continue)
    TextView mContinueBtn;
    @BindView(R.id.preview)
    ImageView mPreview;
    @BindView(R.id.course_name)
    TextView mCourseName;
    @BindView(R.id.current_step)
    TextView mCurrentStepView;
    @BindView(R.id.tx_time)
    TextView mTimeView;
    @BindView(R.id.tx_calories)
    TextView mCaloriesView;
    @BindView(R.id.tx_heart_rate)
    TextView mHeartRateView;

    /**
     * Null until the arguments or setCourse supply it. refreshViews and updateStats both need it
     * to be non-null.
     */
    private DumbbellCourseResult course;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    PauseActionListener listener;

    public DumbbellExercisePauseFragment() {
        // Required empty public constructor
    }

    private void updateStats() {
        mTimeView.setText(TimesUtils.sencodToShortHMS(course.getDuration()));
        // Calories are divided by 1000 and shown with one decimal; for example, 12345 becomes
        // "12.3". String.format uses the default locale, so the decimal separator can be a comma.
        mCaloriesView.setText(String.format("%.1f", course.getCalories() / 1000f));
    }

    private void refreshViews() {
        GlideUtils.with(this)
                .load(course.getDumbbellCourse().getBigCover())
                .centerCrop()
                .into(mPreview);
        mCourseName.setText(course.getDumbbellCourse().getCourseName());
        updateStats();
        // The step line is always cleared on refresh.
        mCurrentStepView.setText("");
        // Click and focus listeners are set again on every refresh, replacing the ones set by an
        // earlier call.
        mContinueBtn.setOnClickListener(new KeepPracticeClickListener(this));
        mQuitBtn.setOnClickListener(new PauseActionClickListener(this));
        mContinueBtn.setOnFocusChangeListener(new ContinueButtonFocusListener(this));
        mQuitBtn.setOnFocusChangeListener(new QuitFocusListener(this));
        // The same unfocused shadow that QuitFocusListener restores on focus loss, so the two
        // calls must change together.
        ShadowDrawable.apply(
                mQuitBtn,
                Color.parseColor("#1A000000"),
                DensityUtils.dpToPx(3),
                Color.parseColor("#99000000"),
                DensityUtils.dpToPx(2),
                0,
                DensityUtils.dpToPx(1)
        );
        // Continue takes focus first, so it is the initially focused action.
        mContinueBtn.requestFocus();
    }

    /**
     * The view must already exist, because refreshViews writes straight into the bound views.
     */
    public void setCourse(DumbbellCourseResult course) {
        this.course = course;
        refreshViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement PauseActionListener throws a
        // RuntimeException.
        if (context instanceof PauseActionListener) {
            listener = (PauseActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the course stored by newInstance under "dumbbell_course". Without arguments,
            // course keeps whatever value it already had.
            course = (DumbbellCourseResult) getArguments().getSerializable("dumbbell_course");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dumbbell_exercise_pause;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // refreshViews runs right after BaseFragment builds the view from getLayoutId, so the
        // @BindView fields must already be bound when it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        refreshViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the focus listeners before the views go away. The null checks cover views that
        // are no longer bound.
        if (mQuitBtn != null) {
            mQuitBtn.setOnFocusChangeListener(null);
        }
        if (mContinueBtn != null) {
            mContinueBtn.setOnFocusChangeListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only time and calories are refreshed on re-show; the cover, name and listeners set
        // earlier are left as they are.
        if (!hidden) {
            updateStats();
        }
    }

    /**
     * Stores the course under "dumbbell_course", the key onCreate reads back.
     */
    public static DumbbellExercisePauseFragment newInstance(DumbbellCourseResult course) {
        DumbbellExercisePauseFragment fragment = new DumbbellExercisePauseFragment();
        Bundle args = new Bundle();
        args.putSerializable("dumbbell_course", course);
        fragment.setArguments(args);
        return fragment;
    }

    public interface PauseActionListener {
        void onContinue();
        void onQuit();
    }
}
