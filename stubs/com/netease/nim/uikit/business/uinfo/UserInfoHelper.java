// Stand-in for NIM UIKit's UserInfoHelper: the name to show for an account.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {

    /** The user info provider's name for the account, or the account itself when it has none. */
    public static String getUserDisplayName(String account) {
        UserInfo info = account == null ? null : NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return info.getName();
        }
        return account;
    }
}
