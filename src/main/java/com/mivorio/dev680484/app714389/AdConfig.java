package com.mivorio.dev680484.app714389;

/**
 * Where the app shows ads.
 */
public final class AdConfig {
	public enum Placement {
		CONTENT
	}
}
