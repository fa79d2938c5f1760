/*
 * Stand-in for MPAndroidChart (not served by any registry), under its public names: the side of the
 * chart a data set is drawn against.
 */
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
