/*
 * Stand-in for the game's ad and login SDK, which no registry serves. The account comes from the
 * system properties hn.userId and hn.userName, the remote custom data from the file named by
 * hn.customData; the quit confirmation is an AlertDialog; every other call is logged.
 */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity.getClass().getSimpleName());
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        String userId = System.getProperty("hn.userId");
        if (userId == null) {
            listener.onFailure("no account: system property hn.userId is not set");
        } else {
            listener.onSuccess(new UserInfo(userId, System.getProperty("hn.userName")));
        }
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        String file = System.getProperty("hn.customData");
        if (file == null) {
            listener.onFail("no custom data: system property hn.customData is not set");
            return;
        }
        String data;
        try {
            data = new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
        } catch (IOException e) {
            listener.onFail("custom data not read: " + e);
            return;
        }
        listener.onSuccess(data);
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, Object> map) {
        Log.i(TAG, "onEventObject " + eventId + " " + map);
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }
}
