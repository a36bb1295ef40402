/* Stand-in for the SDK's listener of the remote custom data. */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String s);

    void onFail(String s);
}
