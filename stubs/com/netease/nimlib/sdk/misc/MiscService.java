// Stand-in for NIM SDK's MiscService: size and clearing of the IM cache folders on disk.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.List;

public interface MiscService {
    /** Bytes in the files of the given folders last modified within [startTime, endTime] (ms); 0 leaves a bound open. */
    InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime);

    /** Deletes those same files. */
    InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime);
}
