package com.mivorio.dev680484.app714389;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * What the screen falls back on where no app takes its ACTION_ATTACH_DATA chooser.
 */
final class WallpaperFallback {
	/**
	 * Cropping "set as" apps take ACTION_ATTACH_DATA from Gingerbread (API 9) on.
	 */
	static boolean supportsAttachData() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	/**
	 * From KitKat (API 19) on, the platform's wallpaper picker can crop and set a picture that
	 * the user picks, such as the copy the screen has just exported.
	 */
	static boolean canHandleMissingChooser() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	static void handleMissingChooser(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
