/*
 * Empty class with only a no-argument constructor and no state.
 */
package app.ads;

public class AdsMarker {
    public AdsMarker() {}
}
