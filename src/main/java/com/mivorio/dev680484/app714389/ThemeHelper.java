package com.mivorio.dev680484.app714389;

import android.app.Activity;

/**
 * Applies a screen's background image, a drawable named by the screen, to its window.
 */
public class ThemeHelper {
	/**
	 * Returns whether an image was applied: "none", or a name with no drawable, applies none.
	 */
	public boolean apply(Activity activity, String backgroundImage) {
		int imageId = "none".equals(backgroundImage) ? 0 : activity.getResources().getIdentifier(backgroundImage, "drawable", activity.getPackageName());
		if (imageId != 0) {
			activity.getWindow().setBackgroundDrawableResource(imageId);
		}
		return imageId != 0;
	}
}
