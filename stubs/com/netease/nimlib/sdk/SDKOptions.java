// Stand-in for NIM SDK's SDKOptions: what NIMClient.init takes for the in-memory IM service.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /** Root of the cache folders (audio, image, thumb, video, file, log); null uses the app's cache dir. */
    public String sdkStorageRootPath;
    /** Names the sender in notifications; falls back to UserService's records. */
    public UserInfoProvider userInfoProvider;
    public int thumbnailSize;
    public boolean preloadAttach = true;
    public boolean sessionReadAck;
}
