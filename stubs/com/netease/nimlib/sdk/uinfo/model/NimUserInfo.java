// Stand-in for NIM SDK's NimUserInfo: the user record UserService keeps for an account.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
