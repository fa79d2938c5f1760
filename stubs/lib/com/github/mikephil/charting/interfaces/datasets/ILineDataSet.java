/*
 * Stand-in for MPAndroidChart (not served by any registry), under its public names: a series drawn
 * as a line.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
    float getLineWidth();
}
