/*
 * Integer codes, sent as decimal strings, that GameBridge.call_ad parses and switches on to choose
 * which AppActivity ad method to run. AppActivity.callback2Js reports ad outcomes to the scripts
 * under the same codes.
 */
package org.cocos2dx.javascript;

public class AdType {
    public static final int ShowBanner = 0;
    public static final int HideBanner = 1;
    public static final int Video = 2;
    public static final int Interstitial =3 ;
    public static final int ShowNative = 4;
    public static final int CacheAd= 5;
    public static final int ClickNative = 6;
    public static final int HideNative = 7;
    public static final int FullVideo = 8;
    public static final int Feed = 9;
    public static final int LoadFullVideo =10;
}
