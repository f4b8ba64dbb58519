package com.mivorio.dev680484.app714389;

import android.app.Activity;
import android.widget.LinearLayout;

import adnetwork.StandInAdNetwork;

/**
 * Puts the ad network's banners into the screens and shows the app's interstitial when the user
 * leaves a content screen.
 */
public final class AdLoader {
	private static InterstitialHelper interstitial;

	/**
	 * Replaces the banner in the layout, so each call leaves one.
	 */
	public static void loadAd(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
		if (interstitial == null) {
			interstitial = new InterstitialHelper(activity);
		}
		layout.removeAllViews();
		layout.addView(StandInAdNetwork.banner(activity, placement.name()));
	}

	static void showInterstitial(MivorioActivity activity, Runnable leave) {
		if (activity.isContentActivity() && interstitial != null && interstitial.shouldShow(activity)) {
			interstitial.activity = activity;
			if (interstitial.isReady()) {
				interstitial.showInterstitial(leave);
				return;
			}
		}
		leave.run();
	}

	/**
	 * Hears the end of an interstitial, maybe more than once for one show, and readies the next.
	 */
	static void onInterstitialFinished() {
		InterstitialHelperBase.unregisterAudioReceiver();
		if (interstitial != null) {
			interstitial.load();
		}
	}
}
