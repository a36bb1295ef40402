/*
 * Receives string calls from the game script side and forwards them to static AppActivity methods.
 * call_ad turns a numeric code into an ad action, and call_analysis_base turns a JSON payload into
 * a key/value map for an analytics event. Both log their raw arguments first.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class GameBridge {
    private static final String TAG = AppActivity.class.getSimpleName();

    public static void call_ad(final String interf_call , final String json_str){
        Log.i(TAG,"call_ad.interf_call="+interf_call+",json_str="+json_str);
        // Integer.parseInt throws NumberFormatException for a non-numeric code, and a valid number
        // that matches no AdType case does nothing.
        final int call_index = Integer.parseInt(interf_call);
        switch(call_index){
            case AdType.HideBanner:
                AppActivity.hideBanner();
                break;
            case AdType.ShowBanner:
                AppActivity.showBanner();
                break;
            case AdType.Interstitial:
                // In the interstitial, full video and feed cases, json_str must hold a decimal
                // integer; for example "2" passes 2 to the show method.
                AppActivity.showInterstitialAd(Integer.parseInt(json_str));
                break;
            case AdType.Video:
                AppActivity.showRewardVideoAd();
                break;
            case AdType.FullVideo:
                AppActivity.showFullVideoAd(Integer.parseInt(json_str));
                break;
            case AdType.Feed:
                AppActivity.showFeedAd(Integer.parseInt(json_str));
                break;
            case AdType.LoadFullVideo:
                AppActivity.loadFullVideoAd();
                break;
        }
    }

    public static String call_analysis_base(String eventId, String data) throws IllegalAccessException {
        Log.i(TAG,"call_analysis_base.eventId="+eventId+",data="+data);
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        // Gson with target Object yields a Map for a JSON object, so only other values reach the
        // reflection branch below. Empty data or the literal null parse to null and send no entries.
        Object d = gson.fromJson(data,Object.class);
        if (d instanceof Map) {
            // JSON objects are parsed into maps; copy their entries directly
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) d).entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (d != null) {
            // For a non-object value, the parsed object's own declared fields, including private
            // ones, become the map entries under their field names.
            for(Field f : d.getClass().getDeclaredFields()){
                f.setAccessible(true);
                map.put(f.getName(), f.get(d));
            }
        }
        AppActivity.onEventObject(eventId, map);
        return "";
    }
}
