/*
 * Stand-in for MPAndroidChart (not served by any registry), under its public names: the text shown
 * in a corner of the chart.
 */
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
