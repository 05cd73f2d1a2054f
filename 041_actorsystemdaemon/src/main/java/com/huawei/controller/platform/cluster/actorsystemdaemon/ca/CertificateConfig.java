/*
 * Loads a JSON file once at construction and keeps only its top-level "filelist" object.
 * getProperty reads string values from it by file name and property name. A missing file name or
 * property yields an empty string, while an unreadable file makes construction fail.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.ca;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Get json data from files
 *
 */
public final class CertificateConfig {
    private static final Logger LOG = LoggerFactory.getLogger(CertificateConfig.class);

    private final JSONObject json;

    public CertificateConfig(String filePath) {
        String jsoncontent = getJsonString(filePath);
        JSONObject jo = JSONObject.parseObject(jsoncontent);
        // Requires a top-level "filelist" object; every lookup in getProperty goes through this
        // field.
        json = jo.getJSONObject("filelist");
    }

    public String getProperty(String filename, String property) {
        if (json.containsKey(filename)) {
            JSONObject fileProperty = json.getJSONObject(filename);
            if (fileProperty.containsKey(property)) {
                return fileProperty.getString(property);
            }
        }
        return "";
    }

    private static String getJsonString(String path) {
        try {
            File file = FileUtils.getFile(path);
            if (file != null && file.exists() && file.isFile()) {
                return FileUtils.readFileToString(file, "utf-8");
            }
        } catch (IOException e) {
            LOG.error("SSL Error reading signed agent certificate", e);
        }
        // Reached both when the path is not an existing regular file and after a logged
        // IOException.
        throw new IllegalArgumentException("Can not read file.");
    }
}
