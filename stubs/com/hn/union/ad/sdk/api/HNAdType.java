/* Stand-in for the ad SDK's ad types, which no registry serves. */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED, BANNER
}
