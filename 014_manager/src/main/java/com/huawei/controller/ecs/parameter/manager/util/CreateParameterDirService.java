/*
 * Prepares the relative "parameter/" working directory at startup. init deletes any existing
 * directory together with its contents, creates it again and then sets its POSIX permissions. The
 * path is resolved against the process working directory, and each step logs its outcome, so an
 * I/O failure is logged rather than thrown.
 */
package com.huawei.controller.ecs.parameter.manager.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * clean unneeded parameter sync files and directories, as well as create pointed directory
 *
 */
public class CreateParameterDirService {

    private static final Logger LOGGER = LoggerFactory.getLogger(CreateParameterDirService.class);

    /**
     * export file directory
     */
    private static final String FILE_PATH_NAME = "parameter/";

    /**
     * clean dir and subdir, then create new one. This is server init process.
     */
    public void init() {
        LOGGER.info("[SYNC-Param] Start clean and make SyncFilePath");
        cleanSyncFilePath(FILE_PATH_NAME);
    }

    /**
     * Order matters: deleting first lets mkdir start from nothing, and the permission change must
     * follow creation because it needs the path to exist.
     */
    private void cleanSyncFilePath(String filePathString) {

        File filePath = new File(filePathString);
        if (filePath.exists()) {
            // deleteQuietly removes the directory recursively and reports failure through its
            // return value rather than an exception.
            boolean returnCode = FileUtils.deleteQuietly(filePath);
            LOGGER.error("[SYNC-Param] File path exist, delete return {}.", returnCode);
        }
        // mkdir creates only the last level and returns false if the directory still exists or its
        // parent is missing.
        boolean returnCode = filePath.mkdir();
        LOGGER.info("[SYNC-Param] Create path return {}.", returnCode);

        changePathMode(filePathString);
    }

    private void changePathMode(String filePathString) {

        // The set amounts to mode 750: read, write and execute for the owner, read and execute for
        // the group, and nothing for others.
        Set<PosixFilePermission> perms = new HashSet<>();
        perms.add(PosixFilePermission.OWNER_READ);
        perms.add(PosixFilePermission.OWNER_WRITE);
        perms.add(PosixFilePermission.OWNER_EXECUTE);
        perms.add(PosixFilePermission.GROUP_READ);
        perms.add(PosixFilePermission.GROUP_EXECUTE);
        try {
            Files.setPosixFilePermissions(Paths.get(filePathString), perms);
        } catch (IOException e) {
            LOGGER.error("[SYNC-Param] Change path mode exception.");
        }
    }

}
