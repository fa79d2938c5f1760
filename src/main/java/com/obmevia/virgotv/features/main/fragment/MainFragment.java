/*
 * Builds the main TV screen: a user panel showing login state, buttons for VIP, device and cache
 * clearing, three lesson-type tabs and a vertical pager of lesson pages. onViewCreated sets all
 * this up once per fragment instance. refreshUserInfo redraws the user panel, re-attaches the
 * shared focus listener and asks each LessonFragment in lessonFragments to reload. focusView and
 * clearFocusScale keep focusedView as the single item enlarged through them. Cache clearing
 * combines a confirm dialog, clearCache with its result listener, and a spinning icon that
 * startCacheClearAnimation starts and cancelRotation stops; listener classes holding this fragment
 * decide when these run.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.account.Account;
import com.obmevia.controller.event.dumbbell.DeviceBingEvent;
import com.obmevia.controller.http.conroller.CacheController;
import com.obmevia.controller.utils.AppUtils;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.controller.utils.FileUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.common.customview.CircleImgView;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.features.login.LoginActivity;
import com.obmevia.virgotv.features.main.widget.VerticalViewPager;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;
import com.obmevia.virgotv.features.user.activity.UserInfoActivity;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {

    @BindView(R.id.userPortrait)
    CircleImgView mUserPortrait;

    @BindView(R.id.userNameTv)
    TextView mUserNameTv;
    @BindView(R.id.userMoveIdTv)
    TextView mUserMoveIdTv;
    @BindView(R.id.loginTv)
    TextView mLoginTv;


    @BindView(R.id.vipSettingLl)
    LinearLayout mVipLl;
    @BindView(R.id.deviceSettingLl)
    LinearLayout mDeviceLi;
    @BindView(R.id.clearCacheLl)
    View mClearCaheLl;

    @BindView(R.id.freeLessonLl)
    LinearLayout mFreeLessonLl;
    @BindView(R.id.vipLessonLl)
    LinearLayout mVipLessonLl;
    @BindView(R.id.exquisiteLessonLl)
    LinearLayout mExquisiteLessonLl;
    @BindView(R.id.vp_lesson)
    VerticalViewPager mLessonVp;
    @BindView(R.id.clearCacheIv)
    ImageView mClearCacheIv;
    @BindView(R.id.clearCacheTv)
    TextView mClearCacheTv;
    @BindView(R.id.buildTv)
    TextView mBuildTv;
    /**
     * refreshUserInfo calls loadData on each entry; this class never adds to the list itself.
     */
    List<LessonFragment> lessonFragments = new ArrayList<>();

    private CacheController cacheController;
    /**
     * Set on the first onViewCreated, so the pager setup, the first user refresh and the device
     * log run once per fragment instance even if its view is created again.
     */
    private boolean initialized = false;
    private ObjectAnimator rotateAnimator;

    private View.OnFocusChangeListener focusListener = new MainFocusChangeListener(this);
    /**
     * The view last enlarged by focusView. clearFocusScale shrinks it back and forgets it.
     */
    private View focusedView;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @OnClick({R.id.freeLessonLl, R.id.vipLessonLl, R.id.exquisiteLessonLl})
    public void onLessonTypeClick(View view) {
        // Clicks that arrive while the fragment is detached are ignored.
        if (getActivity() == null) return;
        selectLessonType(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        MiStatInterface.recordPageEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        MiStatInterface.recordPageStart(getActivity(), "MOVE_TV_MAIN");
    }

    @OnClick({R.id.vipSettingLl, R.id.deviceSettingLl, R.id.clearCacheLl, R.id.userPortrait})
    public void onViewClicked(View view) {
        if (getActivity() == null) return;
        // Cache clearing is open to visitors; every other button sends a visitor to login instead
        // of acting.
        if (view.getId() == R.id.clearCacheLl) {
            showClearCacheDialog();
            MiStatInterface.recordCountEvent("ClearCache_Click", "MOVE_TV_CLEAR_CACHE");
            MobclickAgent.onEvent(getActivity(), "MOVE_TV_CLEAR_CACHE");
        } else {
            Account account = getAccount();
            if (account.isVistor()) {
                LoginActivity.start(getActivity());
                return;
            }
            switch (view.getId()) {
                case R.id.vipSettingLl:
                    OpenVipActivity.startFromContext(getActivity());
                    break;
                case R.id.deviceSettingLl:
                    // The event is posted on the default EventBus, and whichever subscriber
                    // handles it does the device work.
                    EventBus.getDefault().post(new DeviceBingEvent());
                    break;
                case R.id.userPortrait:
                    UserInfoActivity.startForResult(getActivity());
                    break;
                default:
                    break;
            }


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            initViewPager();
            refreshUserInfo(true);
            logDeviceInfo();
        }
    }


    /**
     * Maps a tab to its pager position (free 0, VIP 1, exquisite 2), scrolls there with animation
     * and marks that tab selected. Any other view id, such as a non-tab view passed from
     * focusView, changes nothing.
     */
    void selectLessonType(View v) {
        switch (v.getId()) {
            case R.id.freeLessonLl:
                mLessonVp.setCurrentItem(0, true);
                mFreeLessonLl.setSelected(true);
                break;
            case R.id.vipLessonLl:
                mLessonVp.setCurrentItem(1, true);
                mVipLessonLl.setSelected(true);
                break;
            case R.id.exquisiteLessonLl:
                mLessonVp.setCurrentItem(2, true);
                mExquisiteLessonLl.setSelected(true);
                break;

        }
    }

    private void initViewPager() {
        String versionName = AppUtils.getVersionName(BaseApplication.app);
        if (!TextUtils.isEmpty(versionName)) {
            // For version name 1.2.3 the label reads TV Build V1.2.3. An empty or null name leaves
            // the label blank.
            mBuildTv.setText(String.format("TV Build V%1$s", versionName));
        } else {
            mBuildTv.setText("");
        }
        // Pressing down from the device or cache buttons moves focus into the lesson pager.
        mDeviceLi.setNextFocusDownId(R.id.vp_lesson);
        mClearCaheLl.setNextFocusDownId(R.id.vp_lesson);
        // The context is cast to FragmentActivity, so the fragment must be hosted in one. The
        // pager uses the activity's fragment manager.
        LessonPagerAdapter adapter = new LessonPagerAdapter(this, ((FragmentActivity) getContext()).getSupportFragmentManager());
        mLessonVp.setAdapter(adapter);
        mLessonVp.setCurrentItem(0);
        // A limit of 3 keeps all three lesson pages alive, so switching tabs does not recreate
        // them.
        mLessonVp.setOffscreenPageLimit(3);
    }

    /**
     * Maps pager position 1 to 2, position 2 to 6, and 0 or any other value to 1.
     */
    int getLessonIndex(int index) {
        switch (index) {
            case 1:
                return 2;
            case 2:
                return 6;
            case 0:
            default:
                return 1;
        }
    }

    /**
     * Returns the tab view for a pager position and falls back to the free tab for any
     * out-of-range value.
     */
    View getLessonView(int index) {
        switch (index) {
            case 1:
                return mVipLessonLl;
            case 2:
                return mExquisiteLessonLl;
            case 0:
            default:
                return mFreeLessonLl;
        }
    }

    /**
     * A visitor, or an account with no user model, gets the login prompt, the default portrait and
     * no VIP mark. Otherwise the name, an ID line such as ID 12345, the portrait URL and the VIP
     * mark come from the user model. The refresh flag is passed to each lesson page, where false
     * skips the reload.
     */
    public void refreshUserInfo(boolean refresh) {
        Account account = getAccount();
        if (account.isVistor() || account.getUserModel() == null) {
            mUserNameTv.setVisibility(View.INVISIBLE);
            mUserMoveIdTv.setVisibility(View.INVISIBLE);
            mLoginTv.setVisibility(View.VISIBLE);

            mUserPortrait.setDefaultImgRes(R.mipmap.icon_profile_default_lrg);
            mUserPortrait.setIsVip(false);

        } else {
            mUserNameTv.setVisibility(View.VISIBLE);
            mUserMoveIdTv.setVisibility(View.VISIBLE);
            mLoginTv.setVisibility(View.INVISIBLE);
            mUserNameTv.setText(account.getUserModel().getNickName());
            mUserMoveIdTv.setText("ID " + account.getUserModel().getMoveId());
            mUserPortrait.setURL(account.getUserModel().getPortraits());
            mUserPortrait.setIsVip(account.getUserModel().isVip());
        }
        // Each view holds one focus listener, so setting it again on every refresh replaces the
        // old one rather than adding another.
        mUserPortrait.setOnFocusChangeListener(focusListener);
        mVipLl.setOnFocusChangeListener(focusListener);
        mDeviceLi.setOnFocusChangeListener(focusListener);
        mClearCaheLl.setOnFocusChangeListener(focusListener);

        mFreeLessonLl.setOnFocusChangeListener(focusListener);
        mVipLessonLl.setOnFocusChangeListener(focusListener);
        mExquisiteLessonLl.setOnFocusChangeListener(focusListener);
        for (int i = 0, size = lessonFragments.size(); i < size; i++) {
            lessonFragments.get(i).loadData(refresh);
        }
    }

    void focusView(View v) {
        // Scales to 104% and raises translationZ to 10, so the focused item is drawn above its
        // neighbours.
        ViewCompat.animate(v)
                .scaleX(1.04f)
                .scaleY(1.04f)
                .translationZ(10).start();
        selectLessonType(v);
        focusedView = v;
    }

    private void changeFocus(View v) {
        clearFocusScale();
        focusView(v);
    }

    @Override
    public void onDestroyView() {
        mUserPortrait.setOnFocusChangeListener(null);
        super.onDestroyView();
    }

    private void showClearCacheDialog() {
        long cacheSize = FileUtils.getFolderOrFileSize(DiskCacheUtils.getCacheRootDir(getContext()));
        // Converts bytes to megabytes: 5,242,880 bytes gives 5.00MB, shown with two decimals.
        float cacheSizeMb = cacheSize / (1024f * 1024);
        String cacheSizeString = String.format("%.2f", cacheSizeMb) + "MB";
        // The dialog's buttons are handled by a ConfirmDialogListener that holds this fragment.
        CustomDialog customDialog = new CustomDialog(getActivity(), R.style.dialog, new ConfirmDialogListener(this));
        customDialog.setTitleText(getString(R.string.clear_cache));
        customDialog.setContent(String.format("当前缓存为：%1$s，消除视频缓存后，已下载的视频 需要重新下载", cacheSizeString));
        customDialog.setCancelText(getString(R.string.str_cancel));
        customDialog.setSubmitText(getString(R.string.clear_cache));
        customDialog.show();
    }

    final void startCacheClearAnimation() {
        // A new spin starts only when none is running, so repeated calls during a clear do not
        // stack animators. Each turn takes 300 ms and repeats until cancelRotation.
        if (rotateAnimator == null || !rotateAnimator.isRunning()) {
            mClearCacheTv.setText(R.string.cache_cleaning);
            rotateAnimator = ObjectAnimator.ofFloat(mClearCacheIv, "rotation", 0.0F, 360.0F);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setDuration(300);
            rotateAnimator.start();
            rotateAnimator.addListener(new ClearCacheAnimatorListener(this));
        }
    }

    /**
     * Cancelling and dropping the animator lets the next startCacheClearAnimation create a fresh
     * one.
     */
    final void cancelRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }


    final void clearCache() {
        // The controller is created on first use and reused afterwards. The result goes to a
        // ClearCacheListener that holds this fragment.
        if (cacheController == null) {
            cacheController = new CacheController();
        }
        cacheController.clearCache(new ClearCacheListener(this));
    }

    final void clearFocusScale() {
        // Restores scale 1 and translationZ 1, deselects the view and forgets it. With no enlarged
        // view it does nothing.
        if (focusedView != null) {
            ViewCompat.animate(focusedView)
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationZ(1).start();
            focusedView.setSelected(false);
            focusedView = null;
        }
    }

    /**
     * Writes the OS release, screen width and height in pixels, density and density dpi to the
     * debug log. It needs an attached activity and runs once per instance from onViewCreated.
     */
    private void logDeviceInfo() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        Log.d("system Enviriment", "系统版本:" + Build.VERSION.RELEASE + "\n屏幕宽度（像素）:" +
                screenWidth + "\n屏幕高度（像素）: " + screenHeight + "\n屏幕密度: " + density + "\n屏幕密度DPI: " +
                densityDpi);
    }
}
