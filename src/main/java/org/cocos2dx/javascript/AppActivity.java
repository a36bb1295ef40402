/*
 * Connects a Cocos2d-x JavaScript game to the HNCUnionSDK platform layer: it starts the SDK, logs
 * the player in, fetches remote custom data, and owns one HNAd object per ad slot. The game's
 * script side calls the static methods (showRewardVideoAd, showFullVideoAd, showFeedAd, showBanner
 * and others), and these reach the live activity through the static mGameMainActivity. Ad listener
 * callbacks report back to JavaScript through callback2Js or command2Js, which evaluate script
 * strings on the GL thread. Static success flags are cleared before a show, set by onAdReward and
 * read in onAdDismissed, so each show reports exactly one outcome. Every Android lifecycle event
 * is passed on to the SDK and then to each ad object that is not null.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one instance is expected to be live, because every static entry point works on whichever
 * activity last ran onCreate.
 */
public class AppActivity extends Cocos2dxActivity {

    // app定义的驱动自己的事件
    public static int AD_1_VALUE = 50;

    /**
     * Log tag shared by every message in this class, including the ones logged from listener
     * callbacks.
     */
    private static final String TAG = AppActivity.class.getSimpleName();
    /**
     * Set in onCreate and never cleared, so every static method here throws NullPointerException
     * if it is called before the first onCreate.
     */
    public static AppActivity mGameMainActivity = null;
    /**
     * Last reload time in milliseconds for the first full-video slot, used for the 3-second
     * debounce in showFullVideoAd. Zero means no reload yet, so the first attempt is never
     * blocked.
     */
    private static long mFullVideoTime;
    /**
     * Same debounce timestamp as mFullVideoTime, but for the second full-video slot, so each slot
     * has its own window.
     */
    private static long mFullVideo2Time;
    /**
     * Time of the last accepted showRewardVideoAd call. Zero means the method has not run yet.
     */
    private static long mRewardVideoTime;
    /**
     * Cleared in showRewardVideoAd and set in onAdReward. onAdDismissed reads it to choose status
     * 2 (rewarded) or status 3.
     */
    private static boolean isRewardVideoSucc;
    /**
     * Cleared in showFullVideoAd for id 1 and set in onAdReward. While it is still false,
     * dismissal reports status 3.
     */
    private static boolean isFullVideoSucc;
    private static boolean isFullVideo2Succ;
    /**
     * Cleared when setFeedShow changes the first feed slot and set in its onAdReward. It decides
     * whether onAdDismissed reports failure.
     */
    private static boolean isFeedSucc;
    private static boolean isFeed2Succ;
    /**
     * Ad objects are created at most once, in initAd, which skips any field that is already set.
     * Lifecycle methods null-check each one before forwarding.
     */
    private HNAd interstitialAd;
    private HNAd interstitialAd2;
    private HNAd rewardVideoAd;
    private HNAd fullVideoAd;
    private HNAd fullVideoAd2;
    private HNAd feedAd;
    private HNAd feedAd2;
    private HNAd bannerAd;
    /**
     * Visibility the game last asked for. onAdReady re-applies it, so a show or hide request made
     * before the ad finished loading still takes effect.
     */
    private boolean mFeedIsShow = true;
    private boolean mFeed2IsShow = true;
    private boolean mBannerIsShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mGameMainActivity is assigned before initAd and login, because login and the ad
        // listeners reach the activity only through that static field. The SDK is told about the
        // activity before either call.
        super.onCreate(savedInstanceState);
        mGameMainActivity = this;
        HNCUnionSDK.onMainActivityCreate(this);

        initAd();
        login();

