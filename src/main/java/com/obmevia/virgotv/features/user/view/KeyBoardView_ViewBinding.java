/*
 * Wires KeyBoardView to its inflated layout. For each of the twelve keys it looks up the view,
 * stores it in the matching field where one exists, and adds a click listener and a focus listener
 * that call the target's onViewClicked and onFocusChange. The views are kept here so unbind can
 * remove those listeners later. unbind clears the target's fields and every listener, and it may
 * run only once; a second call throws. Keys 4, 5 and 6 have no field in KeyBoardView, so they only
 * get listeners.
 */
package com.obmevia.virgotv.features.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class KeyBoardView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; a null here marks the binding as cleared.
     */
    private KeyBoardView target;

    /**
     * Held so that unbind can remove the listeners set on each key view.
     */
    private View zeroView;
    private View oneView;
    private View twoView;
    private View threeView;
    private View sevenView;
    private View eightView;
    private View nineView;
    private View clearView;
    private View deleteView;
    private View fourView;
    private View fiveView;
    private View sixView;

    public KeyBoardView_ViewBinding(KeyBoardView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using this description, if the id is missing; the description
        // names the field and the methods that needed the view. The chained assignment keeps the
        // view both for unbind and for the calls below.
        zeroView = view = Utils.findRequiredView(source, R.id.tv_0, "field 'mZeroTv', method 'onViewClicked', and method 'onFocusChange'");
        // castView throws if the view is not a TextView, so changing the layout to another widget
        // type fails here rather than later.
        target.mZeroTv = Utils.castView(view, R.id.tv_0, "field 'mZeroTv'", TextView.class);
        // Each key gets its own listener objects, but all of them call the same target method;
        // onViewClicked then tells the keys apart by view id.
        view.setOnClickListener(new ZeroClickListener(this, target));
        // The focus listener triggers the scale animation and the focusedView reset in
        // onFocusChange.
        view.setOnFocusChangeListener(new ZeroFocusListener(this, target));
        oneView = view = Utils.findRequiredView(source, R.id.tv_1, "field 'mOneTv', method 'onViewClicked', and method 'onFocusChange'");
        target.mOneTv = Utils.castView(view, R.id.tv_1, "field 'mOneTv'", TextView.class);
        view.setOnClickListener(new OneClickListener(this, target));
        view.setOnFocusChangeListener(new OneFocusListener(this, target));
        twoView = view = Utils.findRequiredView(source, R.id.tv_2, "field 'mTwoTv', method 'onViewClicked', and method 'onFocusChange'");
        target.mTwoTv = Utils.castView(view, R.id.tv_2, "field 'mTwoTv'", TextView.class);
        view.setOnClickListener(new TwoClickListener(this, target));
        view.setOnFocusChangeListener(new TwoFocusListener(this, target));
        threeView = view = Utils.findRequiredView(source, R.id.tv_3, "field 'mThreeTv', method 'onViewClicked', and method 'onFocusChange'");
        target.mThreeTv = Utils.castView(view, R.id.tv_3, "field 'mThreeTv'", TextView.class);
        view.setOnClickListener(new ThreeClickListener(this, target));
        view.setOnFocusChangeListener(new ThreeFocusListener(this, target));
        sevenView = view = Utils.findRequiredView(source, R.id.tv_7, "field 'mSevenTv', method 'onViewClicked', and method 'onFocusChange'");
        target.mSevenTv = Utils.castView(view, R.id.tv_7, "field 'mSevenTv'", TextView.class);
        view.setOnClickListener(new SevenClickListener(this, target));
        view.setOnFocusChangeListener(new SevenFocusListener(this, target));
        eightView = view = Utils.findRequiredView(source, R.id.tv_8, "field 'mEightTv', method 'onViewClicked', and method 'onFocusChange'");
        target.mEightTv = Utils.castView(view, R.id.tv_8, "field 'mEightTv'", TextView.class);
        view.setOnClickListener(new EightClickListener(this, target));
        view.setOnFocusChangeListener(new EightFocusListener(this, target));
        nineView = view = Utils.findRequiredView(source, R.id.tv_9, "field 'mNineTv', method 'onViewClicked', and method 'onFocusChange'");
        target.mNineTv = Utils.castView(view, R.id.tv_9, "field 'mNineTv'", TextView.class);
        view.setOnClickListener(new NineClickListener(this, target));
        view.setOnFocusChangeListener(new NineFocusListener(this, target));
        // Clear and delete follow the same steps as the digits and reach onClear and onDelete
        // through the id switch in onViewClicked.
        clearView = view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mClearTv', method 'onViewClicked', and method 'onFocusChange'");
        target.mClearTv = Utils.castView(view, R.id.tv_clear, "field 'mClearTv'", TextView.class);
        view.setOnClickListener(new ClearClickListener(this, target));
        view.setOnFocusChangeListener(new ClearFocusListener(this, target));
        deleteView = view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv', method 'onViewClicked', and method 'onFocusChange'");
        target.mDeleteTv = Utils.castView(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
        view.setOnClickListener(new DeleteClickListener(this, target));
        view.setOnFocusChangeListener(new DeleteFocusListener(this, target));
        // There is no castView step here: KeyBoardView has no field for key 4, so the view is used
        // only to attach listeners.
        fourView = view = Utils.findRequiredView(source, R.id.tv_4, "method 'onViewClicked' and method 'onFocusChange'");
        view.setOnClickListener(new FourClickListener(this, target));
        view.setOnFocusChangeListener(new FourFocusListener(this, target));
        fiveView = view = Utils.findRequiredView(source, R.id.tv_5, "method 'onViewClicked' and method 'onFocusChange'");
        view.setOnClickListener(new FiveClickListener(this, target));
        view.setOnFocusChangeListener(new FiveFocusListener(this, target));
        // Key 6 is handled the same way as keys 4 and 5: listeners only, no field.
        sixView = view = Utils.findRequiredView(source, R.id.tv_6, "method 'onViewClicked' and method 'onFocusChange'");
        view.setOnClickListener(new SixClickListener(this, target));
        view.setOnFocusChangeListener(new SixFocusListener(this, target));
    }

    @Override
    public void unbind() {
        KeyBoardView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before the cleanup, so the guard above rejects later calls even if a step
        // below throws.
        this.target = null;

        // Clearing the fields drops the target's references to the key views; any use of them
        // after unbind meets null.
        target.mZeroTv = null;
        target.mOneTv = null;
        target.mTwoTv = null;
        target.mThreeTv = null;
        target.mSevenTv = null;
        target.mEightTv = null;
        target.mNineTv = null;
        target.mClearTv = null;
        target.mDeleteTv = null;

        // Removing both listeners cuts the view's references to the listener objects, which hold
        // this binding and the target.
        zeroView.setOnClickListener(null);
        zeroView.setOnFocusChangeListener(null);
        zeroView = null;
        oneView.setOnClickListener(null);
        oneView.setOnFocusChangeListener(null);
        oneView = null;
        twoView.setOnClickListener(null);
        twoView.setOnFocusChangeListener(null);
        twoView = null;
        threeView.setOnClickListener(null);
        threeView.setOnFocusChangeListener(null);
        threeView = null;
        sevenView.setOnClickListener(null);
        sevenView.setOnFocusChangeListener(null);
        sevenView = null;
        eightView.setOnClickListener(null);
        eightView.setOnFocusChangeListener(null);
        eightView = null;
        nineView.setOnClickListener(null);
        nineView.setOnFocusChangeListener(null);
        nineView = null;
        clearView.setOnClickListener(null);
        clearView.setOnFocusChangeListener(null);
        clearView = null;
        deleteView.setOnClickListener(null);
        deleteView.setOnFocusChangeListener(null);
        deleteView = null;
        // Keys 4 to 6 had only listeners, so only listeners are removed for them.
        fourView.setOnClickListener(null);
        fourView.setOnFocusChangeListener(null);
        fourView = null;
        fiveView.setOnClickListener(null);
        fiveView.setOnFocusChangeListener(null);
        fiveView = null;
        sixView.setOnClickListener(null);
        sixView.setOnFocusChangeListener(null);
        sixView = null;
    }
}
