/*
 * Static helpers that build log prefixes of the form [Class.method(line)] : from the current
 * thread's stack trace, and that find the largest {n} index in a message. Every public prefix
 * method passes the fixed depth LOGPREFIX, so the frame it reads belongs to whoever called it.
 */
package com.huawei.controller.northbound.common.tools;

import com.google.common.base.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Tools {
    private Tools()
    {
    }

    /**
     * level indexes getStackTrace's array directly, so the count includes that call's own frame
     * and this method's. A level past the stack depth throws ArrayIndexOutOfBoundsException.
     */
    public static String getClassName(int level)
    {
        String className = null;
        StackTraceElement[] stackTraceElements = null;
        stackTraceElements = Thread.currentThread().getStackTrace();
        String classFullName = stackTraceElements[level].getClassName();
        // Keeps the simple name after the last dot; for a class without a package lastIndexOf is
        // -1, so the whole name is kept.
        className = classFullName.substring(classFullName.lastIndexOf(".") + 1);
        return className;
    }

    public static String getMethodName(int level)
    {
        String methodName = null;
        StackTraceElement[] stackTraceElements = null;
        stackTraceElements = Thread.currentThread().getStackTrace();
        methodName = stackTraceElements[level].getMethodName();
        return methodName;
    }

    public static int getLineNumber(int level)
    {
        int lineNumber = 0;
        StackTraceElement[] stackTraceElements = null;
        stackTraceElements = Thread.currentThread().getStackTrace();
        lineNumber = stackTraceElements[level].getLineNumber();
        return lineNumber;
    }

    /**
     * 调用栈深度: 指向调用日志前缀方法的业务代码
     */
    private static final int LOGPREFIX = 4;

    public static String getLogPrefix()
    {
        return getLogPrefix(LOGPREFIX);
    }

    /**
     * With LOGPREFIX 4 the frames are: 0 getStackTrace, 1 getClassName or a sibling, 2 this
     * method, 3 the public prefix method, 4 its caller.
     */
    private static String getLogPrefix(int level)
    {
        return '[' + getClassName(level) + '.' + getMethodName(level) + '(' + getLineNumber(level) + ")] : ";
    }

    public static String getLogPrefix(String str)
    {
        String logPrefix = null;
        // Null and empty both append nothing; otherwise a space precedes str after the trailing
        // colon and space.
        if (Strings.isNullOrEmpty(str))
        {
            logPrefix = getLogPrefix(LOGPREFIX) + ("");
        }
        else
        {
            logPrefix = getLogPrefix(LOGPREFIX) + ' ' + str;
        }

        return logPrefix;
    }

    public static String getLogPrefixStart(String str)
    {
        // Only null drops the suffix here, so an empty str still appends a space after start.
        return getLogPrefix(LOGPREFIX) + "start." + (null == str ? "" : ' ' + str);
    }

    public static String getLogPrefixStart()
    {
        return getLogPrefix(LOGPREFIX) + "start.";
    }

    public static String getLogPrefixEnd(String str)
    {
        return getLogPrefix(LOGPREFIX) + "end." + (null == str ? "" : ' ' + str);
    }

    public static String getLogPrefixEnd()
    {
        return getLogPrefix(LOGPREFIX) + "end.";
    }

    /**
     * 获取指定字符串中index的最大值
     * 
     * @param message 指定字符串
     * @return 最大值
     */
    public static int getMaxIndex(String message)
    {
        // Returns -1 when no {n} appears; for {0} x {2} {1} the result is 2.
        final String patternStr = "\\{(\\d+)\\}";
        int index = -1;
        int maxIndex = -1;

        Matcher m = Pattern.compile(patternStr).matcher(message);
        while (m.find())
        {
            index = Integer.parseInt(m.group().substring(1, m.group().length() - 1));
            if (maxIndex < index)
            {
                maxIndex = index;
            }
        }

        return maxIndex;
    }
}
