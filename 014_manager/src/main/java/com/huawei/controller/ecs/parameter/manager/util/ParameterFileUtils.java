package com.huawei.controller.ecs.parameter.manager.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * parameter file util for get file name, copy file content, delete and clean directories
 *
 */
public class ParameterFileUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterFileUtils.class);

    private static final int BUFFER_SIZE = 2048;

    /**
     * get file name.
     *
     * @param filePath String
     * @return fileName String
     */
    public static String getFileName(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            LOGGER.error("[SYNC-Param] intput filePath is empty.");
            // Returns null for null or empty input; copyFile would then append the text "null" as
            // the target file name.
            return null;
        }
        File file = new File(filePath);
        return file.getName();
    }

    /**
     * copy file form src to des.
     *
     * @param srcFilePath String
     * @param desFilePath String
     * @return copy result boolean
     * @throws IOException io exception
     */
    // CHECKSTYLE:OFF
    public static boolean copyFile(String srcFilePath, String desFilePath) throws IOException {
        boolean isSuccess = true;
        // get srcFile Name
        String desFileName = getFileName(srcFilePath);

        try (InputStream fis = Files.newInputStream(Paths.get(srcFilePath));
            OutputStream fos = Files.newOutputStream(Paths.get(desFilePath + File.separator + desFileName));) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = fis.read(buffer);
            while (len != -1) {
                fos.write(buffer, 0, len);
                len = fis.read(buffer);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            LOGGER.error("[SYNC-Param] copyFile catch FileNotFoundException");
            isSuccess = false;
        } catch (IOException e) {
            LOGGER.error("[SYNC-Param] copyFile catch IOException");
            isSuccess = false;
        }
        return isSuccess;
    }

    // CHECKSTYLE:ON

    /**
     * low api: file is dir.
     *
     * @param dir File
     * @return success or not
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                // children could not be listed, try to delete the dir itself
                return dir.delete();
            }
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    // Stops at the first failure, so part of the tree may already be gone.
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * file is dir.
     *
     * @param dirPath String
     * @return success or not
     */
    public boolean deleteDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            LOGGER.error("[SYNC-Param] dirPath not exist, no need to delete");
            // A missing path returns false, the same as a failed delete.
            return false;
        }
        return deleteDir(file);
    }

    /**
     * file is dir.
     *
     * @param dirPath String
     * @return success or not
     */
    public static boolean cleanDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            LOGGER.error("[SYNC-Param] dirPath not exist, no need to clean.");
            return false;
        }
        return cleanDir(file);
    }

    /**
     * Empties the directory but keeps it; an unlistable directory counts as clean.
     */
    private static boolean cleanDir(File inputFile) {
        boolean result = true;
        if (inputFile != null && inputFile.listFiles() != null) {
            result = isCleanDirRes(inputFile.listFiles());
        }
        return result;
    }

    private static boolean isCleanDirRes(File[] inputFiles) {
        if (inputFiles != null) {
            for (File file : inputFiles) {
                if (file != null && file.isDirectory()) {
                    // Subdirectories are emptied first and then removed; plain files are deleted below.
                    if (!cleanDir(file) || !file.delete()) {
                        return false;
                    }
                } else if (file != null && !file.delete()) {
                    return false;
                }
            }
        }
        return true;
    }

}
