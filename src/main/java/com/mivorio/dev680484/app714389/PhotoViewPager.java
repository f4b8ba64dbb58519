package com.mivorio.dev680484.app714389;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the gallery layout.
 */
public class PhotoViewPager extends ViewPager {
	/**
	 * Cleared by the screen when a page is selected.
	 */
	Object e;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
