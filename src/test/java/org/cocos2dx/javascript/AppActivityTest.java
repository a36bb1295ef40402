/*
 * One test a job of ../shared/JOBS.md, each run from the start (AppActivity launched by Robolectric
 * with the stand-ins of stubs/), then grouped tests of the rules the jobs rest on. What the game's
 * scripts were sent is read from the engine stand-in's log.
 */
package org.cocos2dx.javascript;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.api.HNAd;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test builds a new AppActivity through start(). AppActivity keeps static fields and reads
 * system properties that outlive one activity, so reset() runs before each test and sets both back
 * to known values.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Two AD_1 entries (80, then 90) follow an AD_2 entry, so AD_1_VALUE can only become 80 if the
     * first AD_1 entry is taken. The note holds a real U+2028 character, so the escaping of the
     * forwarded script can be checked.
     */
    private static final String DATA = "{\"customEvents\":[{\"eventId\":\"AD_2\",\"eventValue\":\"7\"},"
            + "{\"eventId\":\"AD_1\",\"eventValue\":\"80\"},{\"eventId\":\"AD_1\",\"eventValue\":\"90\"}],"
            + "\"note\":\"a\u2028b\"}";
    /**
     * These are the eight private HNAd fields of AppActivity, read by reflection. Job 1 compares
     * the list taken before initAd with the one taken after, so the order must stay fixed.
     */
    private static final String[] AD_FIELDS = {"interstitialAd", "interstitialAd2", "rewardVideoAd",
            "fullVideoAd", "fullVideoAd2", "feedAd", "feedAd2", "bannerAd"};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * start() reassigns this and activity, so a test that starts twice only drives the latest
     * activity.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    /**
     * AD_1_VALUE goes back to 50, the value the custom-data tests expect when no AD_1 is applied.
     * The three time fields are zeroed so that no earlier test's value carries over.
     */
    @Before
    public void reset() {
        AppActivity.AD_1_VALUE = 50;
        for (String field : new String[] {"mRewardVideoTime", "mFullVideoTime", "mFullVideo2Time"}) {
            ReflectionHelpers.setStaticField(AppActivity.class, field, 0L);
        }
        // These values produce the "UserInfo{userId=42, userName=player}" that job 1 expects in
        // the log.
        System.setProperty("hn.userId", "42");
        System.setProperty("hn.userName", "player");
        // hn.customData is cleared so that start(null) reaches the failure path of
        // requestCustomData. hn.ad.noFill is cleared so that every load succeeds unless a test
        // lists ids.
        System.clearProperty("hn.customData");
        System.clearProperty("hn.ad.noFill");
    }

    /** Launches AppActivity; customData, when not null, is the remote custom data's text. */
    private void start(String customData) throws Exception {
        // With null, hn.customData is left as reset() or an earlier start() set it. The property
        // must be set before setup(), because requestCustomData reads it while the activity
        // starts.
        if (customData != null) {
            File file = tmp.newFile();
            Files.write(file.toPath(), customData.getBytes(StandardCharsets.UTF_8));
            System.setProperty("hn.customData", file.getPath());
        }
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Scripts go through runOnGLThread, which posts to the main looper, so they are only
        // logged once it is idled.
        idle();
    }

    /**
     * Runs all work that is due now without moving the clock, so tasks delayed by time stay
     * pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward. The clock moves only here, so calls made between idles count
     * as simultaneous for the three-second checks.
     */
    private static void advance(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(toList());
    }

    /** What the game's scripts were sent, in order. */
    private static List<String> scripts() {
        // Each string given to Cocos2dxJavascriptJavaBridge.evalString is logged under this tag,
        // so this list is the sequence of scripts.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static int count(List<String> list, String item) {
        return Collections.frequency(list, item);
    }

    private HNAd ad(String field) {
        return ReflectionHelpers.getField(activity, field);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title() {
        return shadowOf(dialog()).getTitle().toString();
    }

    /** Presses a button of the latest dialog, then lets what it posts run. */
    private static void press(int button) {
        // Idling first lets pending work run, such as the show listener that installs the neutral
        // button's click handler. Without it, "Click" would fall back to the default handler and
        // dismiss the ad.
        idle();
        dialog().getButton(button).performClick();
        // A click on "Reward" or "Close" dismisses the dialog; the dismiss listener and any posted
        // scripts only run during this second idle.
        idle();
    }

    // Job 1
    @Test
    public void startShowsGlViewCreatesAdsLoadsRewardLogsInAndRequestsData() throws Exception {
        start(DATA);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The asserted sizes mean the view asked for red 5, green 6, blue 5, alpha 0, depth 16 and
        // stencil 8 bits.
        Object chooser = ReflectionHelpers.getField(content.getChildAt(0), "mEGLConfigChooser");
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(Arrays.asList(5, 6, 5, 0, 16, 8), Stream.of("mRedSize", "mGreenSize", "mBlueSize",
                "mAlphaSize", "mDepthSize", "mStencilSize").map(f -> ReflectionHelpers.getField(chooser, f)).collect(toList()));
        assertTrue(logs("HNCUnionSDK").contains("onMainActivityCreate AppActivity"));
        List<HNAd> ads = Stream.of(AD_FIELDS).map(this::ad).collect(toList());
        assertFalse(ads.contains(null));
        activity.initAd();
        // HNAd does not override equals, so this list comparison checks identity: calling initAd
        // again must keep the same eight objects.
        assertEquals(ads, Stream.of(AD_FIELDS).map(this::ad).collect(toList()));
        assertTrue(ad("rewardVideoAd").isReady());
        assertTrue(logs("AppActivity").contains("UserInfo{userId=42, userName=player}"));
        // The custom data script is the only one expected at start.
        assertEquals(1, scripts().size());
    }

    // Job 2
    @Test
    public void customDataSetsAd1FromFirstEntryAndReachesScriptsEscaped() throws Exception {
        start(DATA);
        // Walking the entries: AD_2 (7) is skipped, the first AD_1 gives 80, and the later AD_1
        // with 90 is not applied.
        assertEquals(80, AppActivity.AD_1_VALUE);
        assertEquals(Collections.singletonList("cc.msg_code_getCustomData(\"{\\\"customEvents\\\":[{\\\"eventId\\\":\\\"AD_2\\\","
                + "\\\"eventValue\\\":\\\"7\\\"},{\\\"eventId\\\":\\\"AD_1\\\",\\\"eventValue\\\":\\\"80\\\"},"
                + "{\\\"eventId\\\":\\\"AD_1\\\",\\\"eventValue\\\":\\\"90\\\"}],\\\"note\\\":\\\"a\\u2028b\\\"}\")"), scripts());
    }

    @Test
    public void customDataWithoutAd1KeepsFiftyAndStillReachesScripts() throws Exception {
        start("{\"customEvents\":[{\"eventId\":\"AD_2\",\"eventValue\":\"7\"}]}");
        assertEquals(50, AppActivity.AD_1_VALUE);
        assertEquals(1, scripts().size());
    }

    @Test
    public void customDataFailureIsOnlyLogged() throws Exception {
        // Without the property, requestCustomData calls onFail. The test expects that message in
        // the log, no script, and AD_1_VALUE unchanged.
        start(null);
        assertEquals(50, AppActivity.AD_1_VALUE);
        assertTrue(scripts().isEmpty());
        assertTrue(logs("AppActivity").contains("no custom data: system property hn.customData is not set"));
    }

    @Test
    public void customDataOfAnotherShapeKeepsFiftyAndStillReachesScripts() throws Exception {
        // Four activities are started in one test, each with a new file: a top-level array,
        // customEvents as an object, a numeric eventValue, and a non-numeric "8x". None of them
        // may change 50, and each still sends its one script, which makes four.
        start("[1]");
        start("{\"customEvents\":{}}");
        start("{\"customEvents\":[{\"eventId\":\"AD_1\",\"eventValue\":80}]}");
        start("{\"customEvents\":[{\"eventId\":\"AD_1\",\"eventValue\":\"8x\"}]}");
        assertEquals(50, AppActivity.AD_1_VALUE);
        assertEquals(4, scripts().size());
    }

    // Job 3
    @Test
    public void loginLogsUserOrWhyItFailed() throws Exception {
        start(null);
        System.clearProperty("hn.userId");
        // login reads hn.userId at call time, so clearing the property after start is enough to
        // make it fail.
        AppActivity.login();
        assertTrue(logs("AppActivity").contains("login onFailure errMsg=no account: system property hn.userId is not set"));
        System.setProperty("hn.userId", "7");
        AppActivity.login();
        assertTrue(logs("AppActivity").contains("UserInfo{userId=7, userName=player}"));
    }

    // Job 4
    @Test
    public void rewardVideoRewardedThenClosedWithoutRewardAndReloaded() throws Exception {
        start(null);
        // A show gives code 1 and a reward gives 2. A close after a reward adds nothing, while a
        // close without a reward gives 3, as the final list shows.
        GameBridge.call_ad("2", "");
        idle();
        assertEquals("REWARDVIDEO 1000008596", title());
        press(AlertDialog.BUTTON_POSITIVE);
        // After the rewarded close, the ad is expected to be loaded again.
        assertTrue(ad("rewardVideoAd").isReady());
        advance(3001);
        GameBridge.call_ad("2", "");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("cc.msg_code_ad(1)", "cc.msg_code_ad(2)", "cc.msg_code_ad(1)", "cc.msg_code_ad(3)"), scripts());
    }

    @Test
    public void rewardVideoFailedLoadGivesThreeAndNotReadyOnlyLoads() throws Exception {
        System.setProperty("hn.ad.noFill", "1000008596");
        start(null);
        // Only the load during start fails; the load triggered by the call below succeeds.
        System.clearProperty("hn.ad.noFill");
        GameBridge.call_ad("2", "");
        idle();
        // HNAd.showAd would load and then show by itself. No dialog here means the call only loads
        // an ad that is not ready, and ad(3) is the only script.
        assertNull(dialog());
        assertEquals(Collections.singletonList("cc.msg_code_ad(3)"), scripts());
        assertTrue(ad("rewardVideoAd").isReady());
    }

    @Test
    public void rewardVideoSecondCallWithinThreeSecondsIsIgnored() throws Exception {
        start(null);
        GameBridge.call_ad("2", "");
        idle();
        press(AlertDialog.BUTTON_NEGATIVE);
        // This call comes at the same clock time as the first one, so it is dropped and code 1
        // stays at one.
        GameBridge.call_ad("2", "");
        idle();
        assertEquals(1, count(scripts(), "cc.msg_code_ad(1)"));
        advance(3000);
        GameBridge.call_ad("2", "");
        idle();
        assertEquals(2, count(scripts(), "cc.msg_code_ad(1)"));
    }

    // Job 5
    @Test
    public void fullVideoRewardedAtOnceThenClosedWithoutRewardAndReloaded() throws Exception {
        start(null);
        // Code 10 loads both full-video slots, as the two checks below confirm.
        GameBridge.call_ad("10", "");
        assertTrue(ad("fullVideoAd").isReady());
        assertTrue(ad("fullVideoAd2").isReady());
        GameBridge.call_ad("8", "1");
        idle();
        assertEquals("FULLVIDEO 1000008591", title());
        press(AlertDialog.BUTTON_POSITIVE);
        List<String> log = logs("AppActivity");
        // The reward script must be logged before the dismissal, so the reward is sent when the
        // reward happens and not at close.
        assertTrue(log.indexOf("====>执行js命令：cc.msg_code_fullvideo(2)") < log.indexOf("fullVideo onAdDismissed"));
        assertTrue(ad("fullVideoAd").isReady());
        GameBridge.call_ad("8", "1");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("cc.msg_code_fullvideo(1)", "cc.msg_code_fullvideo(2)", "cc.msg_code_fullvideo(1)",
                "cc.msg_code_fullvideo(3)"), scripts());
    }

    @Test
    public void fullVideoIdPicksSlotWithItsOwnRewardFlag() throws Exception {
        start(null);
        GameBridge.call_ad("10", "");
        GameBridge.call_ad("8", "2");
        idle();
        // Id "2" selects the ad with id 1000008649. fullVideoAd stays ready, so showing slot 2
        // does not consume slot 1.
        assertEquals("FULLVIDEO 1000008649", title());
        assertTrue(ad("fullVideoAd").isReady());
        press(AlertDialog.BUTTON_POSITIVE);
        GameBridge.call_ad("8", "2");
        press(AlertDialog.BUTTON_NEGATIVE);
        // The rewarded show in slot 2 does not carry over: the next close in the same slot without
        // a reward still gives 3.
        assertEquals(Arrays.asList("cc.msg_code_fullvideo(1)", "cc.msg_code_fullvideo(2)", "cc.msg_code_fullvideo(1)",
                "cc.msg_code_fullvideo(3)"), scripts());
    }

    @Test
    public void fullVideoReloadOfSlotNotReadyIsHeldBackThreeSecondsPerSlot() throws Exception {
        System.setProperty("hn.ad.noFill", "1000008591,1000008649");
        start(null);
        // All four calls happen at the same clock time. Each slot gives one 3 and its second call
        // is held back, so the holds are counted per slot.
        for (String id : new String[] {"1", "1", "2", "2"}) {
            GameBridge.call_ad("8", id);
        }
        idle();
        assertEquals(Arrays.asList("cc.msg_code_fullvideo(3)", "cc.msg_code_fullvideo(3)"), scripts());
        advance(3001);
        // Past three seconds, slot 1 is tried again. hn.ad.noFill is still set, so this gives a
        // third 3.
        GameBridge.call_ad("8", "1");
        idle();
        assertEquals(3, count(scripts(), "cc.msg_code_fullvideo(3)"));
    }

    // Job 6
    @Test
    public void feedShownRewardedThenShownAgainAndClosed() throws Exception {
        start(null);
        GameBridge.call_ad("9", "1");
        idle();
        assertEquals("FEED 1000008592", title());
        press(AlertDialog.BUTTON_POSITIVE);
        // No time passes between the two feed shows, yet both give code 1, so the feed has no
        // three-second hold.
        GameBridge.call_ad("9", "1");
        idle();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("cc.msg_code_feed(1)", "cc.msg_code_feed(2)", "cc.msg_code_feed(1)",
                "cc.msg_code_feed(3)"), scripts());
    }

    @Test
    public void feedAndBannerVisibilityAskedBeforeReadyIsApplied() throws Exception {
        start(null);
        // Hiding is asked before either ad is shown. Code "1" hides the banner in the same way, so
        // neither dialog is ever shown and no script is sent.
        AppActivity.setFeedShow(false, 1);
        GameBridge.call_ad("9", "1");
        GameBridge.call_ad("1", "");
        idle();
        assertNull(dialog());
        assertTrue(scripts().isEmpty());
        AppActivity.setFeedShow(true, 1);
        idle();
        // Only the later show call reveals the feed, and its code 1 comes only then, once the
        // dialog is actually shown.
        assertEquals("FEED 1000008592", title());
        assertEquals(Collections.singletonList("cc.msg_code_feed(1)"), scripts());
        // No idle is needed here: the banner is expected to show during the call_ad call itself.
        GameBridge.call_ad("0", "");
        assertEquals("BANNER 1000008593", title());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void feedShowWithOtherIdChangesNothingAndFailureGivesThree() throws Exception {
        System.setProperty("hn.ad.noFill", "1000008592");
        start(null);
        // Id 3 differs from the feed ids used below, so this hide is expected to leave them
        // visible.
        AppActivity.setFeedShow(false, 3);
        GameBridge.call_ad("9", "2");
        idle();
        GameBridge.call_ad("9", "1");
        idle();
        // Id "2" shows the ad with id 1000008595 and gives code 1. Id "1" is no-filled and gives 3
        // without a dialog, so the latest dialog is still the first one.
        assertEquals("FEED 1000008595", title());
        assertEquals(Arrays.asList("cc.msg_code_feed(1)", "cc.msg_code_feed(3)"), scripts());
    }

    // Job 7
    @Test
    public void interstitialShowsChosenSlotAndLogsEvents() throws Exception {
        start(null);
        // interstitialAd is loaded with an empty id. It is still ready after the call, so code 3
        // with "2" shows the other interstitial object.
        ad("interstitialAd").loadAd("");
        GameBridge.call_ad("3", "2");
        idle();
        assertEquals("INTERSTITIAL ", title());
        assertTrue(ad("interstitialAd").isReady());
        press(AlertDialog.BUTTON_NEUTRAL);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(logs("AppActivity").containsAll(Arrays.asList("interstitial onAdShow", "interstitial onAdClick",
                "interstitial onAdDismissed")));
        // Interstitial events are only expected in the log; the scripts receive nothing.
        assertTrue(scripts().isEmpty());
    }

    // Job 8
    @Test
    public void bannerShownHiddenClickedAndClosed() throws Exception {
        start(null);
        GameBridge.call_ad("0", "");
        // The same dialog object is reused: code 1 hides it and code 0 shows it again, with no new
        // dialog in between.
        AlertDialog banner = dialog();
        assertTrue(banner.isShowing());
        GameBridge.call_ad("1", "");
        assertFalse(banner.isShowing());
        GameBridge.call_ad("0", "");
        assertTrue(banner.isShowing());
        press(AlertDialog.BUTTON_NEUTRAL);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("msg_code_onBannerClicked", "msg_code_onBannerClosed"), scripts());
    }

    // Job 9
    @Test
    public void adCodeWithoutCaseDoesNothingAndNonNumericThrows() throws Exception {
        start(null);
        // Codes 4 to 7 are expected to do nothing at all: no dialog and no script.
        for (String code : new String[] {"4", "5", "6", "7"}) {
            GameBridge.call_ad(code, "1");
        }
        idle();
        assertNull(dialog());
        assertTrue(scripts().isEmpty());
        // The code is parsed as a number inside call_ad, so a non-numeric code throws to the
        // caller before anything runs.
        assertThrows(NumberFormatException.class, () -> GameBridge.call_ad("video", "1"));
    }

    // Job 10
    @Test
    public void analyticsSendsObjectEntriesOrValueFields() throws Exception {
        start(null);
        // A JSON object becomes a map with its entries, and the call returns "".
        assertEquals("", GameBridge.call_analysis_base("level", "{\"k\":\"v\"}"));
        assertTrue(logs("HNCUnionSDK").contains("onEventObject level {k=v}"));
        GameBridge.call_analysis_base("score", "5");
        String event = logs("HNCUnionSDK").get(logs("HNCUnionSDK").size() - 1);
        // A bare number arrives as the double 5.0 under the key value. Only the start and this
        // entry are checked, so other entries or their order do not matter; the event is the
        // failure message.
        assertTrue(event, event.startsWith("onEventObject score {") && event.contains("value=5.0"));
        GameBridge.call_analysis_base("empty", "");
        GameBridge.call_analysis_base("none", "null");
        // Both an empty string and "null" give an empty map.
        assertTrue(logs("HNCUnionSDK").containsAll(Arrays.asList("onEventObject empty {}", "onEventObject none {}")));
    }

    // Job 11
    @Test
    public void backKeyAsksToQuitAndCancelKeepsGameRunning() throws Exception {
        start(null);
        // A key other than back is not consumed and asks for no quit dialog.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertNull(dialog());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The quit dialog from HNCUnionSDK.quit is expected after the back key press.
        assertEquals("Quit the game?", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        // Cancel only closes the dialog; the activity must not finish.
        assertFalse(activity.isFinishing());
    }

    // Job 12
    @Test
    public void lifecycleReachesSdkThenEachAdObject() throws Exception {
        start(null);
        // Clearing the log keeps the events of the start itself out of the counts.
        ShadowLog.clear();
        controller.pause().stop().restart().resume();
        assertForwarded("onPause", "onStop", "onRestart", "onStart", "onResume");
        // The activity must be paused and stopped before destroy, and the log is cleared again so
        // that only onDestroy is counted.
        controller.pause().stop();
        ShadowLog.clear();
        controller.destroy();
        assertForwarded("onDestroy");

        start(null);
        controller.newIntent(new Intent("again"));
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(2, new String[] {"p"}, new int[] {0});
        assertSame(activity, controller.get());
        // RESULT_OK is -1, hence "1 -1". Arrays.toString gives "[p]".
        assertTrue(logs("HNCUnionSDK").containsAll(Arrays.asList("onNewIntent Intent { act=again }",
                "onConfigurationChanged", "onActivityResult 1 -1", "onRequestPermissionsResult 2 [p]")));
    }

    private static void assertForwarded(String... events) {
        for (String event : events) {
            // The SDK logs the bare event, while HNAd logs "TYPE event". The leading space in the
            // suffix keeps "onRestart" from matching "onStart".
            List<String> got = ShadowLog.getLogs().stream()
                    .filter(log -> log.tag.startsWith("HN") && (log.msg.equals(event) || log.msg.endsWith(" " + event)))
                    .map(log -> log.tag + " " + log.msg).collect(toList());
            // The list is exact: each event must reach the SDK first and then seven ad objects
            // once each, in this order. There is no BANNER entry, so bannerAd must receive none of
            // them.
            assertEquals(Stream.of("HNCUnionSDK", "HNAd INTERSTITIAL", "HNAd INTERSTITIAL", "HNAd REWARDVIDEO",
                    "HNAd FULLVIDEO", "HNAd FULLVIDEO", "HNAd FEED", "HNAd FEED").map(s -> s + " " + event).collect(toList()), got);
        }
    }

    // Job 13
    @Test
    public void scriptCallbacksAreEvaluatedOnGlThreadAndUnknownTypeOnlyLogs() throws Exception {
        start(null);
        AppActivity.callback2Js(2, 1);
        AppActivity.callback2Js(3, 2);
        AppActivity.callback2Js(5, 1);
        AppActivity.callback2Js(8, 3);
        AppActivity.callback2Js(9, 1);
        AppActivity.command2Js("cc.x()");
        // Every callback is posted to the GL thread, so nothing has been evaluated yet.
        assertTrue(scripts().isEmpty());
        idle();
        // The posts run in call order. Types 2, 3, 8 and 9 map to msg_code_ad,
        // msg_code_interstitial, msg_code_fullvideo and msg_code_feed, and command2Js passes its
        // script through unchanged.
        assertEquals(Arrays.asList("cc.msg_code_ad(1)", "cc.msg_code_interstitial(2)", "cc.msg_code_fullvideo(3)",
                "cc.msg_code_feed(1)", "cc.x()"), scripts());
        // Type 5 has no script, so it only leaves this log line.
        assertTrue(logs("AppActivity").contains("cmd为空！adType=5"));
    }
}
