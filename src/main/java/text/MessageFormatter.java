package text;

/** String joining helpers of the generated toString code. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
