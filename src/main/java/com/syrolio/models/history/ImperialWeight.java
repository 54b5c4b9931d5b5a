/*
 * Stores a weight as whole stones and leftover pounds, built from those two parts or from a total
 * in pounds, and converts back to total pounds.
 */
package com.syrolio.models.history;

public class ImperialWeight {

    //region Private Members

    private static int POUNDS_IN_A_STONE = 14;
    private int stones, pounds;

    //endregion

    //region Constructors

    public ImperialWeight(int stones, int pounds) {
        this.stones = stones;
        this.pounds = pounds;
    }

    public ImperialWeight(float weightInPounds) {
        this.stones = (int) (weightInPounds / POUNDS_IN_A_STONE);
        // Fractions are truncated: 30.5 pounds gives 2 stones and 2 pounds, so
        // getTotalWeightInPounds returns 30.
        this.pounds = (int) (weightInPounds - (stones * POUNDS_IN_A_STONE));
    }

    //endregion

    //region Public Methods


    public int getPounds() {
        return pounds;
    }

    public int getStones() {
        return stones;
    }

    public int getTotalWeightInPounds() {
        return (stones * POUNDS_IN_A_STONE) + pounds;
    }

    //endregion
}
