package app.startup;

/**
 * Start-up options, and the null check that Initializer runs on its context.
 */
public final class Config {

    public Config() {
    }

    /**
     * Throws a NullPointerException with the given message when the value is null.
     */
    public static void check(Object value, String message) {
        // This fails at once with the caller's message, so a null value fails here rather than at
        // its first use.
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
