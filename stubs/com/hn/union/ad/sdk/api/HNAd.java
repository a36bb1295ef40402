/*
 * Stand-in for one ad object of the ad SDK, which no registry serves. A load fails when the
 * placement id is listed in the system property hn.ad.noFill (comma-separated), else it holds a
 * new ad, visible until setVisibility hides it. An ad shows as an AlertDialog naming its type and
 * placement id, with the buttons "Reward", "Click" and "Close"; lifecycle calls are logged.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.Arrays;

public class HNAd {
    private static final String TAG = "HNAd";

    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean loaded;
    private boolean visible = true;
    private AlertDialog dialog;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String placementId) {
        String noFill = System.getProperty("hn.ad.noFill");
        if (noFill != null && Arrays.asList(noFill.split(",")).contains(placementId)) {
            listener.onAdFailed(new HNAdError(204, "no fill for " + type + " " + placementId));
            return;
        }
        loaded = true;
        visible = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return loaded;
    }

    /** Loads first when nothing is loaded; an ad whose dialog is still open is not shown again. */
    public void showAd(String placementId) {
        if (!loaded) {
            loadAd(placementId);
        }
        if (!loaded || dialog != null) {
            return;
        }
        loaded = false;
        dialog = new AlertDialog.Builder(activity)
                .setTitle(type + " " + placementId)
                .setPositiveButton("Reward", (d, which) -> listener.onAdReward())
                .setNeutralButton("Click", null)
                .setNegativeButton("Close", null)
                .setOnDismissListener(d -> {
                    dialog = null;
                    listener.onAdDismissed();
                })
                .create();
        dialog.setOnShowListener(d -> {
            // "Click" keeps the ad open
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> listener.onAdClick());
            listener.onAdShow();
        });
        setVisibility(visible);
    }

    public void setVisibility(boolean show) {
        visible = show;
        if (dialog == null) {
            return;
        }
        if (show) {
            dialog.show();
        } else {
            dialog.hide();
        }
    }

    public void onStart() {
        Log.i(TAG, type + " onStart");
    }

    public void onResume() {
        Log.i(TAG, type + " onResume");
    }

    public void onPause() {
        Log.i(TAG, type + " onPause");
    }

    public void onStop() {
        Log.i(TAG, type + " onStop");
    }

    public void onRestart() {
        Log.i(TAG, type + " onRestart");
    }

    public void onDestroy() {
        Log.i(TAG, type + " onDestroy");
    }
}
