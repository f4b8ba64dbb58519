/*
 * Robolectric tests of the gallery screen: the launcher intent, the starting page, caption
 * toggling across live, new and recreated pages, sharing through the asset provider, and Glide's
 * decoding with the app's module. The static helpers here open the screen, fetch page views, drain
 * the main looper and read assets, and AdsTest and WallpaperTest import them. Native graphics mode
 * gives real bitmap decoding and pixels.
 */
package com.mivorio.dev680484.app714389;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1, 2, 3 and 8: the pager, its captions, sharing a photo, and Glide's decoding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
	/**
	 * Asset folder that holds the three photos; asset paths and provider URI paths are built under
	 * it.
	 */
	static final String FOLDER = "Gallery214297/gallery_714389_680484_214297/";

	static ActivityController<Gallery214297_Content> open(int index) {
		// setup() runs create, start, resume and visible, so the pager and its first pages exist
		// on return, and index_position picks the starting page.
		return Robolectric.buildActivity(Gallery214297_Content.class, new Intent(RuntimeEnvironment.getApplication(), Gallery214297_Content.class).putExtra("index_position", index)).setup();
	}

	static View page(Gallery214297_Content activity, int position) {
		return ((Fragment) activity.pagerAdapter.instantiateItem(activity.pager, position)).getView();
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	static void idle() {
		// Runs every task queued on the paused main looper, such as broadcasts, posted runnables
		// and Glide's delivery of results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Glide decodes off the main thread and waits for the view's size: idle until it shows. */
	static Bitmap waitForPhoto(View page) throws InterruptedException {
		ImageView photo = page.findViewById(R.id.photo);
		// Up to 400 rounds of 25 ms, about ten seconds, each draining the looper so that Glide's
		// result can reach the view.
		for (int i = 0; i < 400 && photo.getDrawable() == null; i++) {
			idle();
			Thread.sleep(25);
		}
		return ((BitmapDrawable) photo.getDrawable()).getBitmap();
	}

	static byte[] bytes(InputStream in) throws IOException {
		// Try-with-resources closes the stream even when reading fails.
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}

	static byte[] asset(String name) throws IOException {
		return bytes(RuntimeEnvironment.getApplication().getAssets().open(FOLDER + name));
	}

	@Test
	public void launcherOpensThePinnedPagerWithPhotoTitleAndCaption() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Gallery214297_Content.class.getName(), launch.getComponent().getClassName());
		Gallery214297_Content activity = Robolectric.buildActivity(Gallery214297_Content.class, launch).setup().get();

		// The title comes from setupActivity, and a zero windowActionBarOverlay means the action
		// bar sits above the content, as the pinned theme sets it.
		assertEquals("Purple Gallery", activity.getSupportActionBar().getTitle());
		TypedValue overlay = new TypedValue();
		activity.getTheme().resolveAttribute(R.attr.windowActionBarOverlay, overlay, true);
		assertEquals("pinned detail theme", 0, overlay.data);
		// The page margin is 16 dp converted to pixels, for example 32 at density 2.0.
		assertEquals((int) (16 * app.getResources().getDisplayMetrics().density), activity.pager.getPageMargin());
		assertEquals(3, activity.pagerAdapter.getCount());
		assertEquals(0, activity.pager.getCurrentItem());
		View first = page(activity, 0);
		assertEquals("Red Dunes", text(first, R.id.title));
		assertEquals("Sand at sunset.", text(first, R.id.caption));

		// Glide decodes the photo with the app's module: ARGB_8888, not Glide's RGB_565 default.
		Bitmap photo = waitForPhoto(first);
		assertEquals(Bitmap.Config.ARGB_8888, photo.getConfig());
		// The centre pixel is sampled from the decoded photo: strong red and weak green show that
		// real pixels were decoded rather than a blank bitmap.
		int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
		assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 0xB0 && Color.green(pixel) < 0x50);
	}

	@Test
	public void indexPositionExtraOpensThatPage() {
		Gallery214297_Content activity = open(2).get();
		assertEquals(2, activity.pager.getCurrentItem());
		assertEquals("Blue Lake", text(page(activity, 2), R.id.title));
	}

	@Test
	public void captionsToggleOnLivePagesNewPagesFollowAndRecreateKeepsThem() {
		ActivityController<Gallery214297_Content> controller = open(0);
		Gallery214297_Content activity = controller.get();
		assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.caption).getVisibility());

		// The captions item hides captions on every live page but animates only the current one,
		// so page 0 gets an animation and page 1 none.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
		assertEquals(View.GONE, page(activity, 0).findViewById(R.id.caption).getVisibility());
		assertEquals(View.GONE, page(activity, 1).findViewById(R.id.caption).getVisibility());
		assertNotNull("current page animates", page(activity, 0).findViewById(R.id.caption).getAnimation());
		assertNull(page(activity, 1).findViewById(R.id.caption).getAnimation());

		shadowOf(activity).clickMenuItem(R.id.captions);
		assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.caption).getVisibility());
		assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.caption).getVisibility());

		shadowOf(activity).clickMenuItem(R.id.captions);
		activity.pager.setCurrentItem(2, false);
		// Page 2 is built after captions were hidden, so it must start hidden.
		assertEquals("a new page follows", View.GONE, page(activity, 2).findViewById(R.id.caption).getVisibility());

		// Recreating rebuilds the pages from saved state, and the hidden setting survives in each
		// fragment's arguments.
		activity = controller.recreate().get();
		for (int i = 1; i < 3; i++) {
			assertEquals(View.GONE, page(activity, i).findViewById(R.id.caption).getVisibility());
		}
	}

	@Test
	public void shareFromMenuAndContextMenuSendsThePhotoThroughTheAssetProvider() throws Exception {
		Gallery214297_Content activity = open(1).get();
		assertNotNull("share shows in the action bar", shadowOf(activity).getOptionsMenu().findItem(R.id.share).getIcon());
		// The action bar's share item and the context menu's share item must both send the current
		// photo, which is page 1.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
		assertSharesGreenValley(shadowOf(activity).getNextStartedActivity());

		page(activity, 1).findViewById(R.id.photo).performLongClick();
		AlertDialog contextMenu = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the photo's context menu is share; WallpaperTest uses item 0 for the
		// wallpaper.
		shadowOf(contextMenu).clickOnItem(1);
		assertSharesGreenValley(shadowOf(activity).getNextStartedActivity());
	}

	private static void assertSharesGreenValley(Intent chooser) throws IOException {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream is a content URI made of the provider authority followed by the asset path,
		// and reading it back through the content resolver must give the asset's exact bytes.
		assertEquals("content://com.mivorio.dev680484.app714389.provider.FileAssetProvider/" + FOLDER + "green_valley.jpg", stream.toString());
		assertArrayEquals(asset("green_valley.jpg"), bytes(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)));
	}

	@Test
	public void nothingIsSharedForAPositionWithNoPhoto() throws Exception {
		// createShareIntent is private, so reflection reaches it; position 3 is past the last of
		// the three pages and yields null.
		Method createShareIntent = Gallery214297_Content.class.getDeclaredMethod("createShareIntent", int.class);
		createShareIntent.setAccessible(true);
		assertNull(createShareIntent.invoke(open(0).get(), 3));
	}
}
