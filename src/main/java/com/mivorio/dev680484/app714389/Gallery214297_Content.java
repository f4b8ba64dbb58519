/*
 * Shows a swipeable pager of photos bundled as app assets, whose file names, titles and captions
 * come from three parallel string-array resources, and lets the user share the current photo or
 * set it as wallpaper. The adapter builds a PhotoViewerFragment per position and keeps weak
 * references to the live ones, so the caption toggle can reach every page. The shared
 * captionsShown flag is saved across recreation and handed to each new fragment. Setting wallpaper
 * checks storage write permission first, then either streams the asset to WallpaperManager or
 * copies it to a public pictures folder, registers it with the media store and offers an
 * attach-data chooser. A wallpaper-changed receiver, registered in onCreate and unregistered in
 * onDestroy, shows a success toast only while a request from this activity is pending.
 */
package com.mivorio.dev680484.app714389;

import android.Manifest.permission;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery214297_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Set to -1 here and never read.
	 */
	int pendingPosition = -1;
	/**
	 * When true, onCreate opens the pager at the page given by the "index_position" intent extra,
	 * if one is present.
	 */
	private boolean useIntentIndex = true;

	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;

	/**
	 * Gates the wallpaper menu entries and the whole of setAsWallpaper.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperUnsupported();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;

	
	/**
	 * Static, so every instance of this activity shares one helper; applyTheme passes it the
	 * "none" key.
	 */
	private static ThemeHelper themeHelper = new ThemeHelper();
	@Override protected final boolean applyTheme() { return themeHelper.apply(this, "none"); }

	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set just before a WallpaperManager stream write and cleared on failure or by the receiver,
	 * so the success toast appears only for this activity's own request and not for outside
	 * wallpaper changes.
	 */
	private boolean wallpaperPending = false;
	private boolean captionsShown = captionsEnabled;

	private ImageCache imageCache = null;
	
	/**
	 * Always set to 2 before a request; onRequestPermissionsResult matches that literal, so the
	 * two must stay equal.
	 */
	private int permissionRequestCode;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setupActivity();
		// A saved "CaptionState" value wins, defaulting to true if the key is absent; a fresh
		// start uses captionsEnabled instead.
		captionsShown = (savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled);

		imageCache = ImageCache.getInstance(this);
		
		IntentFilter wallpaperFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
		// Must stay paired with the unregisterReceiver call in onDestroy.
		registerReceiver(wallpaperReceiver, wallpaperFilter);
		
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);

		// Converts 16 dp to pixels for the screen density, e.g. 16 × 2.0 = 32 px on a density-2.0
		// screen.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
				.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		
		if (useIntentIndex) {
	        Bundle extras = getIntent().getExtras();
	    	int startIndex = -1;
	        if (extras != null) {
	        	startIndex = extras.getInt("index_position", -1);	        	
	        }
	        // -1 is both the lookup default and the "no start page" sentinel, so the pager stays
	        // on page 0 unless the caller supplies an index.
	        if (startIndex != -1) {
	        	pager.setCurrentItem(startIndex, false);	        	
	        }
		}
		
		// Load ads
		LinearLayout ll = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, ll, AdConfig.Placement.CONTENT);
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery214297_activity_title);
	}
	
	@Override
	protected final void initContentView() {
		setContentView(R.layout.photo_main);
	}
	
	@Override
	protected final int getThemeStyle() {
		int styleId = super.getThemeStyle();
		// Maps each unpinned detail style to its pinned counterpart; any other style passes
		// through unchanged.
		if (styleId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if (styleId == R.style.DetailOverrides_UnpinnedNoImage) {
			return R.style.DetailOverrides_PinnedNoImage;		
		}
		return styleId;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
			// Items are told apart by group id in onContextItemSelected (1 wallpaper, 3 share);
			// every item id is 0.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareEnabled) {
			
			// Added in code with id R.id.share so the share case in onOptionsItemSelected matches
			// it, and always shown as an action-bar icon.
			MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	        	shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.set_as_wallpaper:
	        	checkPermissionThenSetWallpaper();
	            return true;
	        case R.id.share:
	        	startActivity(createShareIntent(pager.getCurrentItem()));
	        	return true;
	        case R.id.captions:
	        	// Flips the shared flag, animates the change on the visible page, then updates the
	        	// other live fragments without animation; pages not alive get the new flag from
	        	// getItem when they are rebuilt.
	        	captionsShown = !captionsShown;
				int position = pager.getCurrentItem();
				updateFragmentCaptions(position, captionsShown, true);
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					WeakReference<Fragment> fragRef = pagerAdapter.fragmentRefs.get(i);
					final PhotoViewerFragment fragment = (PhotoViewerFragment)(fragRef != null ? fragRef.get() : null);
					// Missing or cleared weak references give null and are skipped, as is the
					// current page, which was already updated above.
					if (i != position && fragment != null) {
						fragment.setCaptionsShown(captionsShown, false);	
					}
				}
	        	return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final int position = pager.getCurrentItem();
		// Unlike the options-menu path, this one checks for -1 before acting.
		if (position != -1) {
			switch (item.getGroupId()) {
				case 1: // Set as wallpaper
		        	if (wallpaperEnabled) {
		        		checkPermissionThenSetWallpaper();
		        	}
		        	return true;
				// Consumed with no action; no item in this file is added with group 2.
				case 2:
					return true;
				case 3: // Share
		        	if (shareEnabled) {
		        		final Intent shareIntent = createShareIntent(position);
		    			if (shareIntent != null) {
		    				startActivity(shareIntent);
		    			}
		        	}
		        	return true;
			}
		}
		return super.onContextItemSelected(item);
	}

	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, Intent intent) {
			// Clears the flag after one toast so later wallpaper changes from elsewhere stay
			// silent.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Updates both the page scrolling out and the one scrolling in, so the incoming page
		// already shows the current caption state; a position past the last page is ignored by the
		// range check.
		updateFragmentCaptions(position, captionsShown, false);
		updateFragmentCaptions(position + 1, captionsShown, false);
	}

	@Override
	public final void onPageSelected(int position) {
		pager.e = null;
		// Reapplies the caption state to the newly selected page without animation.
		updateFragmentCaptions(position, captionsShown, false);
	}

	private void updateFragmentCaptions(int position, final boolean captionsState, final boolean allowAnimation) {
		if (position >= 0 && position < pagerAdapter.getCount()) {
			// instantiateItem returns the existing fragment for this position or creates one, and
			// in both cases refreshes its weak reference in fragmentRefs.
			final PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);
			if (fragment != null) {
				fragment.setCaptionsShown(captionsState, allowAnimation);
			}
		}
	}
	

	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Keyed by page position; destroyItem clears a reference but leaves its key, so a lookup
		 * can return an empty reference.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		public PhotoPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public final Fragment getItem(int index) {
			Fragment newFragment = null;
			Resources res = getResources();
			if (res != null) {
				// The three arrays are indexed together, so the titles and captions arrays must be
				// at least as long as the files array, whose length getCount returns.
				String[] photoFiles = res.getStringArray(R.array.Gallery214297_photo_files);
				String[] photoTitles = res.getStringArray(R.array.Gallery214297_photo_titles);
				String[] photoCaptions = res.getStringArray(R.array.Gallery214297_photo_captions);
				if (photoFiles != null && photoTitles != null && photoCaptions != null) {
					// Uses the same asset folder prefix as getPhotoAssetPath; the two must stay in
					// sync.
					newFragment = PhotoViewerFragment.newInstance("Gallery214297/gallery_714389_680484_214297/" + photoFiles[index], photoTitles[index], photoCaptions[index], captionsShown, imageCache);
				}
			}
			return newFragment;
		}
		
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			WeakReference<Fragment> fragRef = fragmentRefs.get(position);
			if (fragRef != null) {
				fragRef.clear();
			}
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			final Object item = super.instantiateItem(container, position);
			if (item != null) {
				final PhotoViewerFragment newFragment = (PhotoViewerFragment)item;
				WeakReference<Fragment> oldRef = fragmentRefs.get(position);
				// Clears any earlier reference for this position before replacing it.
				if (oldRef != null) {
					oldRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(newFragment));
			}
			return item;
		}
			
		@Override
		public final int getCount() {
			return getResources().getStringArray(R.array.Gallery214297_photo_files).length;
		}
	}

	private void checkPermissionThenSetWallpaper() {
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// The rationale dialog is shown only when the system says one is due; its OK button
			// makes the same request as the direct path below, and Cancel does nothing.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.WRITE_EXTERNAL_STORAGE)) {
				final String permissionRationale = getString(R.string.file_save_permission_request); 					
				final OnClickListener actionListener = new OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int button) {
						if (button == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Gallery214297_Content.this, 
									new String[]{permission.WRITE_EXTERNAL_STORAGE}, 
									permissionRequestCode);
						}
					}
				};
				new AlertDialog.Builder(this).setMessage(permissionRationale)
						.setPositiveButton(android.R.string.ok, actionListener)
						.setNegativeButton(android.R.string.cancel, actionListener)
						.create().show();
			}
			else {
				ActivityCompat.requestPermissions(this, 
						new String[]{permission.WRITE_EXTERNAL_STORAGE}, 
						permissionRequestCode);						
			}
		}
		else { // Permission already granted, so set the wallpaper
			setAsWallpaper(pager.getCurrentItem());
		}
	}
	
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	switch (requestCode) {
	        case 2: {
	            // A denial or an empty result array does nothing, so the user must choose the menu
	            // item again.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pager.getCurrentItem());
	            }
	            break;
	        }
	        default: {
	        	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	        }
    	}
    }
	

	private static String uniqueFileUri(String filePath, String baseName, String extension) {

		String finalName = baseName + extension;
        File fileDestination = new File(filePath, finalName);
        int i = 0;
        while (fileDestination.exists()) {
            i++;
            finalName = baseName + i + extension ;
            fileDestination = new File(filePath, finalName);
        }
        return "file://" + filePath + File.separator + finalName;
	}

	/**
	 * Copies the photo's asset into a "Purple Wallpaper" folder under public Pictures and asks the
	 * media scanner to index it, returning the copy's file URI; an out-of-range position returns
	 * null.
	 */
	private Uri exportPhotoToGallery(int photoPosition, boolean isWallpaper) {
		String assetPath = getPhotoAssetPath(photoPosition);
		Uri fileUri = null;
		if (assetPath != "") {
			String baseName = "wallpaper";

			String extension = ".jpg";
			
			fileUri = Uri.parse(assetPath);
			if (fileUri != null) {
				baseName = fileUri.getLastPathSegment();				
				extension = baseName.substring(baseName.lastIndexOf("."));
				// For wallpaper the name becomes "wallpaper" with the asset's own extension, e.g.
				// sea.png is saved as wallpaper.png, or wallpaper1.png if that name is taken.
				if (isWallpaper) {
					if (baseName == null || "".equals(baseName)) {
						baseName = "wallpaper";
						extension = ".jpg";
					}
					else {
						extension = baseName.substring(baseName.lastIndexOf("."));
						baseName = "wallpaper";
					}
				}
				else {
					if (baseName == null || "".equals(baseName)) {
						baseName = "image";
						extension = ".jpg";
					}					
				}

				File directory = null;
				// FROYO and later use the public Pictures directory API; older builds build the
				// same path by hand under external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Purple Wallpaper");
				}
				else {
			        directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Purple Wallpaper");
				}
				
				// Make sure the path directory exists.
				if (!directory.exists()) {
					// Make it, if it doesn't exist
					directory.mkdirs();
				}							

				String appFolderPath = directory.getAbsolutePath();
				if (appFolderPath != null) {
					fileUri = Uri.parse(uniqueFileUri(appFolderPath, baseName, extension));
				}
				else {
					fileUri = null;
				}
				File exportFile = null;
				if (fileUri != null) {
					exportFile = new File(fileUri.getPath());
				}

				if (exportFile != null) {
					try {
						// openFd needs the asset stored uncompressed in the package, otherwise it
						// throws IOException; on that or any copy failure the trace is printed and
						// the destination URI is still returned.
						copyAssetToFile(getResources().getAssets().openFd(assetPath), exportFile);
						// The scan lets the media store index the new file, which setAsWallpaper
						// then looks up by path.
						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
						sendBroadcast(scanIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return fileUri;
	}
	
	/**
	 * Copies the descriptor's bytes in 8 KB chunks; both streams are closed in the finally block,
	 * and IOExceptions are printed and rethrown to the caller.
	 */
	private static void copyAssetToFile(final AssetFileDescriptor source, final File destination) throws IOException {
	    InputStream inputStream = null;
	    OutputStream outputStream = null;
	    try {
	        final byte[] buffer = new byte[8192];
	        inputStream = new BufferedInputStream(source.createInputStream());
	        outputStream = new BufferedOutputStream(new FileOutputStream(destination));
	        int n;
	        while ((n = inputStream.read(buffer)) != -1) {
	            outputStream.write(buffer, 0, n);
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	        throw e;
	    }
	    finally {
	        try {
                if (inputStream != null)
                    inputStream.close();

                if (outputStream != null)
                    outputStream.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	            throw e;
	        }			
	    }
	}
	
	/**
	 * Wraps an ACTION_SEND intent in a chooser, with the photo served through the app's file asset
	 * content provider; returns null when sharing is off or the position has no photo.
	 */
	private Intent createShareIntent(int position) {
		Intent shareIntent = null;
		
		if (shareEnabled) {
			String photoPath = "";
			if (shareEnabled) {
				shareIntent = new Intent(Intent.ACTION_SEND);
				// The MIME type is image/jpeg for every photo, whatever its file extension.
				shareIntent.setType("image/jpeg");
				photoPath = getPhotoAssetPath(position);
				if (photoPath != "") {
					shareIntent.putExtra(Intent.EXTRA_STREAM, 
						Uri.parse("content://com.mivorio.dev680484.app714389.provider.FileAssetProvider/" + photoPath)
					);
				}
				else {
					shareIntent = null;
				}
			}
		}
		if (shareIntent != null) {
			shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
		}
		return shareIntent;		
	}

	/**
	 * Builds the asset path for a page, returning an empty string for an out-of-range position,
	 * which callers treat as "no photo".
	 */
	private String getPhotoAssetPath(int position) {
		final String photoFiles[] = getResources().getStringArray(R.array.Gallery214297_photo_files);
		String photoAssetPath = "";
		if (position >= 0 && position < photoFiles.length) {
			if (photoFiles[position] != "") {
				photoAssetPath = "Gallery214297/gallery_714389_680484_214297/" + photoFiles[position];
			}
		}
		return photoAssetPath;
	}

    /**
     * Before GINGERBREAD, when WallpaperFallback reports no attach-data support, streams the asset
     * straight to WallpaperManager; otherwise exports a copy, finds or creates its media store
     * entry and offers an attach-data chooser.
     */
    private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.supportsAttachData()) {
				String photoAssetPath = getPhotoAssetPath(position);
				if (photoAssetPath != "") {
					try {
						wallpaperPending = true;
						InputStream imageStream = getResources().getAssets().open(photoAssetPath);

						WallpaperManager wallpaperManager = WallpaperManager.getInstance(Gallery214297_Content.this);
						try {
							wallpaperManager.setStream(imageStream);
						} finally {
							imageStream.close();
						}
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(Gallery214297_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
				return;
			}

			if (wallpaperEnabled) {
				String photoAssetPath = getPhotoAssetPath(position);
				if (photoAssetPath != "") {

					// Save a copy of the photo so it can be set as the device wallpaper
					Uri imageUri = exportPhotoToGallery(position, wallpaperEnabled);
					File imageFile = new File(imageUri.getPath());
					String imageAbsPath = imageFile.getAbsolutePath();
					ContentResolver cr = getContentResolver();
					// Looks up the media store row whose DATA column equals the exported file's
					// absolute path.
					Cursor cur = cr.query(Media.EXTERNAL_CONTENT_URI, new String[] { Media._ID }, Media.DATA + "=? ", new String[] { imageAbsPath }, null);
					Uri wallpaperUri = null;
					if (cur != null && cur.moveToFirst()) {
						int id = cur.getInt(cur.getColumnIndex(Media._ID));
						wallpaperUri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					}
					else if (imageFile.exists()) {
						ContentValues values = new ContentValues();
						values.put(Media.DATA, imageAbsPath);
						wallpaperUri = getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
					}
					if (cur != null)
						cur.close();

					if (wallpaperUri != null) {
						Intent chooserIntent = new Intent(Intent.ACTION_ATTACH_DATA);
						chooserIntent.setDataAndType(wallpaperUri, "image/*");
						chooserIntent.putExtra("mimeType", "image/*");
						// Grants the chosen app read and write access to the content URI.
						chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						
						String chooserTitle = getString(R.string.set_as_chooser_title);
						Intent actualChooser  = Intent.createChooser(chooserIntent, chooserTitle);
						actualChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);							
						try {
							startActivity(actualChooser);
						} catch (ActivityNotFoundException ex) {
							// With no activity to handle the chooser, WallpaperFallback gets first
							// chance; otherwise the asset is streamed to WallpaperManager as on
							// older builds.
							if (WallpaperFallback.canHandleMissingChooser()) {
								WallpaperFallback.handleMissingChooser(this);
							}
							else {
								try {
									if (photoAssetPath != "") {
										try {
											wallpaperPending = true;
											InputStream imageStream = getResources().getAssets().open(photoAssetPath);

											WallpaperManager wallpaperManager = WallpaperManager.getInstance(Gallery214297_Content.this);
											try {
												wallpaperManager.setStream(imageStream);
											} finally {
												imageStream.close();
											}
										} catch (IOException e) {
											wallpaperPending = false;
											Toast.makeText(Gallery214297_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								} catch (NullPointerException e) {
									
								}
							}
						}
					}
				}
			}
		}
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the caption visibility state
        if (outState != null) {
	        // Key must match the one read in onCreate and onRestoreInstanceState.
	        outState.putBoolean("CaptionState", captionsShown);
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore the caption visibility state
        if (savedInstanceState != null) {
        	captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	protected final boolean isContentActivity() {
		return true;
	}

	@Override
	protected final String getActivityType() {
		return "Photo";
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	public final void refreshAds() {
		super.refreshAds();
		LinearLayout ll = findViewById(R.id.contentAdLayout);
		// Reloads the ad into the same layout and placement that onCreate uses.
		AdLoader.loadAd(this, ll, AdConfig.Placement.CONTENT);
	}

}
