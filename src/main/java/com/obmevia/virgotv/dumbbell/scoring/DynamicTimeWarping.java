package com.obmevia.virgotv.dumbbell.scoring;

/**
 * Dynamic time warping over squared differences; the total is then divided by the warping path
 * length.
 */
public class DynamicTimeWarping {
    protected float[] firstSeries;        // First time series
    protected float[] secondSeries;       // Second time series
    protected double distance;           // Similarity measure
    protected int[][] warpingPath;       // Warping path
    protected int pathLength;            // Warping path length
    protected int n;                     // Length of series 1
    protected int m;                     // Length of series 2

    /**
     * Runs compute() at once, so both arrays must be non-null and non-empty or d[0][0] throws.
     */
    public DynamicTimeWarping(float[] a, float[] b) {

        firstSeries = a;
        secondSeries = b;

        n = firstSeries.length;
        m = secondSeries.length;
        distance = 0.0;

        // Compute the algorithm
        compute();
    }


    public void compute() {

        pathLength = 1;                                 // Warping path length
        // Each backward step lowers i+j by at least 1, so the path holds at most n+m-1 points.
        warpingPath = new int[n + m][2];              // Warping path

        // Allocate the cost matrix and initialize its elements
        double[][] costMatrix = new double[n][m];
        double[][] d = new double[n][m];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < m; j++) {
                costMatrix[i][j] = squaredDistance(firstSeries[i], secondSeries[j]);
            }
        }

        // Next, the cost matrix must be converted to an accumulated matrix.
        // First, the border values
        d[0][0] = costMatrix[0][0];

        for (int i = 1; i < n; i++) {
            d[i][0] = costMatrix[i][0] + d[i - 1][0];
        }
        for (int j = 1; j < m; j++) {
            d[0][j] = costMatrix[0][j] + d[0][j - 1];
        }

        // Fill the rest of the matrix
        for (int i = 1; i < n; i++) {
            for (int j = 1; j < m; j++) {
                double a = d[i - 1][j];      // insertion
                double b = d[i - 1][j - 1];  // match
                double c = d[i][j - 1];      // deletion
                // Example: a={0,1}, b={0,2} gives cost {{0,4},{1,1}}, so d[1][1] = min(4,0,1)+1 =
                // 1; the path is (0,0),(1,1) and the distance is 1/2 = 0.5.
                d[i][j] = Math.min(Math.min(a, b), c) + costMatrix[i][j];
            }
        }

        // Calculate the distance
        distance = d[n - 1][m - 1];

        // Trace the resulting warping path backwards, starting at the end.      
        int i = n - 1;
        int j = m - 1;                
        warpingPath[pathLength - 1][0] = i;
        warpingPath[pathLength - 1][1] = j;

        while ((i + j) != 0) {

            // Make sure that the indices are in boundaries
            if (i == 0) {
                j -= 1;
            } else if (j == 0) {
                i -= 1;
            } else {
                // argMin keeps the first minimum, so ties step back in i first, then j, and take
                // the diagonal last.
                double[] localDistances = {d[i - 1][j], d[i][j - 1], d[i - 1][j - 1]};

                switch (argMin(localDistances)) {
                    case 0:
                        i -= 1;
                        break;

                    case 1:
                        j -= 1;
                        break;

                    case 2:
                        i -= 1;
                        j -= 1;
                }
            }           // end else
            pathLength += 1;
            warpingPath[pathLength - 1][0] = i;
            warpingPath[pathLength - 1][1] = j;                     
        }           // end while      

        // The normalized distance 


        distance = distance / (double)pathLength;
        // Reverse the warping path
        reversePath(warpingPath);        
    }


    public double getDistance() {

        return this.distance;
    }


    @Override
    public String toString() {

        String output = "";

        // First print the distance
        output += "Warping Distance: ";
        output += distance;
        output += "\n";

        // Print the warping path
        output += "Warping Path: {";
        for (int i = 0; i < pathLength; i++) {
            output += "(" + (warpingPath[i][0]) + ", ";
            output += (warpingPath[i][1]) + ")";
            output += (i == (pathLength - 1)) ? "}" : ", ";
        }

        return output;

    }
    /**
     * Copies only the first pathLength rows in reverse, so the stored path starts at (0,0) and has
     * no spare rows.
     */
    protected void reversePath(int[][] P) {

        int[][] P_ = new int[pathLength][2];

        for (int i = 0; i < pathLength; i++) {
            for (int j = 0; j < 2; j++) {
                P_[i][j] = P[pathLength - i - 1][j];
            }
        }

        this.warpingPath = P_;        
    }
    protected int argMin(double[] x) {

        int minIdx = 0;
        double min = x[0];

        for (int i = 1; i < x.length; i++) {

            if (x[i] < min) {
                min = x[i];
                minIdx = i;
            }
        }

        return minIdx;

    }
    protected double squaredDistance(double x, double y) {        
        return (x - y) * (x - y);
    }
}
