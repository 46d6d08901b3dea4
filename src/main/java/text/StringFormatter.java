/*
 * Holds one static helper that joins two texts with no separator; for example, concat("ab", null)
 * gives "abnull".
 */
package text;

public final class StringFormatter {

    /** Joins two texts; a null one reads "null". */
    public static String concat(String first, String second) {
        return first + second;
    }
}
