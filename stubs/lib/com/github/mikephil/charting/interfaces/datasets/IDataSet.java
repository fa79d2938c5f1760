/*
 * Stand-in for MPAndroidChart (not served by any registry), under its public names: a series of
 * points.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    boolean addEntry(Entry entry);

    void clear();

    int getColor();
}
