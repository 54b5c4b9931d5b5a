/*
 * Stores a height as whole feet and leftover inches, built from those two parts or from a total in
 * inches, and converts back to total inches.
 */
package com.syrolio.models.history;

public class ImperialHeight {

    //region Private Members

    private static int INCHES_IN_A_FOOT = 12;
    private int feet, inches;

    //endregion

    //region Constructors

    public ImperialHeight(int feet, int inches) {
        this.feet = feet;
        this.inches = inches;
    }

    public ImperialHeight(float heightInInches) {
        this.feet = (int) (heightInInches / INCHES_IN_A_FOOT);
        // Fractions are truncated: 70.9 inches gives 5 feet and 10 inches, so
        // getTotalHeightInInches returns 70.
        this.inches = (int) (heightInInches - (feet * INCHES_IN_A_FOOT));
    }

    //endregion

    //region Public Methods

    public int getFeet() {
        return feet;
    }

    public int getInches() {
        return inches;
    }

    public int getTotalHeightInInches() {
        return (feet * INCHES_IN_A_FOOT) + inches;
    }

    //endregion
}
