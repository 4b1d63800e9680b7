// Stand-in for NIM SDK's UserInfoProvider: the app's own lookup of an account's name and avatar.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
