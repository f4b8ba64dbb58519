/*
 * Robolectric tests of the ads: the content screen's banner row, and the interstitial that a back
 * press shows, with its capture of the audio service's paused item through local broadcasts. The
 * open and idle helpers come from GalleryTest.
 */
package com.mivorio.dev680484.app714389;

import static com.mivorio.dev680484.app714389.GalleryTest.idle;
import static com.mivorio.dev680484.app714389.GalleryTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 5, 6 and 7: the content banner, the interstitial on leaving, and the audio capture. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Test
	public void createAndRefreshEachLeaveOneBanner() {
		// Opening the screen loads one banner, and refreshing must replace it rather than add a
		// second view.
		Gallery214297_Content activity = open(0).get();
		LinearLayout ads = activity.findViewById(R.id.contentAdLayout);
		assertEquals(1, ads.getChildCount());
		View banner = ads.getChildAt(0);
		assertEquals("Ad", ((TextView) banner).getText().toString());
		activity.refreshAds();
		assertEquals(1, ads.getChildCount());
		assertNotSame(banner, ads.getChildAt(0));
	}

	@Test
	public void backShowsTheInterstitialCapturesOnePausedItemAndLeavesOnClose() {
		Gallery214297_Content activity = open(0).get();
		activity.onBackPressed();
		assertFalse("the screen waits for the interstitial", activity.isFinishing());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The interstitial panel is added as the last child of the content frame; its first child
		// is the heading and its second the close button.
		ViewGroup panel = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertEquals("Advertisement", ((TextView) panel.getChildAt(0)).getText().toString());

		LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(InterstitialHelperBase.audioPending);
		broadcasts.sendBroadcast(paused());
		idle();
		// The pending flag clears once a paused item is taken, and later pauses leave the stored
		// item alone.
		assertFalse("the paused item was taken", InterstitialHelperBase.audioPending);
		AudioItem kept = new AudioItem();
		InterstitialHelperBase.lastAudioItem = kept;
		broadcasts.sendBroadcast(paused());
		idle();
		assertSame("a second pause is ignored", kept, InterstitialHelperBase.lastAudioItem);

		((Button) panel.getChildAt(1)).performClick();
		// Closing the panel runs the finish action, so the screen finishes, the panel is removed
		// and the audio receiver is unregistered.
		assertTrue(activity.isFinishing());
		assertEquals(1, content.getChildCount());
		assertNull(InterstitialHelperBase.audioReceiver);
		InterstitialHelperBase.audioPending = true;
		broadcasts.sendBroadcast(paused());
		idle();
		assertTrue("none is heard after the close", InterstitialHelperBase.audioPending);
		// The pending flag is static, so it is reset here to keep later tests from seeing it set.
		InterstitialHelperBase.audioPending = false;
	}

	private static Intent paused() {
		// The action matches the filter that attemptShow registers, and the extra names the Paused
		// state.
		return new Intent("").putExtra("", AudioPlayback.ServiceIntentAction.Paused.name());
	}
}
