/*
 * Grid layout manager that steers D-pad focus at the grid's edges and scrolls ahead on horizontal
 * moves. onInterceptFocusSearch sends focus up to topFocusView from even positions and hands it to
 * leftFocusView when moving left past the first item. It also scrolls so the next item is laid out
 * before the default search looks for it. Each time a child requests focus, the optional
 * focusCallback runs before the default handling.
 */
package com.obmevia.virgotv.common.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class FocusGridLayoutManager extends GridLayoutManager {

    private View leftFocusView;
    /**
     * Only the seven-argument constructor sets topFocusView and focusCallback; with the others
     * both stay null, so up moves go to the default search and no callback runs.
     */
    private View topFocusView;
    private rx.functions.Action0 focusCallback;

    public FocusGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, View leftFocusView) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.leftFocusView = leftFocusView;
    }

    public FocusGridLayoutManager(Context context, int spanCount, View leftFocusView) {
        super(context, spanCount);
        this.leftFocusView = leftFocusView;
    }

    public FocusGridLayoutManager(Context context, int spanCount, int orientation,
                                  boolean reverseLayout, View leftFocusView, View topFocusView, rx.functions.Action0 focusCallback) {
        super(context, spanCount, orientation, reverseLayout);
        this.leftFocusView = leftFocusView;
        this.topFocusView = topFocusView;
        this.focusCallback = focusCallback;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        int count = getItemCount();
        // Position of the focused child; it moves by one for left and right and stays the same for
        // up and down.
        int fromPos = getPosition(focused);
        int lastVisibleItemPos = findLastVisibleItemPosition();
        switch (direction) {
            case View.FOCUS_UP:
                // Example: focus at position 4 moving up returns topFocusView; position 3 goes on
                // to the checks below.
                if (getPosition(focused) % 2 == 0 && topFocusView != null) {
                    return topFocusView;
                }
                break;
            case View.FOCUS_RIGHT:
                ++fromPos;
                break;
            case View.FOCUS_LEFT:
                --fromPos;
                break;
            default:
                break;
        }
        Log.i("zzz", "onInterceptFocusSearch , fromPos = " + fromPos + " , count = " + count + " , lastVisibleItemPos = " + lastVisibleItemPos);
        // Example: moving left from position 1 or 0 gives 0 or -1, so focus leaves the grid; other
        // directions with fromPos 0 skip both branches and reach the default search.
        if (fromPos <= 0) {
            if (direction == View.FOCUS_LEFT) {
                focused.clearFocus();//清除焦点
                return leftFocusView;//焦点交给左侧视图
            }
        } else {
            // Example: lastVisibleItemPos 7, moving right from 6 gives fromPos 7, so scrollToPosition(8) runs
            // when getItemCount() is above 8.
            if (fromPos == lastVisibleItemPos) {
                //预先滚动，让下一项进入可见区域
                if (fromPos + 1 < getItemCount()) {
                    scrollToPosition(fromPos + 1);
                }
            }
            // A target beyond lastVisibleItemPos is passed to scrollToPosition before the default search runs.
            if (fromPos > lastVisibleItemPos) {
                scrollToPosition(fromPos);
            }
        }

        return super.onInterceptFocusSearch(focused, direction);
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView recyclerView, RecyclerView.State state,
                                    View child, View focused) {
        // Called on every focus request before super, whether or not the focused item changes.
        if (focusCallback != null)
            focusCallback.call();
        return super.onRequestChildFocus(recyclerView, state, child, focused);
    }
}
