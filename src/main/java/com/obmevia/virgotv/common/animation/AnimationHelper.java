/*
 * Builds unstarted shake animators that jiggle a view by ±3 along X or Y over 500 ms at constant
 * speed. It also restores the global animator duration scale when that scale has been set to zero.
 */
package com.obmevia.virgotv.common.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.reflect.Field;

public class AnimationHelper {

    public static ObjectAnimator translateX(View view) {
        // The five keyframes 3, -3, 3, -3, 0 are spread evenly over 500 ms, so each of the four
        // swings takes 125 ms and the view ends at offset 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{3f, -3f, 3f, -3f, 0f});
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new LinearInterpolator());
        return objectAnimator;
    }

    public static ObjectAnimator translateY(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{-3f, 3f, -3f, 3f, 0f});
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new LinearInterpolator());
        return objectAnimator;
    }

    public static void resetDurationScale() {
        try {
            // Reads the private static sDurationScale through reflection and changes it only when
            // it is 0, raising it to 1. Any other scale is left alone.
            Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
            field.setAccessible(true);
            float value = field.getFloat(null);
            if (value == 0.0f) {
                field.setFloat(null, 1.0f);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
