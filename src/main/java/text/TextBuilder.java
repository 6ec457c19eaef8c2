package text;

/**
 * Starts a StringBuilder with two pieces.
 */
public final class TextBuilder {
    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
