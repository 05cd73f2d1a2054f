/*
 * Stand-in for the platform's shared file store (HFS): a local folder, named by the system property
 * "hfs.root" (default "data/hfs" under the working folder). With one node there is no other server,
 * so a sync succeeds (0) when the file is in the store and fails (-1) when it is not.
 */
package com.huawei.nce.hfs.api;

import java.io.File;

public final class HFSUtil {
    private HFSUtil() {
    }

    public static String getHFSRoot() {
        return new File(System.getProperty("hfs.root", "data/hfs")).getAbsolutePath();
    }

    public static int syncToServer(String path, boolean isDirectory) {
        File file = new File(getHFSRoot(), path);
        return (isDirectory ? file.isDirectory() : file.isFile()) ? 0 : -1;
    }
}
