/*
 * Holds fifteen attribute resource IDs in one array, with named indexes into it; each field holds
 * the position its name spells, from indexZero at 0 to indexFourteen at 14.
 */
package app.resources2;

public final class AttrIds {
    public static final int[] attrIds = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982};
    /**
     * Static but not final, so these index fields are ordinary fields rather than compile-time
     * constants.
     */
    public static int indexSix = 6;
    public static int indexSeven = 7;
    public static int indexNine = 9;
    public static int indexTen = 10;
    public static int indexTwelve = 12;
    public static int indexThirteen = 13;
    public static int indexFourteen = 14;
    public static int indexZero = 0;
    public static int indexOne = 1;
    public static int indexTwo = 2;
    public static int indexEight = 8;
    public static int indexEleven = 11;
    public static int indexThree = 3;
    public static int indexFour = 4;
    public static int indexFive = 5;
}
