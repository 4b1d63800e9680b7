// Stand-in for NIM SDK's UserService: user records held by the in-memory IM service
// (filled through com.netease.nimlib.sdk.local.UserServiceImpl.saveUserInfo).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** null when the account has no record. */
    NimUserInfo getUserInfo(String account);

    List<NimUserInfo> getUserInfoList(List<String> accounts);
}
