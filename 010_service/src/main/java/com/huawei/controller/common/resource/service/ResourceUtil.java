/*
 * Builds a slash-separated resource path from the given segments, validating each one before
 * appending it. Every segment except the last must be a key:value pair with exactly one colon and
 * non-empty sides, and the last must contain no colon. Any violation, or a null or empty array,
 * logs an error and returns null, for example ("dev:1", "port:2", "state") gives
 * "dev:1/port:2/state".
 */
package com.huawei.controller.common.resource.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ResourceUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceUtil.class);

    private static final int ELEMENT_LEN = 2;

    private static final String INPUT_ERROR = "[ResourceUtil.generateResourceURL] : input nodeStrings is error!";

    private ResourceUtil() {

    }

    /**
     * Validation and appending happen in one pass, so the first bad segment discards the partial
     * buffer; a lone segment counts as the last one and comes back unchanged if it has no colon.
     */
    public static String generateResourceURL(String... nodeStrings) {
        boolean nodeStringsIsNullOrEmpty = null == nodeStrings || nodeStrings.length < 1;
        if (nodeStringsIsNullOrEmpty) {
            LOGGER.error(INPUT_ERROR);
            return null;
        }
        StringBuffer url = new StringBuffer();
        boolean isInvalidElement = false;
        for (int i = 0; i < nodeStrings.length; i++) {
            // i表示元素下标，i=0代表第一个元素
            String element = nodeStrings[i];
            isInvalidElement = null == element || "".equals(element) || element.startsWith(":") || element.endsWith(":");
            if (isInvalidElement) {
                // null、""、以":"开头或者结尾为错误
                LOGGER.error(INPUT_ERROR);
                return null;
            }

            if (nodeStrings.length != 1 && i < (nodeStrings.length - 1)) {
                // 到这里，代表第一个元素或者非最后一个元素
                if (!element.contains(":")) {
                    LOGGER.error(INPUT_ERROR);
                    return null;
                }

                // A segment like "a::b" splits into three parts and fails the length check.
                String[] eles = element.split(":");
                if (eles.length != ELEMENT_LEN) {
                    // 没有或者两个以上":" 的字符串都为错误
                    LOGGER.error(INPUT_ERROR);
                    return null;
                }

                for (String ele : eles) {
                    if (null == ele || "".equals(ele)) {
                        LOGGER.error(INPUT_ERROR);
                        return null;
                    }
                }
            } else {
                if (element.contains(":")) {
                    LOGGER.error("[ResourceUtil.checkInputUrlElementsIsLegal] : input nodeStrings is error!");
                    return null;
                }
            }
            // Only the last segment gets no trailing slash, so n segments give n-1 separators.
            if (i == (nodeStrings.length - 1)) {
                url.append(element);
            } else {
                url.append(element).append('/');
            }
        }
        return url.toString();
    }

}
