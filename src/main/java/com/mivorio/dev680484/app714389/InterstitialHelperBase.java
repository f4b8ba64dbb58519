/*
 * Base for interstitial ad helpers: subclasses load and show the ad and report a timing state,
 * while this class runs the caller's finish action at the point that state selects and tells
 * AdLoader the interstitial is done. showInterstitial stores the action, and it runs at most once,
 * from showInterstitial, onLoadComplete or onAdFailed. Static fields hold shared audio state
 * updated by a local broadcast receiver.
 */
package com.mivorio.dev680484.app714389;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public abstract class InterstitialHelperBase {

    protected abstract void load();

    protected abstract boolean attemptShow();
    protected abstract boolean isReady();
    protected abstract int getState();
    protected abstract boolean shouldShow(final Activity activity);
    protected abstract boolean isLoaded();

    static Context appContext;
    static LocalBroadcastManager localBroadcastManager;
    static AudioItem lastAudioItem;
    static boolean audioPending;
    static AudioServiceReceiver audioReceiver;
    /**
     * An IllegalArgumentException from unregistering a receiver that isn't registered is logged,
     * and the field is nulled either way.
     */
    static void unregisterAudioReceiver() {
        if (audioReceiver != null) {
            try {
                localBroadcastManager.unregisterReceiver(audioReceiver);
            }
            catch (IllegalArgumentException ex) {
                Log.e("InterstitialHelperBase", "IllegalArgumentException calling unRegisterReceiver: " + ex.getMessage());
                ex.printStackTrace();
            }
            audioReceiver = null;
        }
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                final String extra = intent.getStringExtra("");
                // valueOf throws IllegalArgumentException if the extra names no constant.
                switch (AudioPlayback.ServiceIntentAction.valueOf(extra)) {
                    case Paused: {
                        // Stores the paused item only while audioPending is set, then clears the
                        // flag so only the first pause is kept.
                        if (audioPending) {
                            lastAudioItem = intent.getParcelableExtra("");
                            audioPending = false;
                        }
                    }
                    case Preparing:
                    case Playing:
                    case Stopped:
                        break;
                }
            }
        }
    }



    private Runnable pendingAction;
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            // Cleared after running, so a second call does nothing until a new action is stored.
            pendingAction = null;
        }
    }

    protected final void onLoadComplete() {
        if (getState() == ActionTiming.AFTER_COMPLETE) {
            runPendingAction();
        }
        AdLoader.onInterstitialFinished();
    }

    boolean canAutoDismiss = true;

    protected void onAdDismissed() {

    }

    protected final void onAdFailed() {
        // A failure runs the action in both the AFTER_FAILURE and AFTER_COMPLETE states.
        if (getState() == ActionTiming.AFTER_FAILURE || getState() == ActionTiming.AFTER_COMPLETE) {
            runPendingAction();
        }
        AdLoader.onInterstitialFinished();
    }

    public final boolean showInterstitial(Runnable finishAction) {
        pendingAction = finishAction;
        // In the BEFORE_SHOW state the action runs before the show attempt, which still goes
        // ahead.
        if (getState() == ActionTiming.BEFORE_SHOW) {
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }
        boolean result = attemptShow();
        // A failed show runs the action at once whatever the state; if it already ran, the call
        // does nothing because the action was cleared.
        if (! result || getState() == ActionTiming.AFTER_SHOW) {
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }
        return result;
    }

}
