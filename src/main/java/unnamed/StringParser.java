/*
 * Parses trimmed text as an int. Null, blank, non-numeric or overflowing text gives 0.
 */
package unnamed;

public class StringParser {

    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
