package com.mivorio.dev680484.app714389;

/**
 * The audio service's playback states, as its broadcasts name them.
 */
public final class AudioPlayback {
	public enum ServiceIntentAction {
		Preparing, Playing, Paused, Stopped
	}
}
