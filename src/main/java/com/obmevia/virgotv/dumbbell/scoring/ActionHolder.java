package com.obmevia.virgotv.dumbbell.scoring;

/*
    A holder for a SampleSpec
 */
public class ActionHolder {
    /**
     * action stays null until assigned; the holder adds no checks.
     */
    public SampleSpec action;
}
