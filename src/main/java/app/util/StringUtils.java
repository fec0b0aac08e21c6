package app.util;

/**
 * Text checks the data-binding classes use to show or hide a view for a value.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when the text holds at least one character that is not whitespace. */
    public static boolean hasText(CharSequence text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return true;
        }
        return false;
    }

    /** True for null or for text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
