/*
 * Stand-in for the ad network, which is not rebuilt here: no requests, no real ads. A banner is a
 * plain bar with a word on it; an interstitial loads at once and shows a plain full-screen panel
 * with a word and a close button over the activity.
 */
package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StandInAdNetwork {
	public static View banner(Context context, String placement) {
		TextView bar = new TextView(context);
		bar.setText("Ad");
		bar.setTag(placement);
		bar.setGravity(Gravity.CENTER);
		bar.setTextColor(Color.WHITE);
		bar.setBackgroundColor(0xFF1565C0);
		bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * context.getResources().getDisplayMetrics().density)));
		return bar;
	}

	public static final class Interstitial {
		private boolean loaded;

		public void load() {
			loaded = true;
		}

		public boolean isLoaded() {
			return loaded;
		}

		/**
		 * Shows the panel over the activity's content; onClosed runs when the user closes it.
		 */
		public void show(Activity activity, final Runnable onClosed) {
			loaded = false;
			final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
			final LinearLayout panel = new LinearLayout(activity);
			panel.setOrientation(LinearLayout.VERTICAL);
			panel.setGravity(Gravity.CENTER);
			panel.setBackgroundColor(0xFF263238);
			panel.setClickable(true);
			TextView word = new TextView(activity);
			word.setText("Advertisement");
			word.setTextColor(Color.WHITE);
			panel.addView(word);
			Button close = new Button(activity);
			close.setText("Close");
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					content.removeView(panel);
					onClosed.run();
				}
			});
			panel.addView(close);
			content.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
}
