package com.mivorio.dev680484.app714389;

/**
 * When an interstitial runs its caller's finish action, as InterstitialHelperBase.getState() says.
 */
public final class ActionTiming {
	public static final int BEFORE_SHOW = 0;
	public static final int AFTER_SHOW = 1;
	public static final int AFTER_COMPLETE = 2;
	public static final int AFTER_FAILURE = 3;
}
