/*
 * Stops the clear-cache rotation on the fragment held by its ClearCacheListener. That listener
 * posts it one second after the request completes.
 */
package com.obmevia.virgotv.features.main.fragment;

class ClearCacheFinishRunnable implements Runnable {

    final ClearCacheListener listener;

    ClearCacheFinishRunnable(ClearCacheListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.mainFragment.cancelRotation();
    }
}
