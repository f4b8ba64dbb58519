/*
 * Test-only placeholder: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
 * which SDK 35's android-all lacks, so WallpaperManager cannot load without it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
