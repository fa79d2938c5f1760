package com.obmevia.virgotv.dumbbell.scoring;

/**
 * All fields are public, with no constructor logic or checks.
 */
public class SampleSpec implements Cloneable {
    public int index;
    public String label;
    public int size;
    public double startTime;
    public double endTime;
    public float[] values1;
    public float[] values2;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
