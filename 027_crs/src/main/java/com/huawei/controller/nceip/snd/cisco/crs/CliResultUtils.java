/*
 * Pulls values out of ping and traceroute command-line output by running a chain of regular
 * expressions over it. A RegExFilter constant holds the chain as RegExItem steps. matcherList
 * starts with the whole output as its only candidate and, for each step in order, replaces the
 * candidates with everything matcher finds in them, so each step searches only inside the previous
 * step's matches. matcherOne keeps just the first survivor. No state is shared: patterns are
 * compiled on every call and the enum arrays are only read.
 */
package com.huawei.controller.nceip.snd.cisco.crs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 此类包含一些结果处理函数 比如根据正则表达式 匹配CLI 结果的函数等
 * 
 */
public final class CliResultUtils {

    /**
     * Without DOTALL the trailing .* stops at a line break, so this step yields the rest of the
     * one statistics line, in which the later REG_D steps count digit runs.
     */
    private static final String REG_SUCCESS = "Success rate is.*";

    private static final String REG_D = "\\d+";

    private CliResultUtils() {
    }

    /**
     * 使用结果过滤器对结果集进行过滤，获取匹配项的List
     * 
     * @param value 结果字符串
     * @param regExFilter 正则过滤器
     * @return 过滤后结果的List，如果无匹配项或结果字符串为空，那么返回一个空的List
     */
    public static List<String> matcherList(String value, RegExFilter regExFilter) {
        List<String> result = new ArrayList<>();
        if (StringUtils.isBlank(value)) {
            return result;
        }

        // The whole text is the only starting candidate; once a step finds nothing in any
        // candidate, the list is empty and stays empty through all later steps.
        result.add(value);

        for (RegExItem regExItem : regExFilter.value) {
            List<String> regResult = new ArrayList<>();
            for (String regText : result) {
                regResult.addAll(matcher(regText, regExItem));
            }
            // Matches from all candidates are joined in candidate order, e.g.
            // TRACETR_LINE_COST_TIME turns "1 msec 2 msec 3 msec" into "1 msec", "2 msec", "3
            // msec" and then into "1", "2", "3".
            result = regResult;
        }

        return result;
    }

    /**
     * 使用结果过滤器对结果集进行过滤，只获取第一个匹配项
     * 
     * @param value 结果字符串
     * @param regExFilter 正则过滤器
     * @return 匹配到的第一个匹配项，如果无匹配项或结果字符串为空，那么返回一个null值
     */
    public static String matcherOne(String value, RegExFilter regExFilter) {
        List<String> matchList = matcherList(value, regExFilter);
        // Returns null, not an empty string, when blank input or a step without matches empties
        // the list.
        return CollectionUtils.isEmpty(matchList) ? null : matchList.get(0);
    }

    /**
     * 最小操作，使用一项正则表达式项对结果集进行过滤
     * 
     * @param value 结果字符串
     * @param regExItem 正则表达式项
     * @return 过滤后结果的List，如果无匹配项或结果字符串为空，那么返回一个空的List
     */
    public static List<String> matcher(String value, RegExItem regExItem) {
        List<String> result = new ArrayList<>();
        // Blank candidates produce no matches, so whitespace-only pieces drop out of a chain.
        if (StringUtils.isBlank(value)) {
            return result;
        }

        Pattern pattern = Pattern.compile(regExItem.regex);
        Matcher matcher = pattern.matcher(value);
        // Skips start matches so the next find lands on match number start, counting from 0; for
        // "Success rate is 100 percent (5/5), round-trip min/avg/max = 1/2/4 ms" with REG_D, start
        // 3 yields "1" and start 5 yields "4".
        for (int i = 0; i < regExItem.start; i++) {
            matcher.find();
        }

        if (matcher.find()) {
            result.add(matcher.group(0));
        }

        // With matchMore every later match is added too, so start and matchMore together return
        // match number start and all after it.
        if (regExItem.matchMore) {
            while (matcher.find()) {
                result.add(matcher.group(0));
            }
        }
        return result;
    }

    /**
     * 正则表达式项（RegExItem）的组合，为PING TRACEROUTE等指令的结果进行定制化的过滤，目前PING，TRACEROUTE相关操作使用
     * 
     */
    enum RegExFilter {

        /** 发送的报文数 */
        PING_SEND_NUMBER(new RegExItem("Sending \\d+,", 0, false), new RegExItem(REG_D, 0, false)),

