/* Stand-in for the login SDK's listener of a login's outcome. */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {
    void onSuccess(UserInfo userinfo);

    void onFailure(String errMsg);
}
