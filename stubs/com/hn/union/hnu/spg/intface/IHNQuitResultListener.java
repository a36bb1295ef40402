/* Stand-in for the SDK's listener of the quit confirmation. */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
