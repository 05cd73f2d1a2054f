/*
 * Stand-in for the south driver API's EcsStringUtil: masks the values of private nodes before a
 * document is logged.
 */
package com.huawei.enterprise.naas.ecs.uni.driver.api.util;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EcsStringUtil {
    private EcsStringUtil() {
    }

    public static String shieldDocmentString(String document, Set<String> privacyNodes, boolean keepLength) {
        if (document == null || privacyNodes == null) {
            return document;
        }
        String result = document;
        for (String node : privacyNodes) {
            Pattern p = Pattern.compile("(<(?:\\w+:)?" + Pattern.quote(node) + "(?:\\s[^>]*)?>)([^<]*)(</)");
            Matcher m = p.matcher(result);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String mask = keepLength ? "*".repeat(m.group(2).length()) : "******";
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + mask + m.group(3)));
            }
            m.appendTail(sb);
            result = sb.toString();
        }
        return result;
    }
}
