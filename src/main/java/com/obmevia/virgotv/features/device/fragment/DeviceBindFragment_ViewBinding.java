/*
 * Fills the fragment's five view fields from its root view and sends clicks on the retry row to a
 * DeviceBindClickListener built with this binding and the fragment. unbind clears those fields and
 * the click listener, and it may run only once; a second call throws.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class DeviceBindFragment_ViewBinding implements Unbinder {
  private DeviceBindFragment target;

  private View retryLlView;

  public DeviceBindFragment_ViewBinding(final DeviceBindFragment target, View source) {
    this.target = target;

    View view;
    target.mRetryLl = Utils.castView(view = Utils.findRequiredView(source, R.id.retryLl, "field 'mRetryLl' and method 'onViewClicked'"), R.id.retryLl, "field 'mRetryLl'", LinearLayout.class);
    // The retry row is kept separately so unbind can still remove its click listener after the
    // fragment's fields are nulled.
    retryLlView = view;
    view.setOnClickListener(new DeviceBindClickListener(this, target));
    target.mRefreshIV = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mRefreshIV'", ImageView.class);
    target.mRetryTV = Utils.findRequiredViewAsType(source, R.id.retryTv, "field 'mRetryTV'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'mTipTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetryLl = null;
    target.mRefreshIV = null;
    target.mRetryTV = null;
    target.mTipTv = null;
    target.mRecyclerView = null;

    // Removing the listener lets go of the click listener, which holds this binding and the
    // fragment.
    retryLlView.setOnClickListener(null);
    retryLlView = null;
  }
}
