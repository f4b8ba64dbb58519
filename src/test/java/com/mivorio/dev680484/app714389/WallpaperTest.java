/*
 * Robolectric tests of the set-as-wallpaper flow: the screen copies the current photo into a
 * public Pictures folder, finds or inserts its media store entry, and offers that URI in an
 * ACTION_ATTACH_DATA chooser. Other tests cover the storage permission request with its rationale
 * dialog, and the fallback used when no app takes the chooser, including the toast shown only for
 * a wallpaper change that the screen itself made.
 */
package com.mivorio.dev680484.app714389;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.mivorio.dev680484.app714389.GalleryTest.asset;
import static com.mivorio.dev680484.app714389.GalleryTest.bytes;
import static com.mivorio.dev680484.app714389.GalleryTest.idle;
import static com.mivorio.dev680484.app714389.GalleryTest.open;
import static com.mivorio.dev680484.app714389.GalleryTest.page;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v7.app.AlertDialog;
import java.io.File;
import java.io.FileInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 4: setting a photo as the wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The folder that exports are written to and read back from.
	 */
	private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Purple Wallpaper");

	/**
	 * Unwraps a chooser and checks that its target is ACTION_ATTACH_DATA for any image type.
	 */
	private static Intent attachData(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		return attach;
	}

	@Test
	public void eachPhotoIsExportedUnderItsOwnNameAndOfferedByItsMediaUri() throws Exception {
		// Granting storage up front lets the menu item export at once, with no request.
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		Gallery214297_Content activity = open(1).get();
		shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
		// The first export is named wallpaper.jpg, and the next one, of another photo, is
		// wallpaper1.jpg.
		File first = new File(folder, "wallpaper.jpg");
		assertArrayEquals(asset("green_valley.jpg"), bytes(new FileInputStream(first)));
		// Not yet in the media store: the screen inserts it.
		assertEquals(Media.EXTERNAL_CONTENT_URI.getPath(), attachData(shadowOf(activity).getNextStartedActivity()).getData().getPath().replaceAll("/\\d+$", ""));

		// The context menu's wallpaper item; the media store already knows this copy.
		shadowOf(app.getContentResolver()).setCursor(Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndex(String column) {
				return 0;
			}

			@Override
			public int getInt(int column) {
				// Any column yields 42 and moveToFirst succeeds, so the lookup finds an existing
				// row with id 42 and the offered URI becomes EXTERNAL_CONTENT_URI/42 rather than a
				// new insert.
				return 42;
			}

			@Override
			public void close() {
			}
		});
		activity.pager.setCurrentItem(2, false);
		page(activity, 2).findViewById(R.id.photo).performLongClick();
		// Item 0 of the photo's context menu sets the wallpaper.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertArrayEquals(asset("blue_lake.jpg"), bytes(new FileInputStream(new File(folder, "wallpaper1.jpg"))));
		assertEquals(Media.EXTERNAL_CONTENT_URI + "/42", attachData(shadowOf(activity).getNextStartedActivity()).getData().toString());
	}

	@Test
	public void withoutPermissionItIsRequestedAfterAnyRationaleAndOnlyAGrantExports() {
		Gallery214297_Content activity = open(0).get();
		shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// Request code 2 is the code that the screen's permission result handler is called with.
		assertEquals(2, request.requestCode);
		assertArrayEquals(new String[] { WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
		shadowOf(activity).clearNextStartedActivities();
		// A denial and an empty result array, as from a cancelled request, both export nothing and
		// start nothing.
		activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[0]);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(new File(folder, "wallpaper.jpg").exists());

		// With a rationale due, the menu item shows a dialog first. Its negative button requests
		// nothing, so the last request is still the old one, and its positive button requests
		// again with code 2.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
		shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
		AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
		rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertSame(request, shadowOf(activity).getLastRequestedPermission());
		shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		shadowOf(activity).clearNextStartedActivities();

		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		// Only a granted result exports the copy and starts the chooser.
		activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		assertNotNull(attachData(shadowOf(activity).getNextStartedActivity()).getData());
		assertEquals(true, new File(folder, "wallpaper.jpg").exists());
	}

	@Test
	public void withNoAppForTheChooserAFallbackSetsItAndOnlyThatChangeBringsTheToast() throws Exception {
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		// checkActivities makes startActivity throw for intents that nothing resolves, so the
		// chooser fails and the screen takes the fallback; the registered picker lets
		// ACTION_SET_WALLPAPER resolve.
		shadowOf(app).checkActivities(true);
		ResolveInfo picker = new ResolveInfo();
		picker.activityInfo = new ActivityInfo();
		picker.activityInfo.packageName = "android";
		picker.activityInfo.name = "WallpaperPicker";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
		Gallery214297_Content activity = open(0).get();
		shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
		// From KitKat on, the fallback hands over to the platform wallpaper picker.
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());

		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		assertNull("a change this screen did not start", ShadowToast.getTextOfLatestToast());

		// Before KitKat there is no picker to hand over to: the screen sets the stream itself.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR2);
		// SDK_INT is lowered to API 18 for this click only, and the finally block restores the
		// real level even if the click throws, so later code sees the true version.
		try {
			shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
		}
		// The screen wrote the bitmap through WallpaperManager itself.
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		// The first change after the screen's own set brings the toast, and a second change brings
		// none, since that one set has already been answered.
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
		// reset clears the recorded toasts, so the next check sees only new ones.
		ShadowToast.reset();
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
