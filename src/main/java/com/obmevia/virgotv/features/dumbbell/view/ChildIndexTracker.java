/*
 * Lets a ViewGroup draw one chosen child last so it paints over its siblings: setSelectedChild
 * records that child's index and requests a redraw, and computeChildDrawingOrder swaps that index
 * with the final drawing slot.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;
import android.view.ViewGroup;

public class ChildIndexTracker{//追踪子元素的下标
    private int currentIndex;

    public ChildIndexTracker(ViewGroup viewGroup) {
        // With clipping off, children may paint outside their own bounds and into the padding.
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);
    }

    public void setSelectedChild(ViewGroup viewGroup, View view) {
        this.currentIndex = viewGroup.indexOfChild(view);
        if (currentIndex != -1) {
            viewGroup.postInvalidate();
        }
    }

    public int computeChildDrawingOrder(int childCount, int drawingIndex) {
        if (currentIndex != -1) {
            // Example with 5 children and child 1 selected: slot 4 draws child 1 and slot 1 draws
            // child 4. A stored index past the end is clamped to the last child.
            if (drawingIndex == childCount - 1) {
                if (currentIndex > childCount - 1) {
                    currentIndex = childCount - 1;
                }
                return currentIndex;
            } else if (drawingIndex == currentIndex) {
                return childCount - 1;
            }
        }

        return childCount <= drawingIndex ? childCount - 1 : drawingIndex;
    }
}
