package com.mivorio.dev680484.app714389;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the gallery: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {
	private ImageCache imageCache;
	private TextView captionView;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsShown, ImageCache imageCache) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString("assetPath", assetPath);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("captionsShown", captionsShown);
		fragment.setArguments(args);
		fragment.imageCache = imageCache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View page = inflater.inflate(R.layout.photo_page, container, false);
		ImageView photo = page.findViewById(R.id.photo);
		// A page that the state adapter restored has lost the cache it was handed.
		if (imageCache == null) {
			imageCache = ImageCache.getInstance(getActivity());
		}
		imageCache.load(getArguments().getString("assetPath"), photo);
		getActivity().registerForContextMenu(photo);
		((TextView) page.findViewById(R.id.title)).setText(getArguments().getString("title"));
		captionView = page.findViewById(R.id.caption);
		captionView.setText(getArguments().getString("caption"));
		setCaptionsShown(getArguments().getBoolean("captionsShown"), false);
		return page;
	}

	public void setCaptionsShown(boolean shown, boolean allowAnimation) {
		// Kept in the arguments, so a page rebuilt from its saved state shows it the same way.
		getArguments().putBoolean("captionsShown", shown);
		if (captionView != null) {
			if (allowAnimation) {
				captionView.startAnimation(AnimationUtils.loadAnimation(getActivity(), shown ? android.R.anim.fade_in : android.R.anim.fade_out));
			}
			captionView.setVisibility(shown ? View.VISIBLE : View.GONE);
		}
	}
}
