/*
 * Lets the user pick a gender by clicking one of two rows, then opens the height screen with the
 * choice encoded as 1 or 2. Focus changes on both rows go to one shared GenderFocusListener,
 * attached after the view is created. The chosen value is kept in selectedGender, which later
 * clicks overwrite.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.features.user.activity.SelectHeightActivity;

public class SelectGenderFragment extends BaseFragment {

    /**
     * Stays 0 until a row is clicked.
     */
    private int selectedGender;
    private View.OnFocusChangeListener focusListener = new GenderFocusListener(this);
    @BindView(R.id.userPortrait)
    ImageView mUserPortrait;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.lly_male)
    LinearLayout llyMale;
    @BindView(R.id.lly_female)
    LinearLayout llyFemale;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;

    public static SelectGenderFragment newInstance() {
        return new SelectGenderFragment();
    }

    /**
     * The same listener instance serves both rows.
     */
    private void bindFocusListeners() {
        this.llyMale.setOnFocusChangeListener(this.focusListener);
        this.llyFemale.setOnFocusChangeListener(this.focusListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_gender;
    }

    @OnClick({R.id.lly_male, R.id.lly_female})
    public void onViewClicked(View view) {
        // Skips the click when the fragment is detached, because starting the next screen needs an
        // activity.
        if (getActivity() == null) {
            return;
        }
        // 1 = male, 2 = female
        switch (view.getId()) {
            case R.id.lly_female:
                this.selectedGender = 2;
                break;
            case R.id.lly_male:
                this.selectedGender = 1;
                break;
        }
        // @OnClick lists only the two row ids; any other id would leave the previous value here,
        // which is 0 on a first click.
        SelectHeightActivity.start(getActivity(), this.selectedGender);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindFocusListeners();
    }
}
