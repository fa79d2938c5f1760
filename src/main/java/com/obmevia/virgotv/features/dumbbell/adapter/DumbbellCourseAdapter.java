/*
 * Shows the courses of one dumbbell series as RecyclerView cards and drives what happens when a
 * card is chosen. setData supplies the list and the series. Binding fills in the name, duration,
 * calories, cover and lock badges, and attaches a CourseClickListener to each card. The listener
 * classes in this package read the adapter's package-private fields and call back into showPrompt,
 * startDownload and downloadCourse, so the flow runs from click, to access prompt, to download or
 * launch. A single DumbbellDownloadController is created lazily and shared by every download.
 */
package com.obmevia.virgotv.features.dumbbell.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.conroller.DumbbellDownloadController;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.AspectRatioImageView;
import com.obmevia.virgotv.common.customview.AspectRatioRelativeLayout;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.common.dialogfragment.ProgressDialogFragment;
import com.obmevia.virgotv.common.glide.GlideUtils;
import com.obmevia.virgotv.common.animation.DumbbellExerciseLauncher;

import java.util.List;

public class DumbbellCourseAdapter extends RecyclerView.Adapter<DumbbellCourseAdapter.ViewHolder> {
    /**
     * The backing list may be null, in which case the adapter reports no items.
     */
    List<DumbbellCoursesModel> courses;
    Context context;
    /**
     * The series of the current list; its preview, VIP or exquisite flag decides the lock badges
     * and how clicks are handled.
     */
    DumbbellCourseSeriesModel series;
    /**
     * Created on the first startDownload and reused after that; downloadCourse and
     * DownloadCancelListener use it without a null check.
     */
    DumbbellDownloadController downloadController;

    public DumbbellCourseAdapter(Context context) {
        this.context = context;
    }

    public void showWaitDialog() {
        CustomDialog dialog = new CustomDialog(context, R.style.dialog, new ConfirmDismissListener(this));
        dialog.setTitleText(context.getString(R.string.str_wait_title));
        dialog.setContent(context.getString(R.string.str_wait_content));
        dialog.setCancelText("");
        dialog.setSubmitText(context.getString(R.string.str_vip_ok));
        dialog.show();
    }

    /**
     * Does nothing until startDownload has created the controller.
     */
    public void cancelDownloads() {
        if (downloadController != null)
            downloadController.cancelAll();
    }

    public void setData(List<DumbbellCoursesModel> courses, DumbbellCourseSeriesModel series) {
        this.courses = courses;
        this.series = series;
        // The whole list is rebound because the list and the series are replaced together.
        notifyDataSetChanged();
    }


    @Override
    public DumbbellCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_dance_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DumbbellCoursesModel model = courses.get(position);
        if (model != null) {
            holder.tvDumbbellName.setText(model.getCourseName());
            // Duration is divided by 60 and expected burning by 1000, so 1800 and 250000 become 30
            // and 250 in the str_heat_value text.
            holder.tvMinute.setText(context.getString(R.string.str_heat_value, model.getDuration() / 60, model.getExpectedBurning() / 1000));
            GlideUtils.with(context).load(model.getBigCover())
                    .transform(new CenterCrop())
                    .into(holder.coverView);
            // Without a series the lock badges and click handling cannot be decided, so binding
            // stops after the text and the cover.
            if (series == null)
                return;
            Account account = AccountManager.getInstance().getLoginAccount();
            if (series.isPreViewSerise()) {
                GlideUtils.with(context).load(R.mipmap.icon_coming_sm).into(holder.ivUnlock);
                holder.ivUnlock.setVisibility(View.VISIBLE);
                holder.flyLock.setVisibility(View.GONE);
            } else {
                holder.ivUnlock.setVisibility(View.GONE);
                // The lock overlay shows only for a logged-in user on a disabled course; visitors
                // never see it.
                holder.flyLock.setVisibility(account.isVistor() || !model.isDisabled() ? View.GONE : View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new CourseClickListener(this, model));
        } else {
            // Clearing the listener stops a recycled holder from acting on the course it showed
            // before.
            holder.itemView.setOnClickListener(null);
        }
    }


    public void startDownload(DumbbellCoursesModel model) {
        if (downloadController == null) {
            downloadController = new DumbbellDownloadController();
        }
        // Only the prompt is shown here; the download starts from ConfirmActionListener once the
        // user answers.
        showPrompt(model, true);
    }

    // Launches the course directly when its files are cached, otherwise downloads them first.
    void downloadCourse(DumbbellCoursesModel model, int deviceType) {
        // The cache is checked with both archive URLs; if they are present, no progress dialog is
        // created and the course launches at once.
        if (downloadController.isExitOnDiskCache(model.getZipUrl(), model.getActionCharacteristicsZipUrl())) {
            if (context != null && context instanceof Activity) {
                DumbbellExerciseLauncher.launch((Activity) context, model, deviceType);
            }
        } else {
            ProgressDialogFragment fragment = ProgressDialogFragment.newInstance();
            fragment.setCancelListener(new DownloadCancelListener(this));
            // The fragment is shown by DownloadCallback.onStart, not here; a false return means
            // the download did not start, so only the toast appears.
            if (!downloadController.download(
                    model.getZipUrl(),
                    model.getActionCharacteristicsZipUrl(),
                    new DownloadCallback(this, fragment, model, deviceType)))
                ToastUtils.show("网络出了问题，请重试");
        }
    }

    public void showPrompt(DumbbellCoursesModel model, boolean allowAccess) {
        // allowAccess picks between the device or watch prompt for logged-in users and the login
        // prompt for visitors; ConfirmActionListener uses the same flag to interpret the answer.
        CustomDialog dialog = new CustomDialog(context, R.style.dialog, new ConfirmActionListener(this, allowAccess, model));
        dialog.setTitleText(context.getString(R.string.str_hint));
        dialog.setContent(allowAccess ? context.getString(R.string.str_bing_sevice_hint) : context.getString(R.string.you_has_no_login_tip));
        dialog.setCancelText(allowAccess ? context.getString(R.string.str_connect_now) : context.getString(R.string.skip_tip));
        dialog.setSubmitText(allowAccess ? context.getString(R.string.str_watch_now) : context.getString(R.string.to_login));
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coverView)
        AspectRatioImageView coverView;
        @BindView(R.id.coverBg)
        AspectRatioRelativeLayout coverBg;
        @BindView(R.id.iv_unlock)
        ImageView ivUnlock;
        @BindView(R.id.fly_lock)
        FrameLayout flyLock;
        @BindView(R.id.tv_dumbbell_name)
        TextView tvDumbbellName;
        @BindView(R.id.tv_minute)
        TextView tvMinute;

        View itemView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            // Each holder gets its own focus listener once, when it is created, since focus
            // styling does not depend on which course is bound.
            itemView.setOnFocusChangeListener(new CoverFocusListener(this));
        }
    }
}
