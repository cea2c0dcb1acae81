package android.app.wallpaper;

/**
 * Host gap: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in its method
 * signatures, and SDK 35 lacks it, so WallpaperManager can't load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
