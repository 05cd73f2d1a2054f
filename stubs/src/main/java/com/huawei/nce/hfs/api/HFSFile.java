/*
 * Stand-in for a file of the platform's shared file store: a path under the HFSUtil root folder.
 */
package com.huawei.nce.hfs.api;

import java.io.File;

public class HFSFile {
    private final File file;

    public HFSFile(String path) {
        this.file = new File(HFSUtil.getHFSRoot(), path);
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean mkdirs() {
        return file.mkdirs();
    }
}
