/*
 * Shows one page of course series in a two-row horizontal grid and loads them through
 * DumbbellController. The chained setters must run before the view is created, because
 * setupRecycler reads the focus views and the focus listener only once. onViewCreated then builds
 * the grid and starts the first load. The request result goes to a CourseSeriesListener that holds
 * this fragment.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obmevia.controller.http.conroller.DumbbellController;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.common.customview.FocusGridLayoutManager;
import com.obmevia.virgotv.features.main.adapter.DumbbellSeriesAdapter;

public class LessonFragment extends BaseFragment {
    @BindView(R.id.rv_lesson)
    RecyclerView mLessonRv;

    private int page;

    private DumbbellController controller;

    private View focusUpView, focusDownView;
    private rx.functions.Action0 focusListener;

    DumbbellSeriesAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson;
    }



    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        loadData(true);
    }

    private void setupRecycler() {
        // Span count 2 with HORIZONTAL orientation gives two rows that scroll sideways. The focus
        // neighbours and listener are passed with their values at this moment, so later setter
        // calls do not reach the manager.
        FocusGridLayoutManager manager = new FocusGridLayoutManager(getContext(), 2,
                RecyclerView.HORIZONTAL, false,
                focusUpView, focusDownView,
                focusListener);
        mLessonRv.setLayoutManager(manager);
        adapter = new DumbbellSeriesAdapter(getContext());
        mLessonRv.setAdapter(adapter);
    }

    public LessonFragment setPage(int page) {
        this.page = page;
        return this;
    }

    public LessonFragment setFocusUpView(View focusUpView) {
        this.focusUpView = focusUpView;
        return this;
    }

    public LessonFragment setFocusDownView(View focusDownView) {
        this.focusDownView = focusDownView;
        return this;
    }

    public LessonFragment setFocusListener(rx.functions.Action0 focusListener) {
        this.focusListener = focusListener;
        return this;
    }

    /**
     * A false argument skips the request. The controller is created on the first real load and
     * reused afterwards, and page is sent with each request as it was set.
     */
    public void loadData(boolean visible) {
        if(!visible)return;
        if (controller == null) {
            controller = new DumbbellController();
        }
        controller.getAllSeries(getAccount(), page, new CourseSeriesListener(this));
    }
}