        /** PING出错 */
        PING_ERROR(new RegExItem("^\\%\\% ", 0, false)),

        /** 发包长度 */
        PING_SEND_BYTES(new RegExItem(", \\d+-byte", 0, false), new RegExItem(REG_D, 0, false)),

        /** 单包发送超时时间 */
        PING_SEND_TIMEOUT(new RegExItem(", timeout is \\d+ seconds", 0, false), new RegExItem(REG_D, 0, false)),

        /** PING回显记录 */
        PING_EVERY_SEND_LINE(new RegExItem("(Reply to request.*)|(Request \\d+ timed out)", 0, true)),

        /** PING回显记录-该包发送序号 */
        PING_EVERY_SEND_LINE_INDEX(new RegExItem(REG_D, 0, false)),

        /** PING回显记录-该包耗时 */
        PING_EVERY_SEND_LINE_COST_TIME(new RegExItem(REG_D, 1, false)),

        /** 成功占比 */
        PING_STATISTICS_SUCCESS_RATE(new RegExItem(REG_SUCCESS, 0, false), new RegExItem(REG_D, 0, false)),

        /** 成功接收包数 */
        PING_STATISTICS_RECEIVE_SUCCESS_COUNT(new RegExItem(REG_SUCCESS, 0, false), new RegExItem(REG_D, 1, false)),

        /** 成功发包数 */
        PING_STATISTICS_SEND_SUCCESS_COUNT(new RegExItem(REG_SUCCESS, 0, false), new RegExItem(REG_D, 2, false)),

        /** 最小时延 */
        PING_STATISTICS_MIN_COST_TIME(new RegExItem(REG_SUCCESS, 0, false), new RegExItem(REG_D, 3, false)),

        /** 平均时延 */
        PING_STATISTICS_AVG_COST_TIME(new RegExItem(REG_SUCCESS, 0, false), new RegExItem(REG_D, 4, false)),

        /** 最大时延 */
        PING_STATISTICS_MAX_COST_TIME(new RegExItem(REG_SUCCESS, 0, false), new RegExItem(REG_D, 5, false)),

        /** 成功标签 */
        TRACETR_SUCCESS_FLAG(new RegExItem("Tracing the route to.*", 0, false)),

        /** 成功行 */
        TRACETR_LINE(new RegExItem("\\d+ +\\d+\\.\\d+\\.\\d+\\.\\d+ .*msec", 0, true)),

        /** 行处理-次序 */
        TRACETR_LINE_INDEX(new RegExItem(REG_D, 0, false)),

        /** 行处理-中间IP */
        TRACETR_LINE_MID_IP(new RegExItem("\\d+\\.\\d+\\.\\d+\\.\\d+", 0, false)),

        /** 行处理-时延 */
        TRACETR_LINE_COST_TIME(new RegExItem("(\\d+ msec)| (\\* msec)", 0, true), new RegExItem("(\\d+)|(\\*)", 0, false));

        RegExItem[] value;

        /**
         * Copies the varargs array so a constant's steps are not shared with the array passed in;
         * the order of the items is the order in which matcherList applies them.
         */
        RegExFilter(RegExItem... value) {
            if (value != null) {
                this.value = value.clone();
            }
        }
    }

    /**
     * 
     * 使用正则表达式对结果进行匹配，获取匹配项目
     * 
     * <pre>
     * 例如，对于字符串："abcd 1234 efgh"，我们使用正则表达式"\d"进行匹配，由此可获得四个匹配项：
     * 0："1"
     * 1："2"
     * 2："3"
     * 3："4"
     * 在此基础上，若我们再使用"\d"进行匹配，start置为1，则可以得到结果"2"，从0开始计算，即匹配项1；
     * 同样的，若我们不去获取第一个匹配项，而是需要获取全部匹配项，则进行start置为1和matchMore置true，即得到"2"、"3"和"4"，通过List装载返回
     * 
     * </pre>
     * 
     */
    static class RegExItem {

        /** 匹配使用的正则表达式字符串 */
        String regex;

        /** 开始匹配项(从0起计算),假使只想得到第一个匹配项，那么start应该置为0 */
        int start;

        /** 是否匹配正则表达式能匹配到的所有项，还是只回显一项 */
        boolean matchMore;

        RegExItem(String regex, int start, boolean matchMore) {
            this.regex = regex;
            this.start = start;
            this.matchMore = matchMore;
        }
    }

}
