package com.mivorio.dev680484.app714389;

/**
 * The app's feature switches.
 */
public final class FeatureFlags {
	/**
	 * Setting a photo as the wallpaper is on in this app.
	 */
	public static boolean isWallpaperUnsupported() {
		return false;
	}
}
