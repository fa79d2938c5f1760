/*
 * Retires one finished indicator image: restores its scale, alpha and vertical offset, cancels and
 * forgets its animator set, detaches it from the action container and returns it to the image
 * pool.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.widget.ImageView;

class RemoveIndicatorTask implements Runnable {
    final IndicatorAnimatorListener indicatorHolder;

    RemoveIndicatorTask(IndicatorAnimatorListener indicatorHolder) {
        this.indicatorHolder = indicatorHolder;
    }

    @Override
    public void run() {
        final ImageView imageView = indicatorHolder.imageView;
        // Properties are reset before recycling so a reused image starts from its resting look.
        imageView.setScaleX(1.0F);
        imageView.setScaleY(1.0F);
        imageView.setAlpha(1.0F);
        imageView.setTranslationY(0.0F);
        indicatorHolder.animatorSet.cancel();
        indicatorHolder.indicator.animatorSets.remove(indicatorHolder.animatorSet);
        indicatorHolder.indicator.mActionContainer.removeView(indicatorHolder.imageView);
        DumbbellActionIndicator.ImageViewPool.recycle(indicatorHolder.imageView);
    }

}
