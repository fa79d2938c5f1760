/*
 * Lays ViewPager pages out vertically. Each page's transformer cancels the pager's sideways offset
 * and slides and fades the page up or down instead, and edge glow is turned off. Left and right
 * D-pad keys are left unhandled while a page lies in that direction.
 */
package com.obmevia.virgotv.features.main.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends android.support.v4.view.ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        //翻页动画
        setPageTransformer(false, new VerticalPageTransforms());
        //滚动到边界，为了屏蔽边界回弹效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        //翻页动画
        setPageTransformer(false, new VerticalPageTransforms());
        //滚动到边界，为了屏蔽边界回弹效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Returning false stops the base class from turning these keys into a horizontal page
        // change.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && canScrollHorizontally(1))
                || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && canScrollHorizontally(-1))) {
            return false;
        }
        return super.executeKeyEvent(event);
    }

    @Override
    protected boolean dispatchGenericFocusedEvent(MotionEvent event) {
        return super.dispatchGenericFocusedEvent(event);
    }

    public static class VerticalPageTransforms implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // Alpha is 1 at the centre and falls to 0 one page away; for example, position 0.25 or
            // -0.25 gives 0.75, and pages further out are fully transparent.
            view.setAlpha(position >= 0 && position <= 1 ? 1 - position :
                    position > -1 && position < 0 ? position + 1 : 0);
            view.setTranslationX(-position * view.getWidth());
            view.setTranslationY(position * view.getHeight());
        }
    }
}
