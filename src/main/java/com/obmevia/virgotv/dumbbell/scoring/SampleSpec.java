/*
 * A mutable record of an index, a label, an offset, dtw and pearson values and two float arrays.
 * clone() is shallow, so copies share the arrays.
 */
package com.obmevia.virgotv.dumbbell.scoring;

public class SampleSpec implements Cloneable {
    public int index;
    public String label;
    public int offset;
    public double dtw;
    public double pearson;
    public float[] sampleValues;
    public float[] liveValues;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
