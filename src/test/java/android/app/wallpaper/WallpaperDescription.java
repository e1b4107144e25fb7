// Host placeholder, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this API 36
// class, which android-all 15 lacks, so without it any WallpaperManager use fails to load.
package android.app.wallpaper;

/**
 * Needs no members: only the class name has to resolve.
 */
public final class WallpaperDescription {
}
