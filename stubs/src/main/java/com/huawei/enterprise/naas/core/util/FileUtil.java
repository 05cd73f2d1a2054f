/*
 * Stand-in for the platform's file-safety checks: a path is safe when it is non-blank, holds no NUL and
 * no ".." segment; a file is secure when it is a regular file (not a link) that others can't write.
 */
package com.huawei.enterprise.naas.core.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFileAttributeView;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean isSafePath(String path) {
        if (path == null || path.trim().isEmpty() || path.indexOf('\0') >= 0) {
            return false;
        }
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSecureAndRegularFile(File file) {
        if (file == null) {
            return false;
        }
        Path path = file.toPath();
        if (!Files.isRegularFile(path, LinkOption.NOFOLLOW_LINKS)) {
            return false;
        }
        PosixFileAttributeView posix = Files.getFileAttributeView(path, PosixFileAttributeView.class);
        try {
            return posix == null || !posix.readAttributes().permissions().contains(PosixFilePermission.OTHERS_WRITE);
        } catch (IOException e) {
            return false;
        }
    }
}
