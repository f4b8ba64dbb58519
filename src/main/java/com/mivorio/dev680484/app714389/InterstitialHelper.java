package com.mivorio.dev680484.app714389;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import adnetwork.StandInAdNetwork;

/**
 * The app's interstitial, over the ad network. A show asks for the audio service's paused item
 * and listens for it until the interstitial ends; the finish action runs once it is closed.
 */
final class InterstitialHelper extends InterstitialHelperBase {
	private final StandInAdNetwork.Interstitial ad = new StandInAdNetwork.Interstitial();
	Activity activity;

	InterstitialHelper(Context context) {
		appContext = context.getApplicationContext();
		localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
		load();
	}

	@Override
	protected void load() {
		ad.load();
	}

	@Override
	protected boolean attemptShow() {
		if (!isReady()) {
			return false;
		}
		audioPending = true;
		audioReceiver = new AudioServiceReceiver();
		localBroadcastManager.registerReceiver(audioReceiver, new IntentFilter(""));
		ad.show(activity, new Runnable() {
			@Override
			public void run() {
				onAdDismissed();
				onLoadComplete();
			}
		});
		return true;
	}

	@Override
	protected boolean isReady() {
		return isLoaded() && activity != null;
	}

	@Override
	protected int getState() {
		return ActionTiming.AFTER_COMPLETE;
	}

	@Override
	protected boolean shouldShow(Activity activity) {
		return !activity.isFinishing();
	}

	@Override
	protected boolean isLoaded() {
		return ad.isLoaded();
	}
}
