// Stand-in for NIM SDK's misc service: measures and clears the files of the cache folders under
// SDKOptions.sdkStorageRootPath (default: the app's cache dir + "/nim").
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MiscServiceImpl implements MiscService {
    /** The folder of one cache type (not created here). */
    public File dirOf(DirCacheFileType type) {
        String root = NimCore.options.sdkStorageRootPath;
        File base = root != null ? new File(root) : new File(NimCore.context.getCacheDir(), "nim");
        return new File(base, type.getDirName());
    }

    @Override
    public InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        long size = 0;
        for (File f : files(types, startTime, endTime)) {
            size += f.length();
        }
        return Result.ok(size);
    }

    @Override
    public InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        for (File f : files(types, startTime, endTime)) {
            if (!f.delete() && f.exists()) {
                return Result.error(new java.io.IOException("Cannot delete " + f));
            }
        }
        return Result.ok(null);
    }

    private List<File> files(List<DirCacheFileType> types, long start, long end) {
        List<File> out = new ArrayList<>();
        for (DirCacheFileType t : types) {
            collect(dirOf(t), start, end, out);
        }
        return out;
    }

    private static void collect(File dir, long start, long end, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            if (f.isDirectory()) {
                collect(f, start, end, out);
            } else if ((start <= 0 || f.lastModified() >= start) && (end <= 0 || f.lastModified() <= end)) {
                out.add(f);
            }
        }
    }
}
