/*
 * Defines northbound error codes, each pairing a code string with a message, with a placeholder
 * pattern derived from that message by toPattern, which relies on Tools.getMaxIndex to number a
 * [$] slot. The other descriptive fields are fixed at construction, and the getters and toString
 * only read what the constructor set.
 */
package com.huawei.controller.northbound.common.exception;

import com.google.common.base.Strings;
import com.huawei.controller.northbound.common.tools.Tools;

public enum BaseNetworkErrorCode {

    /**
     * 处理异常
     */
    NORTHBOUND_INVENTORY_PROCESS_EXCEPTION("B0D0D", "process exception!");

    private final String errorCode;

    private final String message;

    private final String pattern;

    private final String codeKey;

    private final String level;

    private final String standardErrorTag;

    private final String standardErrorAppTag;

    private BaseNetworkErrorCode(String errorCode, String message)
    {
        this.errorCode = errorCode;
        this.message = message;
        // Computed once per constant; the one constant here has no brackets in its message, so its
        // pattern equals the message.
        this.pattern = toPattern(message);
        // Each constant built by this constructor gets empty strings, never null, for codeKey,
        // level and both tags.
        this.codeKey = "";
        this.level = "";
        this.standardErrorTag = "";
        this.standardErrorAppTag = "";
    }

    @Override
    public String toString()
    {
        // For the constant above this yields errorCode[B0D0D],message[process exception!]!.
        StringBuffer buf = new StringBuffer().append("errorCode[").append(this.errorCode).append("],message[")
                .append(this.message).append("]!");

        return buf.toString();
    }

    /**
     * 将 [n] 占位符转换为 {n}, 并将 [$] 替换为下一个序号的占位符
     */
    private static String toPattern(String message)
    {
        String pattern = message;
        if (!Strings.isNullOrEmpty(pattern))
        {
            // Numbered slots such as [0] become {0} first; the [$] step must follow, because
            // getMaxIndex only recognises the converted {n} form.
            pattern = pattern.replaceAll("\\[(\\d+)\\]", "\\{$1\\}");
            if (pattern.indexOf("[$]") >= 0)
            {
                // Example: a [0] b [$] becomes a {0} b [$], the highest index is 0, and [$] turns
                // into a space plus {1}. With no numbered slots getMaxIndex gives -1, so [$]
                // becomes {0}.
                int patternIndex = Tools.getMaxIndex(pattern) + 1;
                pattern = pattern.replaceAll("\\[\\$\\]", " \\{" + patternIndex + "\\}");
            }
        }

        return pattern;
    }

    /**
     * @return String 返回 errorCode
     */

    public String getErrorCode()
    {
        return this.errorCode;
    }

    /**
     * @return String 返回 message
     */

    public String getMessage()
    {
        return this.message;
    }

    /**
     * @return String 返回 pattern
     */

    public String getPattern()
    {
        return this.pattern;
    }

    /**
     * @return String 返回 codeKey
     */

    public String getCodeKey()
    {
        return this.codeKey;
    }

    /**
     * @return String 返回 level
     */

    public String getLevel()
    {
        return this.level;
    }

    /**
     * @return String 返回 standardErrorTag
     */

    public String getStandardErrorTag()
    {
        return this.standardErrorTag;
    }

    /**
     * @return String 返回 standardErrorAppTag
     */

    public String getStandardErrorAppTag()
    {
        return this.standardErrorAppTag;
    }
}
