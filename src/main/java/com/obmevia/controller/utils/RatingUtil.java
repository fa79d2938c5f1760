package com.obmevia.controller.utils;

/**
 * Stars of a score against the course maximum: one star per 20% up to four at 80%, and 99 (the
 * diamond stars of DumbbellRatingStar) from 90%. The score bar fills to the four stars first and
 * then to the maximum.
 */
public class RatingUtil {
    public static int getRating(int score, int maxScore) {
        if (maxScore <= 0) {
            return 0;
        }
        // Integer math avoids fractions: with maxScore 1000, a score of 900 gives 9000 >= 9000 and
        // thus 99.
        if (score * 10 >= maxScore * 9) {
            return 99;
        }
        // Truncating division counts whole fifths: 850 of 1000 gives 4250 / 1000 = 4, and 599
        // gives 2. The cap keeps 80% to 89% at four.
        return Math.min(score * 5 / maxScore, 4);
    }

    /**
     * The bar maximum: 80% of maxScore, and maxScore once score has reached that.
     */
    public static int getRatingMaxScore(int score, int maxScore) {
        // With maxScore 1000, a score of 500 fills a bar of 800, and a score of 850 fills one of
        // 1000.
        int fourStars = maxScore * 4 / 5;
        return score < fourStars ? fourStars : maxScore;
    }

    /**
     * The bar position: score, at most maxScore.
     */
    public static int getRatingScore(int score, int maxScore) {
        return Math.min(score, maxScore);
    }
}