        // Fetches remote custom data asynchronously. On success it reads AD_1_VALUE and forwards
        // the raw string to JavaScript.
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "custom data str : " + s);
                // Both the parsing and the script call happen on the GL thread, so AD_1_VALUE is
                // updated just before JavaScript receives the same data.
                mGameMainActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // JSONObject.quote turns the payload into a quoted, escaped string
                        // literal. U+2028 and U+2029 are escaped as well because they are allowed
                        // in JSON but end a line inside an older JavaScript string literal. For
                        // example, s = {"a":1} becomes cc.msg_code_getCustomData("{\"a\":1}").
                        String mCmd = "cc.msg_code_getCustomData(" + JSONObject.quote(s)
                                .replace("\u2028", "\\u2028")
                                .replace("\u2029", "\\u2029") + ")";
                        Log.i(TAG, "====>执行js命令：" + mCmd);
                        try {
                            // The payload must be an object with a customEvents array of objects,
                            // each holding string fields eventId and eventValue. If any of these
                            // is missing or has another type, the update below is skipped.
                            JSONObject jo = new JSONObject(s);
                            JSONArray events = (JSONArray) jo.get("customEvents");

                            for (int i = 0; i < events.length(); i++) {
                                JSONObject o = (JSONObject) events.get(i);
                                String eventId = (String) o.get("eventId");
                                // Only the first AD_1 entry is used. Its eventValue string is
                                // parsed as a decimal int, so "80" sets AD_1_VALUE to 80. If there
                                // is no AD_1 entry, the default of 50 stays.
                                if (eventId.equals("AD_1")) {
                                    String str = (String) o.get("eventValue");
                                    AD_1_VALUE = Integer.parseInt(str);

                                    Log.i(TAG, "AD_1_VALUE=" + AD_1_VALUE);
                                    break;
                                }
                            }

                        } catch (JSONException | ClassCastException | NumberFormatException e) {
                            // Data of another shape only skips the AD_1_VALUE update; the script
                            // still receives the data below.
                            Log.e(TAG, "custom data not applied", e);
                        }

                        // 执行js命令
                        Cocos2dxJavascriptJavaBridge.evalString(mCmd);
                    }
                });
            }

            @Override
            public void onFail(String s) {
                // Failure is only logged. AD_1_VALUE keeps its default and the script side is not
                // notified.
                Log.i(TAG, s);
            }
        });

    }

    /**
     * Static so the script side can start a login again. The outcome is only logged here, and
     * nothing is forwarded to JavaScript.
     */
    public static void login() {
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userinfo) {
                Log.i(TAG, "login onSuccess ");
                // A success with a null UserInfo is accepted and just logs the success line.
                if (userinfo != null) {
                    Log.i(TAG, userinfo.toString());
                    //渠道码
                    String userTag = "";
                    if (!TextUtils.isEmpty(userinfo.getUserId())) {
                        userTag = userinfo.getUserId();
                    }

                    //渠道openId
                    String openId = "";
                    if (!TextUtils.isEmpty(userinfo.getUserId())) {
                        openId = userinfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {

        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // RGB565，16位深度，8位模板
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // The view is returned with the config chooser already set, since the engine builds the
        // EGL context from it.
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        // super runs first, then the SDK, then every ad object that exists. The null checks cover
        // calls that come before initAd has created that object.
        super.onResume();
        HNCUnionSDK.onResume(this);
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
            Log.i(TAG, "rewardVideo onResume");
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onResume();
        }
        if (feedAd != null) {
            feedAd.onResume();
        }
        if (feedAd2 != null) {
            feedAd2.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Forwarding order matches onResume: super first, then the SDK, then each ad object that
        // exists.
        super.onPause();
        HNCUnionSDK.onPause(this);
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
            Log.i(TAG, "rewardVideo onPause");
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onPause();
        }
        if (feedAd != null) {
            feedAd.onPause();
        }
        if (feedAd2 != null) {
            feedAd2.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down the SDK and each existing ad object after super.onDestroy has run.
        super.onDestroy();
        HNCUnionSDK.onDestroy(this);
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
            Log.i(TAG, "rewardVideo onDestroy");
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onDestroy();
        }
        if (feedAd != null) {
            feedAd.onDestroy();
        }
        if (feedAd2 != null) {
            feedAd2.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on so that SDK screens started from this activity get their
        // results.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards new intents, for example when the activity is brought to the front again, so
        // the SDK can read them.
        HNCUnionSDK.onNewIntent(this, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restart is forwarded in the same order as the other lifecycle callbacks.
        HNCUnionSDK.onRestart(this);
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
            Log.i(TAG, "rewardVideo onRestart");
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onRestart();
        }
        if (feedAd != null) {
            feedAd.onRestart();
        }
        if (feedAd2 != null) {
            feedAd2.onRestart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the SDK and then each ad object that exists.
        HNCUnionSDK.onStop(this);
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
            Log.i(TAG, "rewardVideo onStop");
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onStop();
        }
        if (feedAd != null) {
            feedAd.onStop();
        }
        if (feedAd2 != null) {
            feedAd2.onStop();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The SDK is told about configuration changes because the activity handles them itself.
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start is forwarded to the SDK before the ad objects, following the same null-checked
        // pattern as onResume.
        HNCUnionSDK.onStart(this);
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
            Log.i(TAG, "rewardVideo onStart");
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onStart();
        }
        if (feedAd != null) {
            feedAd.onStart();
        }
        if (feedAd2 != null) {
            feedAd2.onStart();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Permission results are forwarded after the engine's own handling, so SDK permission
        // requests complete.
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the back key's ACTION_DOWN is intercepted. The SDK's quit flow then decides whether
        // the game exits, and every other key event goes to the default dispatch.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            Log.i(TAG, "调用退出接口---->");

            HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                @Override
                public void onQuit() {
                    // On a confirmed quit the activity is finished and the whole process is ended,
                    // so no later lifecycle callback is relied on for cleanup.
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            });
            // Returning true consumes the key-down, so the default back handling does not receive
            // that event.
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Thin static wrapper, so callers outside onCreate can request the same custom data.
     */
    public static void requestCustomData(Activity act, IHNCustomListener listener) {
        HNCUnionSDK.requestCustomData(act, listener);
    }

    /**
     * Builds each ad object only if its field is null, so calling it again does not replace
     * listeners. Only the reward video is loaded right away; the other slots load when the show
     * and load methods below are called.
     */
    public void initAd() {
        if (interstitialAd == null) {
            //插屏广告
            interstitialAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
        }
        // The second interstitial logs the same messages as the first, so the two cannot be told
        // apart in logs.
        if (interstitialAd2 == null) {
            //插屏广告
            interstitialAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
        }
        if (rewardVideoAd == null) {
            //激励视频
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    // Status codes sent to JavaScript across the ad listeners: 1 means shown, 2
                    // means completed or rewarded, 3 means failed or closed without reward.
                    callback2Js(AdType.Video, 1);
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
                    // A load or show failure reports status 3 at once. A dismissal may report
                    // again later.
                    callback2Js(AdType.Video, 3);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // Starts loading the next reward video as soon as this one closes, so a later
                    // show is more likely to find it ready.
                    if (rewardVideoAd != null) {
                        Log.i(TAG, "关闭广告后重新加载广告---->");
                        rewardVideoAd.loadAd("1000008596");
                        Log.i(TAG, "自动加载激励视频广告---->");
                    } else {
                        Log.i(TAG, "自动加载激励视频广告失败---->");
                    }
                    // The outcome is sent only on dismissal. If onAdReward ran since the last
                    // showRewardVideoAd, status 2 is sent; otherwise status 3.
                    if(!isRewardVideoSucc){
                        callback2Js(AdType.Video, 3);
                    }else{
                        callback2Js(AdType.Video, 2);
                    }
                }

                @Override
                public void onAdReward() {
                    // Only sets the flag. JavaScript hears about the reward when the ad is
                    // dismissed.
                    isRewardVideoSucc = true;
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.REWARDVIDEO);
            loadRewardVideoAd();
        }
        if (fullVideoAd == null) {
            //全屏视频
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    callback2Js(AdType.FullVideo, 1);
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
                    callback2Js(AdType.FullVideo, 3);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    // Success was already reported from onAdReward, so dismissal only reports
                    // status 3 if no reward arrived. It then reloads this slot.
                    if(!isFullVideoSucc){
                        callback2Js(AdType.FullVideo, 3);
                    }
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd("1000008591");
                    }
                }

                @Override
                public void onAdReward() {
                    isFullVideoSucc = true;
                    Log.i(TAG, "rewardVideo onAdReward");
                    // The full-video success is sent as soon as the reward fires, before
                    // dismissal.
                    callback2Js(AdType.FullVideo, 2);
                }
            }, HNAdType.FULLVIDEO);
        }
        if (fullVideoAd2 == null) {
            //全屏视频
            fullVideoAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    callback2Js(AdType.FullVideo, 1);
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
                    callback2Js(AdType.FullVideo, 3);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    // Same dismissal logic as the first full-video slot, using isFullVideo2Succ
                    // and this slot's own placement id.
                    if(!isFullVideo2Succ){
                        callback2Js(AdType.FullVideo, 3);
                    }
                    if (fullVideoAd2 != null) {
                        fullVideoAd2.loadAd("1000008649");
                    }
                }

                @Override
                public void onAdReward() {
                    isFullVideo2Succ = true;
                    Log.i(TAG, "rewardVideo onAdReward");
                    callback2Js(AdType.FullVideo, 2);
                }
            }, HNAdType.FULLVIDEO);
        }
        if (feedAd == null) {
            //信息流
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                    callback2Js(AdType.Feed, 1);
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                    callback2Js(AdType.Feed, 3);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies the visibility stored for slot 1. This also clears isFeedSucc
                    // through setFeedShow.
                    setFeedShow(mFeedIsShow, 1);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // While isFeedSucc is false, dismissal reports status 3.
                    if(!isFeedSucc) {
                        callback2Js(AdType.Feed, 3);
                    }
                    Log.i(TAG, "feed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                    isFeedSucc = true;
                    callback2Js(AdType.Feed, 2);
                }
            }, HNAdType.FEED);
        }
        if (feedAd2 == null) {
            //信息流
            feedAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                    callback2Js(AdType.Feed, 1);
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                    callback2Js(AdType.Feed, 3);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies the visibility stored for slot 2 and clears isFeed2Succ.
                    setFeedShow(mFeed2IsShow, 2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    if(!isFeed2Succ) {
                        callback2Js(AdType.Feed, 3);
                    }
                    Log.i(TAG, "feed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                    isFeed2Succ = true;
                    callback2Js(AdType.Feed, 2);
                }
            }, HNAdType.FEED);
        }
        if (bannerAd == null) {
            //Banner广告
            bannerAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "banner onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Applies the stored banner visibility once the banner is loaded.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                    // Banner events are sent as bare script strings through command2Js rather than
                    // a numbered status.
                    command2Js("msg_code_onBannerClicked");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    command2Js("msg_code_onBannerClosed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }
    }

    /**
     * Does nothing if the reward ad has not been created. Otherwise it loads the same placement id
     * that showRewardVideoAd shows.
     */
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000008596");
        }
    }

    public static void showRewardVideoAd() {
        //不满3秒的重复点击都屏蔽掉
        long now = System.currentTimeMillis();
        // Debounce: with the last call at 10000 ms, a call at 12500 (2500 <= 3000) is ignored and
        // one at 13001 goes ahead. The first call is never blocked because the stored time starts
        // at 0.
        boolean bFast = (0 != mRewardVideoTime && (now - mRewardVideoTime) <= 3*1000);
        if (!bFast) {
            //保存一下最后点击时间
            mRewardVideoTime = now;

            if (mGameMainActivity.rewardVideoAd != null) {
                // Cleared before every attempt, so a reward from an earlier show cannot make this
                // one count as rewarded.
                isRewardVideoSucc = false;
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd("1000008596");
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    // When the ad is not ready, only a load is started and JavaScript gets no
                    // callback, so the script has to call again once it is loaded.
                    mGameMainActivity.rewardVideoAd.loadAd("1000008596");
                }
            } else {
                Log.i(TAG,"====>Failed 1");
            }
        } else {
            Log.i(TAG,"====>Failed 0");
        }

    }

    public static void showFeedAd(int id) {
        Log.i(TAG, "展示feed广告---->");
        // id 1 selects the first feed slot and its placement id. Any other value selects the
        // second slot.
        HNAd ad = id == 1 ? mGameMainActivity.feedAd : mGameMainActivity.feedAd2;
        String pid = id == 1 ? "1000008592" : "1000008595";
        if (ad != null) {
            ad.showAd(pid);
        }
    }

    /**
     * Only ids 1 and 2 are handled, and other values do nothing. The wanted visibility is stored
     * even when the ad is null, so onAdReady can apply it later.
     */
    public static void setFeedShow(boolean show, int id) {
        if (id == 1) {
            mGameMainActivity.mFeedIsShow = show;
            if (mGameMainActivity.feedAd != null) {
                Log.i(TAG, "设置feed广告Visibility：" + show);
                // Each change of visibility starts a new attempt, so the reward flag is cleared
                // first.
                isFeedSucc = false;
                mGameMainActivity.feedAd.setVisibility(show);
            }
        } else if (id == 2) {
            mGameMainActivity.mFeed2IsShow = show;
            if (mGameMainActivity.feedAd2 != null) {
                Log.i(TAG, "设置feed2广告Visibility：" + show);
                isFeed2Succ = false;
                mGameMainActivity.feedAd2.setVisibility(show);
            }
        }
    }


    /**
     * Loads both full-video slots, each with its own placement id. Slots that were not created are
     * skipped.
     */
    public static void loadFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("1000008591");
        }
        if (mGameMainActivity.fullVideoAd2 != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd2.loadAd("1000008649");
        }
    }

    /**
     * id 1 means the first slot and any other value means the second. The success flag is cleared
     * before the readiness check.
     */
    public static void showFullVideoAd(int id) {
        HNAd ad = id == 1 ? mGameMainActivity.fullVideoAd : mGameMainActivity.fullVideoAd2;
        String pid = id == 1 ? "1000008591" : "1000008649";
        if (ad != null) {
            if (id == 1) {
                isFullVideoSucc = false;
            } else {
                isFullVideo2Succ = false;
            }
            // A ready ad is shown at once with no debounce. Only the fallback load is
            // rate-limited.
            if (ad.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                ad.showAd(pid);
            } else {
                Log.i(TAG, "全屏视频广告还没ready");
                long now = System.currentTimeMillis();
                long lastTime = id == 1 ? mFullVideoTime : mFullVideo2Time;
                // Per-slot debounce: if slot 2 last reloaded at 20000 ms, a call at 22000 skips
                // the load, while one at 23500 stores the new time and loads. In neither case is
                // JavaScript notified.
                boolean bFast = (0 != lastTime && (now - lastTime) <= 3*1000);
                if (!bFast) {
                    if (id == 1) {
                        mFullVideoTime = now;
                    } else {
                        mFullVideo2Time = now;
                    }
                    ad.loadAd(pid);
                }
            }
        }
    }

    public static void showInterstitialAd(int id) {
        // id 2 selects the second interstitial and any other value selects the first. showAd is
        // called with an empty placement id.
        HNAd interstitialAd = id == 2 ? mGameMainActivity.interstitialAd2 : mGameMainActivity.interstitialAd;
        if (interstitialAd != null) {
            Log.i(TAG, "展示插屏。id=" + id + "---->");
            interstitialAd.showAd("");
        }
    }


    /**
     * Marks the banner visible first, so a banner that is still loading comes up visible when
     * onAdReady re-applies the flag.
     */
    public static void showBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            setBannerShow(true);
            mGameMainActivity.bannerAd.showAd("1000008593");
        }
    }

    /**
     * Stores false and sets the banner invisible, then calls showAd with the same placement id as
     * showBanner.
     */
    public static void hideBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "隐藏banner---->");
            setBannerShow(false);
            mGameMainActivity.bannerAd.showAd("1000008593");
        }
    }

    /**
     * The flag is stored even when bannerAd is null, so the banner's onAdReady can apply it later.
     */
    public static void setBannerShow(boolean show) {
        mGameMainActivity.mBannerIsShow = show;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + show);
            mGameMainActivity.bannerAd.setVisibility(show);
        }
    }

    /**
     * cmd is evaluated exactly as given, as a script expression. It runs on the GL thread because
     * the JavaScript engine runs there.
     */
    public static void command2Js(String cmd) {
        mGameMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "====>执行js命令：" + cmd);
                // 执行js命令
                Cocos2dxJavascriptJavaBridge.evalString(cmd);
            }
        });
    }

    // adType: 2 激励视频, 3 插屏, 8 全屏视频, 9 信息流
    public static void callback2Js(int adType, int status) {
        // adType picks which script function receives status, for example adType 8 with status 2
        // runs cc.msg_code_fullvideo(2). Unknown types are only logged and nothing is evaluated.
        switch (adType) {
            case AdType.Video:
                mGameMainActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String mCmd = "cc.msg_code_ad(" + status + ")";
                        Log.i(TAG, "====>执行js命令：" + mCmd);
                        // 执行js命令
                        Cocos2dxJavascriptJavaBridge.evalString(mCmd);
                    }
                });
                break;
            case AdType.Interstitial:
                mGameMainActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String mCmd = "cc.msg_code_interstitial(" + status + ")";
                        Log.i(TAG, "====>执行js命令：" + mCmd);
                        // 执行js命令
                        Cocos2dxJavascriptJavaBridge.evalString(mCmd);
                    }
                });
                break;
            case AdType.FullVideo:
                mGameMainActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String mCmd = "cc.msg_code_fullvideo(" + status + ")";
                        Log.i(TAG, "====>执行js命令：" + mCmd);
                        // 执行js命令
                        Cocos2dxJavascriptJavaBridge.evalString(mCmd);
                    }
                });
                break;
            case AdType.Feed:
                mGameMainActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String mCmd = "cc.msg_code_feed(" + status + ")";
                        Log.i(TAG, "====>执行js命令：" + mCmd);
                        // 执行js命令
                        Cocos2dxJavascriptJavaBridge.evalString(mCmd);
                    }
                });
                break;
            default:
                Log.e(TAG, "cmd为空！adType=" + adType);
                break;
        }
    }

    /**
     * Passes an analytics event and its parameters straight to the SDK, using the current main
     * activity as context.
     */
    public static void onEventObject(String eventId, Map<String, Object> map){
        Log.i(TAG, "====>统计事件。eventId=" + eventId);
        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, map);
    }
}
