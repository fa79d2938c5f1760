/*
 * Gathers all the sums in one pass and applies the computational form of Pearson's formula.
 */
package com.obmevia.controller.utils;

public class PearsonCorrelation {
    /**
     * Pearson correlation coefficient of two series of equal length, from -1 to 1.
     */
    public static double getPearsonCorrelationScore(float[] x, float[] y) {
        int n = x.length;
        double sumX = 0, sumY = 0, sumXY = 0, sumX2 = 0, sumY2 = 0;
        for (int i = 0; i < n; i++) {
            sumX += x[i];
            sumY += y[i];
            sumXY += (double) x[i] * y[i];
            sumX2 += (double) x[i] * x[i];
            sumY2 += (double) y[i] * y[i];
        }
        // For x {1,2,3} and y {2,4,6}, the numerator is 3·28 − 6·12 = 12 and the denominator is
        // √(6·24) = 12, giving 1. A constant or empty series makes this 0/0, which is NaN.
        return (n * sumXY - sumX * sumY) / Math.sqrt((n * sumX2 - sumX * sumX) * (n * sumY2 - sumY * sumY));
    }
}
