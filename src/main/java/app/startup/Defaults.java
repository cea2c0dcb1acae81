/*
 * Holds a shared constant where zero means none.
 */
package app.startup;

final public class Defaults {
    public static final int NONE = 0;
}
