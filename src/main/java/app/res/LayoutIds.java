/*
 * Holds a public static int array with exactly one entry.
 */
package app.res;

public final class LayoutIds {
    public static final int[] layoutIds = new int[]{2130903465};
}
