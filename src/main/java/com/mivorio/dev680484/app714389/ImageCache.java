/*
 * Keeps decoded photos in memory so a page shown again skips decoding. load() serves a cached
 * bitmap at once, or asks Glide for the asset and stores the result when it arrives. There is one
 * instance per process, built on the application context.
 */
package com.mivorio.dev680484.app714389;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * One shared cache of the pages' decoded photos, keyed by asset path. Glide decodes a photo the
 * first time it is shown, with the app's GlideConfiguration.
 */
public class ImageCache {
	private static ImageCache instance;

	private final Context context;
	/**
	 * LruCache's default sizeOf counts each entry as one, so this holds eight bitmaps, and putting
	 * a ninth evicts the least recently used.
	 */
	private final LruCache<String, Bitmap> photos = new LruCache<String, Bitmap>(8);

	private ImageCache(Context context) {
		this.context = context;
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context.getApplicationContext());
		}
		return instance;
	}

	void load(final String assetPath, ImageView view) {
		Bitmap photo = photos.get(assetPath);
		if (photo != null) {
			view.setImageBitmap(photo);
			return;
		}
		Glide.with(context).load(Uri.parse("file:///android_asset/" + assetPath)).asBitmap().into(new BitmapImageViewTarget(view) {
			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
				photos.put(assetPath, resource);
				super.onResourceReady(resource, animation);
			}
		});
	}
}
