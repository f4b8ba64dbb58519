/*
 * Unit tests of InterstitialHelperBase's timing rules, run on a helper whose attemptShow result is
 * fixed and which counts how often the finish action runs. Each test drives the base's
 * onLoadComplete and onAdFailed callbacks in a set order and checks the run count.
 */
package com.mivorio.dev680484.app714389;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;

/** Job 6: each timing rule runs the finish action once, and a failed show always runs it. */
public class InterstitialHelperBaseTest {
	private static final class TimedHelper extends InterstitialHelperBase {
		private final int state;
		private final boolean shows;
		int runs;
		/**
		 * The run count seen when attemptShow is entered; -1 means attemptShow was never called.
		 */
		int runsAtShow = -1;

		TimedHelper(int state, boolean shows) {
			this.state = state;
			this.shows = shows;
		}

		boolean show() {
			return showInterstitial(new Runnable() {
				@Override
				public void run() {
					runs++;
				}
			});
		}

		@Override
		protected void load() {
		}

		@Override
		protected boolean attemptShow() {
			runsAtShow = runs;
			return shows;
		}

		@Override
		protected boolean isReady() {
			return true;
		}

		@Override
		protected int getState() {
			return state;
		}

		@Override
		protected boolean shouldShow(Activity activity) {
			return true;
		}

		@Override
		protected boolean isLoaded() {
			return true;
		}
	}

	@Test
	public void beforeShowRunsBeforeTheShowOnce() {
		TimedHelper helper = new TimedHelper(ActionTiming.BEFORE_SHOW, true);
		assertTrue(helper.show());
		// A runsAtShow of 1 proves the action ran before attemptShow, and the later callbacks add
		// no second run.
		assertEquals(1, helper.runsAtShow);
		helper.onLoadComplete();
		helper.onAdFailed();
		assertEquals(1, helper.runs);
	}

	@Test
	public void afterShowRunsOnceTheShowIsUp() {
		TimedHelper helper = new TimedHelper(ActionTiming.AFTER_SHOW, true);
		helper.show();
		// Nothing has run when attemptShow is entered, and one run follows onLoadComplete.
		assertEquals(0, helper.runsAtShow);
		helper.onLoadComplete();
		assertEquals(1, helper.runs);
	}

	@Test
	public void afterCompleteWaitsForTheEndOrAFailureAndRunsOnce() {
		TimedHelper helper = new TimedHelper(ActionTiming.AFTER_COMPLETE, true);
		helper.show();
		assertEquals(0, helper.runs);
		helper.onLoadComplete();
		// A repeated completion callback must not run the action twice.
		helper.onLoadComplete();
		assertEquals(1, helper.runs);

		TimedHelper failing = new TimedHelper(ActionTiming.AFTER_COMPLETE, true);
		failing.show();
		// Under AFTER_COMPLETE, a failure ends the show just as completion does.
		failing.onAdFailed();
		assertEquals(1, failing.runs);
	}

	@Test
	public void afterFailureRunsOnAFailureButNotOnCompletion() {
		TimedHelper helper = new TimedHelper(ActionTiming.AFTER_FAILURE, true);
		helper.show();
		helper.onLoadComplete();
		// Completion alone does not run the action, and two failures run it only once.
		assertEquals(0, helper.runs);
		helper.onAdFailed();
		helper.onAdFailed();
		assertEquals(1, helper.runs);
	}

	@Test
	public void aFailedShowAlwaysRunsTheActionOnce() {
		TimedHelper helper = new TimedHelper(ActionTiming.AFTER_COMPLETE, false);
		assertFalse(helper.show());
		// With attemptShow returning false the action still runs, and a later completion callback
		// adds no second run.
		helper.onLoadComplete();
		assertEquals(1, helper.runs);
	}
}
