/*
 * Payment screen for one course series. The series arrives as a Serializable extra and goes to a
 * PaymentFragment, and a successful child result is passed back to the opener before this screen
 * closes.
 */
package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.PaymentFragment;

public class PaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null if the extra is absent; the cast requires the extra to be a
        // DumbbellCourseSeriesModel.
        DumbbellCourseSeriesModel series = (DumbbellCourseSeriesModel) intent.getSerializableExtra("course_series");

        setContentView(R.layout.frame_layout);
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            manager.beginTransaction().add(R.id.frameContainer, PaymentFragment.newInstance().setSeries(series)).commit();
        }
    }

    /**
     * context must be a non-null Activity for the cast; request code 32 lets the opener see the
     * relayed result.
     */
    public static void start(Context context, DumbbellCourseSeriesModel series) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("course_series", series);
        ((Activity) context).startActivityForResult(intent, 32);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child opened with code 32 (PaySuccessActivity.startForResult uses it) that returns
        // RESULT_OK makes this screen return RESULT_OK and finish; any other result keeps it open.
        if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }

    }
}
