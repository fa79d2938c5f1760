/*
 * Binds the hint text and the accept button of the pay-success layout to the fragment, and sends
 * accept clicks to a PaySuccessClickListener. unbind clears both fields and the listener, and it
 * throws on a second call.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class PaySuccessFragment_ViewBinding implements Unbinder {
  private PaySuccessFragment target;

  private View acceptView;

  public PaySuccessFragment_ViewBinding(final PaySuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'mAcceptBtn' and method 'onAcceptClick'");
    // One lookup serves both the typed field and the click target; the cast throws if the view is
    // not a Button.
    target.mAcceptBtn = Utils.castView(view, R.id.btn_accept, "field 'mAcceptBtn'", Button.class);
    acceptView = view;
    view.setOnClickListener(new PaySuccessClickListener(this, target));
  }

  @Override
  public void unbind() {
    PaySuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mHintTv = null;
    target.mAcceptBtn = null;

    // acceptView is kept here because the fragment's button field has already been nulled just
    // above.
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
