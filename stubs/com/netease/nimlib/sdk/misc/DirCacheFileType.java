// Stand-in for NIM SDK's DirCacheFileType: a cache folder under the SDK storage root.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    AUDIO("audio"), THUMB("thumb"), IMAGE("image"), VIDEO("video"), OTHER("file"), LOG("log");

    private final String dirName;

    DirCacheFileType(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }
}
