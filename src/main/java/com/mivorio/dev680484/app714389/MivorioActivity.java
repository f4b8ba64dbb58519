package com.mivorio.dev680484.app714389;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. The theme is applied before the window is made; setupActivity()
 * then sets the screen's content and title.
 */
public abstract class MivorioActivity extends AppCompatActivity {
	private boolean backgroundImageApplied;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		backgroundImageApplied = applyTheme();
		setTheme(getThemeStyle());
		super.onCreate(savedInstanceState);
	}

	protected abstract boolean applyTheme();

	protected int getThemeStyle() {
		return backgroundImageApplied ? R.style.DetailOverrides_UnpinnedWithBackgroundImage : R.style.DetailOverrides_UnpinnedNoImage;
	}

	protected void setupActivity() {
		initContentView();
		setTitle(getActivityTitle());
	}

	protected abstract String getActivityTitle();

	protected abstract void initContentView();

	protected abstract boolean isContentActivity();

	protected abstract String getActivityType();

	public abstract String[] getActivityClasses();

	public void refreshAds() {
	}

	@Override
	public void onBackPressed() {
		// Leaving the screen is the interstitial's finish action.
		AdLoader.showInterstitial(this, new Runnable() {
			@Override
			public void run() {
				MivorioActivity.super.onBackPressed();
			}
		});
	}
}
